// Stand-in for Minecraft's World: a world of one dimension.
package net.minecraft.world;

public class World implements IBlockAccess {
    public final WorldProvider field_73011_w;

    public World(WorldProvider provider) { this.field_73011_w = provider; }
}
