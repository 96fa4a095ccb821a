// Stand-in for Minecraft's TextureMap: holds the sprites and runs their custom loaders; no atlas is stitched.
package net.minecraft.client.renderer.texture;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureMap {
    private final Map<String, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public boolean setTextureEntry(TextureAtlasSprite sprite) {
        return sprites.putIfAbsent(sprite.func_94215_i(), sprite) == null;
    }

    public TextureAtlasSprite getTextureExtry(String name) { return sprites.get(name); }

    /** Loads every sprite with a custom loader; one whose load fails (returns true) is dropped. */
    public void func_110551_a(IResourceManager manager) {
        for (Iterator<TextureAtlasSprite> it = sprites.values().iterator(); it.hasNext(); ) {
            TextureAtlasSprite s = it.next();
            ResourceLocation location = new ResourceLocation(s.func_94215_i());
            if (s.hasCustomLoader(manager, location) && s.load(manager, location, l -> sprites.get(l.toString()))) it.remove();
        }
    }
}
