// Stand-in for Forge's IModelState: only passed along here.
package net.minecraftforge.common.model;

public interface IModelState {
}
