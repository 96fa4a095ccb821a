// Stand-in for Minecraft's IBlockState: a block's state, made by Block.
package net.minecraft.block.state;

public interface IBlockState {
}
