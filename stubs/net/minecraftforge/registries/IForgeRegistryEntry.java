// Stand-in for Forge's IForgeRegistryEntry: an entry's registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    ResourceLocation getRegistryName();

    class Impl<V> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName;

        public final V setRegistryName(String namespace, String path) { return setRegistryName(new ResourceLocation(namespace, path)); }

        @SuppressWarnings("unchecked")
        public final V setRegistryName(ResourceLocation name) { registryName = name; return (V) this; }

        @Override public final ResourceLocation getRegistryName() { return registryName; }
    }
}
