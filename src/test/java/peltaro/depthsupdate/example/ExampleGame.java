// The example: plays Forge, the game and another mod around Depths Update on a game folder; not part of the mod.
package peltaro.depthsupdate.example;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import peltaro.depthsupdate.DepthsUpdateMod;
import peltaro.depthsupdate.block.BlockModdedDeepslateOre;
import peltaro.depthsupdate.registry.ModdedOreRegistry;
import peltaro.depthsupdate.util.BlockUtils;

/**
 * Its start is what the client, registry and mixin tests build on; main runs the same start on a
 * folder and prints what each deepslate variant ended up with.
 */
public final class ExampleGame {
    public static final String OTHER_MOD = "examplemod";
    /**
     * These are set again by each start call; tests and main use them to query the generation map.
     */
    public static Block copperOre;
    public static Block rubyOre;
    /**
     * The loader is made on first use and then kept, so every fallingBlock call loads the falling
     * block class through the same loader that was given the mod's mixin config.
     */
    private static ClassLoader launchLoader;

    /** A plain ore as another mod makes it: drops itself, or its own item with a fortune bonus and experience. */
    public static class Ore extends Block {
        private final Item drop;
        private final int dropMeta;
        private final int experience;

        /**
         * harvestLevel applies to the pickaxe; a null drop makes the block drop itself.
         */
        public Ore(String name, int harvestLevel, Item drop, int dropMeta, int experience) {
            super(Material.field_151576_e);
            setRegistryName(OTHER_MOD, name);
            func_149663_c(OTHER_MOD + "." + name);
            setHarvestLevel("pickaxe", harvestLevel);
            this.drop = drop;
            this.dropMeta = dropMeta;
            this.experience = experience;
        }

        /**
         * With no drop item set, the choice goes to Block, so the ore drops itself.
         */
        @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) {
            return drop != null ? drop : super.func_180660_a(state, rand, fortune);
        }

        @Override public int func_180651_a(IBlockState state) { return dropMeta; }

        /**
         * Only an ore with a drop item gets a fortune bonus: 1 plus a random 0 to fortune, so
         * fortune 3 gives 1 to 4. An ore that drops itself always gives 1.
         */
        @Override public int func_149679_a(int fortune, Random random) {
            return drop != null ? 1 + random.nextInt(fortune + 1) : 1;
        }

        /**
         * The experience is the same whatever the fortune or position.
         */
        @Override public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) { return experience; }
    }

    /** Registers a block and its item, as a mod does on the registry events. */
    public static Block register(Block block) {
        ForgeRegistries.BLOCKS.register(block);
        ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName(block.getRegistryName()));
        return block;
    }

    /** Forge's and the game's part, in their order, on a game folder holding config/ and assets/. */
    public static TextureMap start(File game) throws Exception {
        // The gem is what ruby_ore drops, so it is registered ahead of the ores.
        Item gem = new Item().setRegistryName(OTHER_MOD, "gem");
        ForgeRegistries.ITEMS.register(gem);
        // copper_ore drops itself at harvest level 1; ruby_ore drops gem meta 2 at level 2 and
        // gives 5 experience. Both exist before pre-init, as another mod's blocks would.
        copperOre = register(new Ore("copper_ore", 1, null, 0, 0));
        rubyOre = register(new Ore("ruby_ore", 2, gem, 2, 5));

        DepthsUpdateMod mod = new DepthsUpdateMod();
        // Pre-init reads the specs from game/config and builds the variant blocks, which the two
        // registry events then register together with their items.
        mod.preInit(new FMLPreInitializationEvent(new File(game, "config")));
        ModdedOreRegistry.registerBlocks(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
        ModdedOreRegistry.registerItems(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));

        // Client: the game folder and the mod jar are the resource packs.
        File modJar = new File(DepthsUpdateMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Both the game folder and the mod jar serve assets, so tests can add textures and lang
        // files beside the mod's own.
        IResourceManager resources = new SimpleReloadableResourceManager(game, modJar);
        // Translations must be loaded before any name is read.
        I18n.load(resources);
        // Models are registered first; then the stitch event hands each auto-composed sprite to
        // the map, and only after that does the map load its sprites, running each sprite's custom
        // loader.
        DepthsUpdateMod.registerModels(new ModelRegistryEvent());
        TextureMap textures = new TextureMap();
        DepthsUpdateMod.stitchTextures(new TextureStitchEvent.Pre(textures));
        textures.func_110551_a(resources);

        // Post-init runs last, so the generation map is wired only after both example ores and
        // every variant are registered.
        mod.postInit(new FMLPostInitializationEvent());
        return textures;
    }

    /** A falling block at y in a world of the dimension, ticked through the mod's mixin. */
    public static Entity fallingBlock(int dimension, double y, int ticks) throws Exception {
        if (launchLoader == null) {
            // This loader applies mixins.depthsupdate.json to EntityFallingBlock as it loads that
            // class.
            launchLoader = new LaunchClassLoader("mixins.depthsupdate.json", "net.minecraft.entity.item.EntityFallingBlock");
        }
        // The class is loaded by name through that loader, so the instance carries the mixin's
        // changes; it starts at height y in a world of the given dimension.
        Entity entity = (Entity) launchLoader.loadClass("net.minecraft.entity.item.EntityFallingBlock")
                .getConstructor(World.class, double.class).newInstance(new World(new WorldProvider(dimension)), y);
        // Each iteration is one tick; afterwards the caller reads field_70128_L, which main
        // reports as despawned.
        for (int i = 0; i < ticks; i++) entity.func_70071_h_();
        return entity;
    }

    public static void main(String[] args) throws Exception {
        // The game folder is the first argument, or else example in the working directory; it must
        // hold config/ and may hold assets/.
        File game = new File(args.length > 0 ? args[0] : "example");
        TextureMap textures = start(game);
        Random rand = new Random();
        for (BlockModdedDeepslateOre b : ModdedOreRegistry.blocks()) {
            IBlockState s = b.func_176223_P();
            Item item = Item.func_150898_a(b);
            // Each variant has a single state, so the first model location is its only one.
            ModelResourceLocation model = ModelLoader.STATE_MAPPERS.get(b).func_178130_a(b).values().iterator().next();
            System.out.println(b.getRegistryName());
            System.out.println("  names: block \"" + b.func_149732_F() + "\", item \"" + item.func_77653_i(new ItemStack(b, 1, 0)) + "\"");
            System.out.println("  hardness " + b.func_176195_g(s, null, null) + ", resistance " + b.func_149638_a(null)
                    + ", harvest " + b.getHarvestTool(s) + " level " + b.getHarvestLevel(s));
            System.out.println("  drops " + b.func_180660_a(s, rand, 0).getRegistryName() + " meta " + b.func_180651_a(s)
                    + ", quantity " + b.func_149745_a(rand) + " (fortune 3: " + b.func_149679_a(3, rand) + ")"
                    + ", experience " + b.getExpDrop(s, null, null, 0));
            System.out.println("  models: block " + model + ", item " + ModelLoader.ITEM_MODELS.get(item)
                    + ", textures " + new LinkedHashSet<>(ModelLoaderRegistry.getModel(model).getTextures()));
            // Only auto-composed variants have a sprite in the map; a sprite whose composition
            // failed was dropped while the map loaded, so null here means failure.
            if (b.spec().isAutoCompose()) {
                TextureAtlasSprite sprite = textures.getTextureExtry(b.spec().effectiveSpriteLocation());
                if (sprite == null) {
                    System.out.println("  composed texture: failed (see the log)");
                    continue;
                }
                int w = sprite.func_94211_a();
                int h = sprite.func_94216_b();
                // Frame 0 is copied into a w by h image and written as the variant's path plus
                // .png in the game folder.
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, w, h, sprite.func_147965_a(0)[0], 0, w);
                File png = new File(game, b.getRegistryName().func_110623_a() + ".png");
                ImageIO.write(image, "png", png);
                System.out.println("  composed texture: " + png + " (" + w + "x" + h + ")");
            }
        }
        System.out.println("Generation map:");
        // For meta 0 of each example ore, prints the variant the generation map gives, or none.
        for (Block ore : new Block[] {copperOre, rubyOre}) {
            BlockModdedDeepslateOre variant = BlockUtils.getModdedDeepslateOre(ore, 0);
            System.out.println("  " + ore.getRegistryName() + " meta 0 -> " + (variant == null ? "none" : variant.getRegistryName()));
        }
        // A falling block at y -30 in the overworld, above its floor of -64, ticked 150 times.
        Entity falling = fallingBlock(0, -30, 150);
        System.out.println("Falling block at y -30 in the overworld, after 150 ticks: " + (falling.field_70128_L ? "despawned" : "still falling"));
    }
}
