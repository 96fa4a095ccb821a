/*
 * Builds one generated deepslate ore block per loaded spec, registers each block and its item
 * during Forge's registry events, sets up client models, and links each generated block to the
 * block it wraps. buildFromSpecs has to run after DeepslateOreLoader.load and before the block and
 * item registry events, because those handlers only iterate what it stored. wireGenerationMap
 * looks the wrapped blocks up in the Forge block registry, so it only links blocks that are
 * already registered there. BLOCKS and BY_VARIANT_PATH are shared static state, and only
 * buildFromSpecs fills them.
 */
package peltaro.depthsupdate.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import peltaro.depthsupdate.DepthsUpdateMod;
import peltaro.depthsupdate.block.BlockModdedDeepslateOre;
import peltaro.depthsupdate.block.ItemBlockModdedDeepslateOre;
import peltaro.depthsupdate.client.ModdedOreModelLoader;
import peltaro.depthsupdate.config.DeepslateOreLoader;
import peltaro.depthsupdate.config.DeepslateOreSpec;
import peltaro.depthsupdate.util.BlockUtils;

/**
 * Owns the lifecycle of every generated {@link BlockModdedDeepslateOre} and
 * its ItemBlock peer.
 *
 * <p>Flow:
 * <ol>
 *   <li>{@link #buildFromSpecs()} turns every loaded spec into a concrete
 *       Block instance.</li>
 *   <li>{@link #registerBlocks(RegistryEvent.Register)} and
 *       {@link #registerItems(RegistryEvent.Register)} register them on
 *       Forge's registry events.</li>
 *   <li>client: {@link #registerModels()} assigns a simple
 *       {@link StateMapperBase} mapping every state to one model location,
 *       and {@link #registerModelLoader()} registers the custom model
 *       loader.</li>
 *   <li>{@link #wireGenerationMap()} registers the mapping
 *       (base + meta → variant) with {@link BlockUtils}.</li>
 * </ol></p>
 */
@Mod.EventBusSubscriber(modid = DepthsUpdateMod.MODID)
public final class ModdedOreRegistry {

    /**
     * Kept in spec order, which therefore sets the order in which blocks and items are registered.
     */
    private static final List<BlockModdedDeepslateOre> BLOCKS = new ArrayList<>();
    /**
     * Keyed by variant registry name; keys don't collide because the loader already drops
     * duplicate variant names.
     */
    private static final Map<String, BlockModdedDeepslateOre> BY_VARIANT_PATH = new HashMap<>();

    /**
     * Defaults to true, and only buildFromSpecs reads it, so setEnabled takes effect only if it is
     * called before the build.
     */
    private static boolean enabled = true;

    private ModdedOreRegistry() {}

    public static void setEnabled(boolean v) { enabled = v; }

    public static void buildFromSpecs() {
        BLOCKS.clear();
        BY_VARIANT_PATH.clear();
        // The collections are cleared before this check, so a disabled build leaves both empty and
        // every later method then works on nothing.
        if (!enabled) return;
        for (DeepslateOreSpec spec : DeepslateOreLoader.specs()) {
            BlockModdedDeepslateOre b = new BlockModdedDeepslateOre(spec);
            BLOCKS.add(b);
            BY_VARIANT_PATH.put(spec.variantRegistryName(), b);
        }
    }

    public static List<BlockModdedDeepslateOre> blocks() {
        return Collections.unmodifiableList(BLOCKS);
    }

    /**
     * Returns null for an unknown path, and for every path when the registry is disabled.
     */
    public static BlockModdedDeepslateOre findByVariantPath(String path) {
        return BY_VARIANT_PATH.get(path);
    }

    /**
     * Registers the instances held in BLOCKS; if buildFromSpecs ran again after this event, it
     * would create new instances that are never registered.
     */
    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        for (BlockModdedDeepslateOre b : BLOCKS) {
            event.getRegistry().register(b);
        }
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        for (BlockModdedDeepslateOre b : BLOCKS) {
            ItemBlock ib = new ItemBlockModdedDeepslateOre(b);
            // The item takes the block's registry name, so the block and its item share one id.
            ib.setRegistryName(b.getRegistryName());
            event.getRegistry().register(ib);
        }
    }

    @SideOnly(Side.CLIENT)
    public static void registerModels() {
        // Client only: each model location is built from the block's registry name.
        for (BlockModdedDeepslateOre b : BLOCKS) {
            // Map every state of the block to a single model location instead
            // of deriving variants from its properties.
            final ModelResourceLocation mrl = new ModelResourceLocation(b.getRegistryName(), "normal");
            // Every block state resolves to the "normal" variant, whatever the state's properties
            // are.
            ModelLoader.setCustomStateMapper(b, new StateMapperBase() {
                @Override
                protected ModelResourceLocation func_178132_a(IBlockState state) {
                    return mrl;
                }
            });
            // Item metadata 0 of the block's item maps to the "inventory" variant of the same
            // name.
            ModelLoader.setCustomModelResourceLocation(
                Item.func_150898_a(b), 0,
                new ModelResourceLocation(b.getRegistryName(), "inventory")
            );
        }
    }

    @SideOnly(Side.CLIENT)
    public static void registerModelLoader() {
        ModelLoaderRegistry.registerLoader(new ModdedOreModelLoader());
    }

    /**
     * Both counters feed the summary log; skipped counts unparseable names as well as wrapped
     * blocks that are not present.
     */
    public static void wireGenerationMap() {
        int wired = 0;
        int skipped = 0;
        for (BlockModdedDeepslateOre b : BLOCKS) {
            DeepslateOreSpec spec = b.spec();
            ResourceLocation rl;
            try {
                // Only the parsing of spec.ore is guarded; if it throws, that one variant is
                // skipped and the loop continues.
                rl = new ResourceLocation(spec.ore);
            } catch (Exception e) {
                DepthsUpdateMod.LOGGER.warn("Bad registry name in spec: {}", spec.ore);
                skipped++;
                continue;
            }
            Block wrapped = ForgeRegistries.BLOCKS.getValue(rl);
            // Both null and air are treated as absent. For example, with three blocks and one
            // wrapped mod missing, the summary logs 2 wired and 1 skipped.
            if (wrapped == null || wrapped == Blocks.field_150350_a) {
                // Wrapped block isn't present in this install; the variant
                // stays registered but won't generate.
                DepthsUpdateMod.LOGGER.info("Modded ore {} not present — variant {} will not generate (mod absent).",
                    spec.ore, spec.variantRegistryName());
                skipped++;
                continue;
            }
            // The spec's meta is passed on unchanged, so -1 reaches BlockUtils as is.
            BlockUtils.registerModdedDeepslateOre(wrapped, spec.meta, b);
            wired++;
        }
        DepthsUpdateMod.LOGGER.info("Wired {} modded deepslate ore variants ({} skipped due to missing mods).",
            wired, skipped);
    }
}
