// Stand-in for Minecraft's ItemStack: a block's item, for its display name.
package net.minecraft.item;

import net.minecraft.block.Block;

public final class ItemStack {
    private final Item item;

    /**
     * Count and meta are ignored here.
     */
    public ItemStack(Block block, int count, int meta) { this.item = Item.func_150898_a(block); }

    public boolean func_190926_b() { return item == null; }

    public String func_82833_r() { return item.func_77653_i(this); }
}
