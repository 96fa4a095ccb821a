// Stand-in for Minecraft's ResourceLocation: a "namespace:path" name.
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace.toLowerCase();
        this.path = path.toLowerCase();
    }

    public ResourceLocation(String name) {
        // Any prefix before ':' is kept here, while the game uses minecraft for a prefix shorter
        // than two characters.
        this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "minecraft", name.substring(name.indexOf(':') + 1));
    }

    public String func_110624_b() { return namespace; }

    public String func_110623_a() { return path; }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }

    @Override public int hashCode() { return toString().hashCode(); }
}
