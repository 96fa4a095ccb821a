/*
 * Checks the variant blocks built from specs: their registration with items, the enabled switch,
 * how they mine compared with the wrapped ore, and the generation map. Each test writes an
 * ores.json and runs ExampleGame.start, whose other mod supplies copper_ore and ruby_ore. No ic2
 * block ever exists.
 */
package peltaro.depthsupdate.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import peltaro.depthsupdate.block.ItemBlockModdedDeepslateOre;
import peltaro.depthsupdate.config.DeepslateOreLoaderTest;
import peltaro.depthsupdate.example.ExampleGame;
import peltaro.depthsupdate.util.BlockUtils;

public class ModdedOreRegistryTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Always the highest bound, so a fortune bonus shows. */
    private final Random rand = new Random() {
        @Override public int nextInt(int bound) { return bound - 1; }
    };

    private void start(String json) throws Exception {
        DeepslateOreLoaderTest.writeSpecs(new File(tmp.getRoot(), "config"), "ores.json", json);
        ExampleGame.start(tmp.getRoot());
    }

    /**
     * Looks up a variant by its path and requires Forge's block registry to hold that same object
     * under depthsupdate.
     */
    private static Block variant(String path) {
        Block b = ModdedOreRegistry.findByVariantPath(path);
        assertSame(b, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("depthsupdate", path)));
        return b;
    }

    @Test
    public void registersEachVariantAndItsItem() throws Exception {
        // Copper's spec sets no hardness or resistance; the ic2 spec sets both, even though no ic2
        // block exists.
        start("[{ore:'examplemod:copper_ore'},{ore:'ic2:ore',meta:3,hardness:2.5,resistance:2}]");
        Block copper = variant("deepslate_examplemod_copper_ore");
        Block ic2 = variant("deepslate_ic2_ore_3");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("depthsupdate:deepslate_ic2_ore_3"));
        assertTrue(item instanceof ItemBlockModdedDeepslateOre);
        assertSame(item, Item.func_150898_a(ic2));
        // With no spec values, copper is expected to have 4.5 hardness and 3.0 resistance.
        assertEquals(4.5f, copper.func_176195_g(null, null, null), 0);
        assertEquals(3.0f, copper.func_149638_a(null), 0);
        assertEquals(2.5f, ic2.func_176195_g(null, null, null), 0);
        assertEquals(2.0f, ic2.func_149638_a(null), 0);
    }

    @Test
    public void disabledBuildsNoVariant() throws Exception {
        // The switch is static and outlives this test, so finally restores it for the other tests.
        ModdedOreRegistry.setEnabled(false);
        try {
            start("[{ore:'examplemod:copper_ore'}]");
            assertTrue(ModdedOreRegistry.blocks().isEmpty());
        } finally {
            ModdedOreRegistry.setEnabled(true);
        }
    }

    @Test
    public void minesLikeTheWrappedOre() throws Exception {
        start("[{ore:'examplemod:ruby_ore'}]");
        Block ruby = variant("deepslate_examplemod_ruby_ore");
        IBlockState s = ruby.func_176223_P();
        assertEquals(new ResourceLocation("examplemod:gem"), ruby.func_180660_a(s, rand, 0).getRegistryName());
        assertEquals(2, ruby.func_180651_a(s));
        // Fortune 3 with the always-highest random gives 1 + nextInt(4) = 1 + 3 = 4, as the
        // wrapped ruby_ore computes it.
        assertEquals(4, ruby.func_149679_a(3, rand));
        assertEquals(5, ruby.getExpDrop(s, null, null, 0));
        assertEquals(2, ruby.getHarvestLevel(s));
        assertEquals("pickaxe", ruby.getHarvestTool(s));
    }

    @Test
    public void dropsItselfOverATileEntityAndTakesTheSpecsHarvestOverrides() throws Exception {
        // An ore with a tile entity, harvest level 3 and a drop of its own, registered before
        // start beside the example ores.
        ExampleGame.register(new ExampleGame.Ore("machine_ore", 3, new Item(), 2, 5) {
            @Override public boolean hasTileEntity(IBlockState state) { return true; }
        });
        start("[{ore:'examplemod:machine_ore'},{ore:'examplemod:ruby_ore',harvestLevel:0,harvestTool:'shovel'}]");
        Block machine = variant("deepslate_examplemod_machine_ore");
        IBlockState s = machine.func_176223_P();
        // For such an ore, the variant is expected to drop its own item at meta 0, one per break
        // even at fortune 3, with no experience, and to need pickaxe level 1 instead of the
        // wrapped ore's 3.
        assertSame(Item.func_150898_a(machine), machine.func_180660_a(s, rand, 0));
        assertEquals(0, machine.func_180651_a(s));
        assertEquals(1, machine.func_149679_a(3, rand));
        assertEquals(0, machine.getExpDrop(s, null, null, 0));
        assertEquals(1, machine.getHarvestLevel(s));
        assertEquals("pickaxe", machine.getHarvestTool(s));
        Block ruby = variant("deepslate_examplemod_ruby_ore");
        // The spec's harvestLevel and harvestTool are expected to replace ruby_ore's pickaxe level
        // 2.
        assertEquals(0, ruby.getHarvestLevel(s));
        assertEquals("shovel", ruby.getHarvestTool(s));
    }

    @Test
    public void wiresTheGenerationMapPastAnAbsentMod() throws Exception {
        // The ic2 spec names a mod that is not present; ruby has one spec for any meta and one for
        // meta 1.
        start("[{ore:'ic2:ore',meta:3},{ore:'examplemod:ruby_ore'},{ore:'examplemod:ruby_ore',meta:1}]");
        assertNotNull(variant("deepslate_ic2_ore_3"));
        // Meta 1 is expected to find its own variant and meta 0 the any-meta one. Copper has no
        // spec and finds none. The absent ic2 block does not stop the wiring.
        assertSame(variant("deepslate_examplemod_ruby_ore_1"), BlockUtils.getModdedDeepslateOre(ExampleGame.rubyOre, 1));
        assertSame(variant("deepslate_examplemod_ruby_ore"), BlockUtils.getModdedDeepslateOre(ExampleGame.rubyOre, 0));
        assertNull(BlockUtils.getModdedDeepslateOre(ExampleGame.copperOre, 0));
    }
}
