// Stand-in for Forge's ForgeRegistry: entries by registry name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> {
    private final Map<ResourceLocation, V> entries = new HashMap<>();

    /**
     * Replaces an entry with the same name, while Forge's registry rejects it.
     */
    public void register(V value) { entries.put(value.getRegistryName(), value); }

    public V getValue(ResourceLocation name) { return entries.get(name); }
}
