// Stand-in for Minecraft's Entity: world, height, death and the tick.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70163_u;
    public boolean field_70128_L;

    public Entity(World world) { this.field_70170_p = world; }

    public void func_70071_h_() {}

    public void func_70106_y() { field_70128_L = true; }
}
