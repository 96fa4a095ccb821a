package peltaro.depthsupdate.registry;

/** Marks a block of this mod that has a model of its own. */
public interface IHasModel {
}
