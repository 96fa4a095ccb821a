/*
 * Checks the client side of the deepslate variants: translated names, block and item model
 * locations, model textures, and the sprite composed over deepslate. Each test writes an ores.json
 * into the temporary folder's config and runs ExampleGame.start there, which returns the loaded
 * texture map. Files written under assets/ there are read as the game's resources.
 */
package peltaro.depthsupdate.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import peltaro.depthsupdate.config.DeepslateOreLoaderTest;
import peltaro.depthsupdate.example.ExampleGame;
import peltaro.depthsupdate.registry.ModdedOreRegistry;

public class ClientTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private TextureMap start(String json) throws Exception {
        DeepslateOreLoaderTest.writeSpecs(new File(tmp.getRoot(), "config"), "ores.json", json);
        return ExampleGame.start(tmp.getRoot());
    }

    private File asset(String path) {
        File f = new File(tmp.getRoot(), "assets/" + path);
        f.getParentFile().mkdirs();
        return f;
    }

    /**
     * Writes a PNG w pixels wide and argb.length / w rows high, filled row by row: with w 2 and
     * four values, the first two form the top row.
     */
    private void png(String path, int w, int... argb) throws Exception {
        BufferedImage image = new BufferedImage(w, argb.length / w, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, argb.length / w, argb, 0, w);
        ImageIO.write(image, "png", asset(path));
    }

    @Test
    public void namesTheVariantAfterTheWrappedOre() throws Exception {
        Files.write(asset("examplemod/lang/en_us.lang").toPath(), "tile.examplemod.copper_ore.name=Copper Ore\n".getBytes(StandardCharsets.UTF_8));
        start("[{ore:'examplemod:copper_ore'},{ore:'examplemod:ruby_ore'}]");
        // Copper has a lang entry, so it is expected to read Deepslate before the wrapped ore's
        // name; ruby has none and shows its own raw key. The block and item names must agree.
        for (String[] c : new String[][] {{"deepslate_examplemod_copper_ore", "Deepslate Copper Ore"},
                {"deepslate_examplemod_ruby_ore", "tile.deepslate_examplemod_ruby_ore.name"}}) {
            Block b = ModdedOreRegistry.findByVariantPath(c[0]);
            assertEquals(c[1], b.func_149732_F());
            assertEquals(c[1], Item.func_150898_a(b).func_77653_i(new ItemStack(b, 1, 0)));
        }
    }

    @Test
    public void modelsEachVariantAsARetexturedCube() throws Exception {
        // Copper names no texture and is expected to use its auto-composed sprite; ruby names one
        // and is expected to use it unchanged.
        start("[{ore:'examplemod:copper_ore'},{ore:'examplemod:ruby_ore',texture:'examplemod:blocks/ruby_deepslate'}]");
        Block copper = ModdedOreRegistry.findByVariantPath("deepslate_examplemod_copper_ore");
        assertEquals("[depthsupdate:deepslate_examplemod_copper_ore#normal]",
                ModelLoader.STATE_MAPPERS.get(copper).func_178130_a(copper).values().toString());
        assertEquals("depthsupdate:deepslate_examplemod_copper_ore#inventory",
                ModelLoader.ITEM_MODELS.get(Item.func_150898_a(copper)).toString());
        ModdedOreModelLoader loader = new ModdedOreModelLoader();
        // The textures go into a set so that repeats do not count; this call goes through the
        // registered loader, while the one below calls it directly.
        assertEquals("[depthsupdate:blocks/auto/deepslate_examplemod_copper_ore]", new HashSet<>(ModelLoaderRegistry
                .getModel(new ResourceLocation("depthsupdate:deepslate_examplemod_copper_ore")).getTextures()).toString());
        assertEquals("[examplemod:blocks/ruby_deepslate]", new HashSet<>(
                loader.loadModel(new ResourceLocation("depthsupdate:deepslate_examplemod_ruby_ore")).getTextures()).toString());
        // The loader is expected to refuse a depthsupdate path that is not a variant, and a
        // variant path under another namespace.
        assertFalse(loader.accepts(new ResourceLocation("depthsupdate:deepslate")));
        assertFalse(loader.accepts(new ResourceLocation("examplemod:deepslate_examplemod_copper_ore")));
    }

    @Test
    public void composesTheSpriteOverDeepslate() throws Exception {
        int deepslate = 0xFF4D4D50;
        int ore = 0xFFE08040;
        // A 2x2 ore texture: an opaque grey, the opaque ore colour, that colour fully transparent,
        // and a darker grey.
        png("examplemod/textures/blocks/copper_ore.png", 2, 0xFF888888, ore, 0x00E08040, 0xFF707070);
        png("minecraft/textures/blocks/stone.png", 1, 0xFF7F7F7F);
        TextureMap textures = start("[{ore:'examplemod:copper_ore'},{ore:'ic2:ore'}]");
        TextureAtlasSprite sprite = textures.getTextureExtry("depthsupdate:blocks/auto/deepslate_examplemod_copper_ore");
        assertEquals(2, sprite.func_94211_a());
        // The expected frame keeps only the opaque ore pixel and shows deepslate at both greys and
        // at the transparent pixel.
        assertArrayEquals(new int[] {deepslate, ore, deepslate, deepslate}, sprite.func_147965_a(0)[0]);
        // ic2:ore has no texture here, so its composition fails and the map drops the sprite when
        // it loads.
        assertNull(textures.getTextureExtry("depthsupdate:blocks/auto/deepslate_ic2_ore"));
    }
}
