// Stand-in for Forge's event fired before models load.
package net.minecraftforge.client.event;

public class ModelRegistryEvent {
}
