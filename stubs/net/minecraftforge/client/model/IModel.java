// Stand-in for Forge's IModel: an unbaked model's textures, retexturing and baking.
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;

public interface IModel {
    Collection<ResourceLocation> getTextures();

    IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> textureGetter);

    default IModel retexture(ImmutableMap<String, String> textures) { return this; }
}
