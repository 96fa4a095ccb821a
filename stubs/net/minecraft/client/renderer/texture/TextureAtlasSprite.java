// Stand-in for Minecraft's TextureAtlasSprite (with Forge's custom loading): a named sprite's size and frames.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureAtlasSprite {
    private final String iconName;
    protected int field_130223_c;
    protected int field_130224_d;
    protected List<int[][]> field_110976_a = new ArrayList<>();

    protected TextureAtlasSprite(String iconName) { this.iconName = iconName; }

    public String func_94215_i() { return iconName; }

    public int func_94211_a() { return field_130223_c; }

    public int func_94216_b() { return field_130224_d; }

    public int[][] func_147965_a(int frame) { return field_110976_a.get(frame); }

    public void func_130103_l() { field_110976_a = new ArrayList<>(); }

    public boolean hasCustomLoader(IResourceManager manager, ResourceLocation location) { return false; }

    public Collection<ResourceLocation> getDependencies() { return Collections.emptyList(); }

    public boolean load(IResourceManager manager, ResourceLocation location,
                        Function<ResourceLocation, TextureAtlasSprite> textureGetter) { return true; }
}
