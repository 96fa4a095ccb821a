// Stand-in for Forge's ModelLoaderRegistry: asks the custom loaders, else knows the vanilla cube_all model.
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableMap;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;

public class ModelLoaderRegistry {
    private static final ResourceLocation CUBE_ALL = new ResourceLocation("minecraft", "block/cube_all");
    private static final List<ICustomModelLoader> LOADERS = new ArrayList<>();

    public static void registerLoader(ICustomModelLoader loader) { LOADERS.add(loader); }

    public static IModel getModel(ResourceLocation location) throws Exception {
        // The first loader that accepts wins here, while Forge throws when two loaders accept one
        // location.
        for (ICustomModelLoader loader : LOADERS) {
            if (loader.accepts(location)) return loader.loadModel(location);
        }
        // Only cube_all is known without a custom loader, and nothing is cached, while the game
        // reads and caches any vanilla model JSON from the resources.
        if (location.equals(CUBE_ALL)) return new CubeAll(ImmutableMap.of("particle", "#all"));
        throw new FileNotFoundException("No model " + location);
    }

    /** cube_all: one texture "all" on every face; "#name" refers to another texture variable. */
    private static final class CubeAll implements IModel {
        private final Map<String, String> textures;

        CubeAll(Map<String, String> textures) { this.textures = textures; }

        @Override
        public Collection<ResourceLocation> getTextures() {
            Collection<ResourceLocation> out = new LinkedHashSet<>();
            for (String t : textures.values()) if (!t.startsWith("#")) out.add(new ResourceLocation(t));
            return out;
        }

        @Override
        public IModel retexture(ImmutableMap<String, String> replacements) {
            Map<String, String> merged = new HashMap<>(textures);
            merged.putAll(replacements);
            return new CubeAll(merged);
        }

        @Override
        public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> textureGetter) {
            throw new UnsupportedOperationException("No renderer in the stand-in");
        }
    }
}
