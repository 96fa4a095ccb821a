// Stand-in for Minecraft's Block (with Forge's additions): names, stats, states, drops, harvest.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    private String unlocalizedName;
    private float hardness;
    private float resistance;
    private String harvestTool;
    private int harvestLevel = -1;

    /**
     * The material is ignored, unlike Minecraft's Block, which keeps it.
     */
    public Block(Material material) {}

    public Block func_149663_c(String name) { unlocalizedName = name; return this; }

    public String func_149739_a() { return "tile." + unlocalizedName; }

    public String func_149732_F() { return I18n.func_135052_a(func_149739_a() + ".name"); }

    /**
     * The sound here and the creative tab below are dropped, unlike Minecraft, which stores both.
     */
    public Block func_149672_a(SoundType sound) { return this; }

    public Block func_149647_a(CreativeTabs tab) { return this; }

    public Block func_149711_c(float hardness) { this.hardness = hardness; return this; }

    public Block func_149752_b(float resistance) { this.resistance = resistance; return this; }

    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return hardness; }

    public float func_149638_a(Entity exploder) { return resistance; }

    public IBlockState func_176223_P() { return func_176203_a(0); }

    /**
     * Every call makes a new state that keeps the meta, unlike Minecraft's Block, which returns
     * its one default state.
     */
    public IBlockState func_176203_a(int meta) { return new State(meta); }

    public int func_176201_c(IBlockState state) { return ((State) state).meta; }

    public boolean hasTileEntity(IBlockState state) { return false; }

    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }

    public int func_180651_a(IBlockState state) { return 0; }

    public int func_149745_a(Random random) { return 1; }

    public int func_149679_a(int fortune, Random random) { return func_149745_a(random); }

    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) { return 0; }

    public void setHarvestLevel(String tool, int level) { harvestTool = tool; harvestLevel = level; }

    public int getHarvestLevel(IBlockState state) { return harvestLevel; }

    public String getHarvestTool(IBlockState state) { return harvestTool; }

    private final class State implements IBlockState {
        final int meta;

        State(int meta) { this.meta = meta; }
    }
}
