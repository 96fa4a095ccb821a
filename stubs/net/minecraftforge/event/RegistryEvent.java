// Stand-in for Forge's RegistryEvent: the event that hands a registry to mods.
package net.minecraftforge.event;

import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent {
    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent {
        private final ForgeRegistry<T> registry;

        public Register(ForgeRegistry<T> registry) { this.registry = registry; }

        public ForgeRegistry<T> getRegistry() { return registry; }
    }
}
