package peltaro.depthsupdate.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

import peltaro.depthsupdate.block.BlockModdedDeepslateOre;

/** Which deepslate variant stands for a wrapped block + meta (meta -1: any) where ore generates. */
public final class BlockUtils {

    private static final Map<Block, Map<Integer, BlockModdedDeepslateOre>> MODDED_DEEPSLATE_ORES = new HashMap<>();

    private BlockUtils() {}

    public static void registerModdedDeepslateOre(Block wrapped, int meta, BlockModdedDeepslateOre variant) {
        // A second registration for the same block and meta replaces the first. Meta -1 is the
        // any-meta fallback that the lookup tries last.
        MODDED_DEEPSLATE_ORES.computeIfAbsent(wrapped, b -> new HashMap<>()).put(meta, variant);
    }

    /** The variant for the wrapped block's exact meta, else its any-meta (-1) variant, else null. */
    public static BlockModdedDeepslateOre getModdedDeepslateOre(Block wrapped, int meta) {
        Map<Integer, BlockModdedDeepslateOre> byMeta = MODDED_DEEPSLATE_ORES.get(wrapped);
        if (byMeta == null) return null;
        BlockModdedDeepslateOre variant = byMeta.get(meta);
        return variant != null ? variant : byMeta.get(-1);
    }
}
