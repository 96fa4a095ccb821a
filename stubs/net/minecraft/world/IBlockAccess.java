// Stand-in for Minecraft's IBlockAccess: only passed along here.
package net.minecraft.world;

public interface IBlockAccess {
}
