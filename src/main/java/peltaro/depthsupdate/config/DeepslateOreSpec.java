package peltaro.depthsupdate.config;

import net.minecraft.util.ResourceLocation;

/**
 * JSON shape for one modded deepslate ore variant.
 *
 * <pre>
 * [
 *   {
 *     "ore": "ic2:ore",
 *     "meta": 3,
 *     "texture": "depthsupdate:blocks/auto/copper_ore_base",
 *     "wrappedTexture": "ic2:blocks/storage/ore_copper",
 *     "tolerance": 32,
 *     "hardness": 2.5,
 *     "resistance": 2.0,
 *     "harvestLevel": 1,
 *     "harvestTool": "pickaxe"
 *   }
 * ]
 * </pre>
 *
 * Fields:
 * <ul>
 *   <li>{@code ore}: registry name of the modded block. Required.</li>
 *   <li>{@code meta}: optional metadata; -1 for any.</li>
 *   <li>{@code texture}: resource path for the rendering sprite. If omitted
 *       or empty, the variant uses an auto-composed sprite.</li>
 *   <li>{@code wrappedTexture}: resource path of the modded block's texture;
 *       derived from {@code ore} when empty.</li>
 *   <li>{@code tolerance}: default 32.</li>
 *   <li>{@code hardness, resistance, harvestLevel, harvestTool}: optional
 *       overrides; -1 (or empty) = inherit from wrapped block.</li>
 * </ul>
 */
public final class DeepslateOreSpec {
    /** Registry name (e.g. {@code ic2:ore}). */
    public String ore = "";
    /** Wrapped metadata, or -1 for any. */
    public int meta = -1;
    /** Path to a ready-made sprite, e.g. {@code depthsupdate:blocks/foo_deepslate}. */
    public String texture = "";
    /** Path to the modded block's wrapped texture (for auto-compose). */
    public String wrappedTexture = "";
    /** Tolerance value; default 32. */
    public int tolerance = 32;
    /** Hardness override; -1 = inherit. */
    public float hardness = -1f;
    /** Resistance override; -1 = inherit. */
    public float resistance = -1f;
    /** Harvest level override; -1 = inherit. */
    public int harvestLevel = -1;
    /** Harvest tool override (e.g. "pickaxe"); empty = inherit. */
    public String harvestTool = "";

    /** Computed lazily: our registry name, derived from {@code ore}. */
    private transient String variantRegistryName;

    /** The registry name for the generated variant Block / ItemBlock. */
    public String variantRegistryName() {
        // Computed once and cached; changing ore or meta after the first call does not update it.
        // The field is transient so Gson neither reads nor writes it.
        if (variantRegistryName == null) {
            variantRegistryName = computeVariantName(ore, meta);
        }
        return variantRegistryName;
    }

    /** Derives the variant's registry path from the wrapped ore's name and meta. */
    public static String computeVariantName(String oreRegName, int meta) {
        ResourceLocation rl = new ResourceLocation(oreRegName);
        String base = "deepslate_" + sanitize(rl.func_110624_b()) + "_" + sanitize(rl.func_110623_a());
        // Any negative meta adds no suffix, so a spec with meta 3 and one with meta -1 for the
        // same ore get different names.
        if (meta >= 0) base += "_" + meta;
        return base;
    }

    private static String sanitize(String s) {
        // Lowercases, then turns every character outside a-z, 0-9 and underscore into an
        // underscore: "My-Mod.Ore" becomes "my_mod_ore". Distinct names can map to the same
        // result, and the loader then drops the later one as a duplicate.
        return s.toLowerCase().replaceAll("[^a-z0-9_]", "_");
    }

    public boolean isValid() {
        // Only ore is required here; an empty texture selects auto-compose instead.
        return ore != null && !ore.isEmpty();
    }

    public boolean isAutoCompose() {
        return texture == null || texture.isEmpty();
    }

    /** Sprite path for the wrapped (modded) ore. */
    public String wrappedSpriteLocation() {
        // An explicit wrappedTexture always wins over the path derived from ore.
        if (wrappedTexture != null && !wrappedTexture.isEmpty()) return wrappedTexture;
        // Vanilla-style block atlas path: modid:blocks/<path> matching the
        // original block's registry name.
        ResourceLocation rl = new ResourceLocation(ore);
        return rl.func_110624_b() + ":blocks/" + rl.func_110623_a();
    }

    /** The texture we should actually render. */
    public String effectiveSpriteLocation() {
        if (!isAutoCompose()) return texture;
        // The auto path ends in the variant name, so it is distinct for each ore and meta pair.
        return "depthsupdate:blocks/auto/" + variantRegistryName();
    }

    @Override
    public String toString() {
        // Calls variantRegistryName(), which fills its cache as a side effect.
        return "DeepslateOreSpec{" + ore + "@" + meta + " -> " + variantRegistryName() + "}";
    }
}
