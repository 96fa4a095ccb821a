package peltaro.depthsupdate.block;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * ItemBlock pair for {@link BlockModdedDeepslateOre}. Its only job is overriding
 * {@link #func_77653_i} so the item name uses the same wrapped-block strategy as
 * the block (see {@link BlockModdedDeepslateOre#func_149732_F}); otherwise it falls
 * back to super.
 */
public class ItemBlockModdedDeepslateOre extends ItemBlock {

    private final BlockModdedDeepslateOre variant;

    public ItemBlockModdedDeepslateOre(BlockModdedDeepslateOre block) {
        super(block);
        // A typed reference, so computeLocalizedName needs no cast from the ItemBlock's block.
        this.variant = block;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public String func_77653_i(ItemStack stack) {
        String name = variant.computeLocalizedName();
        // Null means no wrapped name could be derived, so the stack's normal name is used.
        return name != null ? name : super.func_77653_i(stack);
    }
}
