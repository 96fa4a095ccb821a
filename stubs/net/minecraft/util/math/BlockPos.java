// Stand-in for Minecraft's BlockPos: only passed along here.
package net.minecraft.util.math;

public class BlockPos {
}
