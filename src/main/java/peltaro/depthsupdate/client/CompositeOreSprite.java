package peltaro.depthsupdate.client;

import com.google.common.collect.ImmutableList;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import peltaro.depthsupdate.DepthsUpdateMod;

/**
 * Forge custom {@link TextureAtlasSprite} that composes a deepslate ore sprite
 * from three PNGs at load time: the wrapped ore texture, vanilla stone and a
 * deepslate texture. Ore pixels within {@code tolerance} of the stone pixel are
 * replaced by the deepslate pixel; the rest keep the ore pixel (fully
 * transparent ones also become deepslate).
 *
 * <p>Sprite dimensions: composite size matches the wrapped ore texture. Stone +
 * deepslate are scaled with nearest-neighbor to match if their native sizes differ.
 */
@SideOnly(Side.CLIENT)
public class CompositeOreSprite extends TextureAtlasSprite {

    private static final ResourceLocation STONE_SPRITE = new ResourceLocation("minecraft", "blocks/stone");

    private final ResourceLocation wrappedSprite;
    private final ResourceLocation deepslateSprite;
    private final int tolerance;

    public CompositeOreSprite(String spriteName,
                              ResourceLocation wrappedSprite,
                              ResourceLocation deepslateSprite,
                              int tolerance) {
        super(spriteName);
        this.wrappedSprite = wrappedSprite;
        this.deepslateSprite = deepslateSprite;
        // 441 is the largest possible RGB distance, sqrt(195075) ≈ 441.67 truncated. At 441 every
        // pixel becomes deepslate; at 0 only exact RGB matches are replaced.
        this.tolerance = clamp(tolerance, 0, 441);  // 441 = sqrt(3 * 255^2)
    }

    /** Tell Forge we want a custom load step (otherwise it just does the standard PNG load). */
    @Override
    public boolean hasCustomLoader(IResourceManager rm, ResourceLocation loc) {
        // Always true, so the standard PNG load is never used for this sprite.
        return true;
    }

    /** Sprites this one depends on. */
    @Override
    public Collection<ResourceLocation> getDependencies() {
        // Listing these makes them load first. Only stone is fixed; the other two come from the
        // constructor.
        return ImmutableList.of(wrappedSprite, deepslateSprite, STONE_SPRITE);
    }

    /**
     * Compose the sprite from the source PNGs and fill the {@link TextureAtlasSprite}
     * fields. Returns {@code false} on success and {@code true} when loading failed.
     */
    @Override
    public boolean load(IResourceManager rm, ResourceLocation loc,
                        Function<ResourceLocation, TextureAtlasSprite> textureGetter) {
        try {
            BufferedImage ore = readPng(rm, spriteToTexture(wrappedSprite));
            BufferedImage stone = readPng(rm, spriteToTexture(STONE_SPRITE));
            BufferedImage deep = readPng(rm, spriteToTexture(deepslateSprite));

            int w = ore.getWidth();
            int h = ore.getHeight();

            // The ore texture fixes the output size. Stone and deepslate are compared by pixel
            // position, so they must be scaled to the same grid.
            if (stone.getWidth() != w || stone.getHeight() != h) {
                stone = scaleNearest(stone, w, h);
            }
            if (deep.getWidth() != w || deep.getHeight() != h) {
                deep = scaleNearest(deep, w, h);
            }

            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int orePix = ore.getRGB(x, y);
                    int stonePix = stone.getRGB(x, y);
                    int basePix = deep.getRGB(x, y);
                    // The comparison ignores alpha. A transparent ore pixel whose RGB is close to
                    // stone is also replaced here.
                    if (rgbDistance(orePix, stonePix) <= tolerance) {
                        pixels[y * w + x] = basePix;
                    } else {
                        // Fully transparent ore pixels take the deepslate pixel.
                        int alpha = (orePix >> 24) & 0xff;
                        // Alpha 0 only; partly transparent ore pixels are kept as they are.
                        pixels[y * w + x] = (alpha == 0) ? basePix : orePix;
                    }
                }
            }

            // Set the size and clear any previous frame data.
            this.field_130223_c = w;
            this.field_130224_d = h;
            this.func_130103_l();

            // Single frame; only mip level 0 is filled here.
            int mipLevels = 1 + Minecraft.func_71410_x().field_71474_y.field_151442_I;
            // The outer array length follows the client mip setting. For example, a setting of 4
            // gives 5 slots, with only slot 0 filled.
            int[][] frame = new int[mipLevels][];
            frame[0] = pixels;
            this.field_110976_a.add(frame);

            // Inverted result: false signals success to the sprite loader.
            return false;
        } catch (IOException e) {
            DepthsUpdateMod.LOGGER.error("Failed to compose deepslate ore sprite '{}' (wrapped={}, deepslate={}): {}",
                    this.func_94215_i(), wrappedSprite, deepslateSprite, e.getMessage());
            // Only IOException is caught and reported as failure. Runtime exceptions from decoding
            // or scaling propagate.
            return true;
        }
    }

    // === Helpers ================================================================

    /** {@code minecraft:blocks/foo} → {@code minecraft:textures/blocks/foo.png}. */
    private static ResourceLocation spriteToTexture(ResourceLocation sprite) {
        return new ResourceLocation(sprite.func_110624_b(), "textures/" + sprite.func_110623_a() + ".png");
    }

    private static BufferedImage readPng(IResourceManager rm, ResourceLocation rl) throws IOException {
        IResource res = rm.func_110536_a(rl);
        // The stream is closed by try-with-resources and the resource in finally, even when
        // decoding throws.
        try (InputStream is = res.func_110527_b()) {
            return TextureUtil.func_177053_a(is);
        } finally {
            res.close();
        }
    }

    /** Nearest-neighbor scale; keeps the pixelated look. */
    private static BufferedImage scaleNearest(BufferedImage src, int w, int h) {
        // The output is ARGB so source alpha survives scaling and the transparency check still
        // works.
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** Euclidean distance in RGB space; alpha ignored. Range 0..~441. */
    private static int rgbDistance(int p1, int p2) {
        int r1 = (p1 >> 16) & 0xff, g1 = (p1 >> 8) & 0xff, b1 = p1 & 0xff;
        int r2 = (p2 >> 16) & 0xff, g2 = (p2 >> 8) & 0xff, b2 = p2 & 0xff;
        int dr = r1 - r2, dg = g1 - g2, db = b1 - b2;
        // Truncated, not rounded. For example, a difference of 10 per channel gives sqrt(300) =
        // 17.32, which becomes 17. The largest sum, 195075, fits in an int.
        return (int) Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
