// Stand-in for Forge's ModelLoader: keeps the custom state mappers and item model locations.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.item.Item;

public class ModelLoader {
    public static final Map<Block, StateMapperBase> STATE_MAPPERS = new HashMap<>();
    public static final Map<Item, ModelResourceLocation> ITEM_MODELS = new HashMap<>();

    public static void setCustomStateMapper(Block block, StateMapperBase mapper) { STATE_MAPPERS.put(block, mapper); }

    /**
     * Ignores meta, so each item keeps one model, while Forge stores one model for each meta.
     */
    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) { ITEM_MODELS.put(item, model); }
}
