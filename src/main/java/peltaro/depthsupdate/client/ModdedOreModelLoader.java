package peltaro.depthsupdate.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ICustomModelLoader;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import peltaro.depthsupdate.DepthsUpdateMod;
import peltaro.depthsupdate.block.BlockModdedDeepslateOre;
import peltaro.depthsupdate.config.DeepslateOreSpec;
import peltaro.depthsupdate.registry.ModdedOreRegistry;

/**
 * Client-only {@link ICustomModelLoader} serving synthetic models for the
 * registered modded deepslate ore variants.
 *
 * <p>The model is a vanilla {@code cube_all} retextured with the spec's
 * effective sprite location.
 */
@SideOnly(Side.CLIENT)
public final class ModdedOreModelLoader implements ICustomModelLoader {

    private static final ResourceLocation CUBE_ALL = new ResourceLocation("minecraft", "block/cube_all");

    @Override
    public boolean accepts(ResourceLocation rl) {
        // The namespace check runs first so other mods' paths never reach the registry lookup.
        if (!DepthsUpdateMod.MODID.equals(rl.func_110624_b())) return false;
        // Only paths that map to a registered variant.
        return ModdedOreRegistry.findByVariantPath(rl.func_110623_a()) != null;
    }

    @Override
    public IModel loadModel(ResourceLocation rl) throws Exception {
        // The lookup is repeated because accepts() keeps no state between calls.
        BlockModdedDeepslateOre block = ModdedOreRegistry.findByVariantPath(rl.func_110623_a());
        if (block == null) {
            // Shouldn't happen given accepts() but be defensive.
            throw new IllegalStateException("No modded deepslate ore registered for " + rl);
        }
        DeepslateOreSpec spec = block.spec();
        // The same sprite is used for faces and particles, so break particles match the composed
        // texture.
        String spriteLoc = spec.effectiveSpriteLocation();
        IModel cubeAll = ModelLoaderRegistry.getModel(CUBE_ALL);
        IModel retextured = cubeAll.retexture(ImmutableMap.of(
                "all", spriteLoc,
                "particle", spriteLoc));

        // Wrap so getTextures explicitly lists the sprite, making sure it is stitched.
        ResourceLocation textureRl = new ResourceLocation(spriteLoc);
        // The wrapper adds the sprite to getTextures so it is stitched even if the retextured
        // model does not report it.
        return new DelegatingModel(retextured, textureRl);
    }

    /**
     * Nothing is cached here, so a resource reload needs no action.
     */
    @Override
    public void func_110549_a(IResourceManager rm) {
        // No state to invalidate.
    }

    /**
     * Thin {@link IModel} wrapper that adds an explicit texture dependency on top
     * of what the wrapped model reports, and logs bake failures.
     */
    private static final class DelegatingModel implements IModel {
        private final IModel delegate;
        private final ResourceLocation textureRl;

        DelegatingModel(IModel delegate, ResourceLocation textureRl) {
            this.delegate = delegate;
            this.textureRl = textureRl;
        }

        @Override
        public Collection<ResourceLocation> getTextures() {
            // Duplicates are kept if the delegate already lists the same texture.
            return ImmutableList.<ResourceLocation>builder()
                    .addAll(delegate.getTextures())
                    .add(textureRl)
                    .build();
        }

        @Override
        public IBakedModel bake(IModelState state, VertexFormat format,
                                Function<ResourceLocation, TextureAtlasSprite> textureGetter) {
            // Log the failing texture before rethrowing.
            try {
                return delegate.bake(state, format, textureGetter);
            } catch (RuntimeException e) {
                // The texture is logged for context. The exception is rethrown, so the bake still
                // fails for the caller.
                DepthsUpdateMod.LOGGER.error("Failed to bake modded deepslate ore model for {}", textureRl, e);
                throw e;
            }
        }
    }
}
