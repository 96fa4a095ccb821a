// Stand-in for Minecraft's ItemBlock: the item of a block, named as the block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        // Mapped on construction; Forge maps it when the item is registered.
        BLOCK_TO_ITEM.put(block, this);
    }

    @Override
    public String func_77653_i(ItemStack stack) { return field_150939_a.func_149732_F(); }
}
