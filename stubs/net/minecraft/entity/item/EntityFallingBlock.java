// Stand-in for Minecraft's EntityFallingBlock: counts its fall time and despawns out of range or when falling too long.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    public int field_145812_b;
    public boolean field_145813_c = true;
    /** Stands in for the item entities it dropped. */
    public int droppedItems;

    public EntityFallingBlock(World world, double y) {
        super(world);
        this.field_70163_u = y;
    }

    @Override
    public void func_70071_h_() {
        ++field_145812_b;
        // Unlike Minecraft, it never moves or lands; only these despawn checks run.
        if (field_145812_b > 100 && (field_70163_u < 1 || field_70163_u > 256) || field_145812_b > 600) {
            if (field_145813_c) ++droppedItems;
            func_70106_y();
        }
    }
}
