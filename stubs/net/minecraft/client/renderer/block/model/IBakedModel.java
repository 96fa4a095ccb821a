// Stand-in for Minecraft's IBakedModel: a model ready to render (no renderer here).
package net.minecraft.client.renderer.block.model;

public interface IBakedModel {
}
