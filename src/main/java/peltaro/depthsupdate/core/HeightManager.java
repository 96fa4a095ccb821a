package peltaro.depthsupdate.core;

import net.minecraft.world.World;

/**
 * World height ranges of the backported 1.18 depths: the overworld (dimension 0)
 * reaches from y -64 (inclusive) to 320 (exclusive); other worlds keep 0 to 256.
 */
public final class HeightManager {

    private HeightManager() {}

    /**
     * Only dimension 0 gets the extended range; every other dimension id keeps 0 to 256.
     */
    public static boolean isExtended(World world) {
        return world.field_73011_w.getDimension() == 0;
    }

    public static int getMinY(World world) {
        return isExtended(world) ? -64 : 0;
    }

    public static int getMaxY(World world) {
        return isExtended(world) ? 320 : 256;
    }
}
