package peltaro.depthsupdate;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import peltaro.depthsupdate.block.BlockModdedDeepslateOre;
import peltaro.depthsupdate.client.CompositeOreSprite;
import peltaro.depthsupdate.config.DeepslateOreLoader;
import peltaro.depthsupdate.config.DeepslateOreSpec;
import peltaro.depthsupdate.registry.ModdedOreRegistry;

/**
 * Depths Update. Pre-init loads the deepslate ore specs and builds their blocks
 * (registered by {@link ModdedOreRegistry} on Forge's registry events); post-init,
 * when every mod's blocks are registered, wires the generation map. On the client,
 * the model loader and models are registered before models load, and each
 * auto-composed sprite is handed to the texture map at stitch time.
 */
@Mod(modid = DepthsUpdateMod.MODID, name = "Depths Update", version = "1.0")
@Mod.EventBusSubscriber(modid = DepthsUpdateMod.MODID)
public class DepthsUpdateMod {

    public static final String MODID = "depthsupdate";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * Every composed sprite uses this deepslate texture as its background.
     */
    private static final ResourceLocation DEEPSLATE_SPRITE = new ResourceLocation(MODID, "blocks/deepslate");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The blocks are built from the specs this call loads, so the load must come first.
        DeepslateOreLoader.load(event.getModConfigurationDirectory());
        ModdedOreRegistry.buildFromSpecs();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        ModdedOreRegistry.wireGenerationMap();
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void registerModels(ModelRegistryEvent event) {
        ModdedOreRegistry.registerModelLoader();
        ModdedOreRegistry.registerModels();
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void stitchTextures(TextureStitchEvent.Pre event) {
        for (BlockModdedDeepslateOre b : ModdedOreRegistry.blocks()) {
            DeepslateOreSpec spec = b.spec();
            // A spec that is not auto-composed brings its own texture, so no sprite is composed
            // for it.
            if (!spec.isAutoCompose()) continue;
            // The composed sprite is registered under the spec's effective sprite name. It is
            // built from the wrapped ore's sprite, the deepslate sprite and the spec's tolerance.
            event.getMap().setTextureEntry(new CompositeOreSprite(spec.effectiveSpriteLocation(),
                    new ResourceLocation(spec.wrappedSpriteLocation()), DEEPSLATE_SPRITE, spec.tolerance));
        }
    }
}
