// Stand-in for Minecraft's StateMapperBase: maps a block's states to model locations.
package net.minecraft.client.renderer.block.statemap;

import java.util.Collections;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public abstract class StateMapperBase {
    protected abstract ModelResourceLocation func_178132_a(IBlockState state);

    /** The model location of each state; the blocks here have one state. */
    public Map<IBlockState, ModelResourceLocation> func_178130_a(Block block) {
        IBlockState state = block.func_176223_P();
        return Collections.singletonMap(state, func_178132_a(state));
    }
}
