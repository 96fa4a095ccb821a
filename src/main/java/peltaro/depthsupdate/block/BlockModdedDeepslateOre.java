package peltaro.depthsupdate.block;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import peltaro.depthsupdate.DepthsUpdateMod;
import peltaro.depthsupdate.config.DeepslateOreSpec;
import peltaro.depthsupdate.registry.IHasModel;

/**
 * Deepslate variant of an ore described by a {@link DeepslateOreSpec}.
 *
 * <p>Drops, experience and harvest stats are taken from the wrapped block when it
 * can be resolved and has no tile entity; the spec's harvest overrides win.
 */
public class BlockModdedDeepslateOre extends Block implements IHasModel {

    /**
     * Source of the wrapped ore id, meta, harvest overrides and block stats. Also exposed through
     * spec() for the model loader.
     */
    private final DeepslateOreSpec spec;

    /** Lazily resolved on first use. */
    private boolean wrappedResolved;
    private Block wrappedBlock;
    private int wrappedMeta;

    public BlockModdedDeepslateOre(DeepslateOreSpec spec) {
        super(Material.field_151576_e);
        this.spec = spec;
        setRegistryName(DepthsUpdateMod.MODID, spec.variantRegistryName());
        // Localization key matches the registry path.
        func_149663_c(spec.variantRegistryName());
        func_149672_a(SoundType.field_185851_d);
        func_149647_a(CreativeTabs.field_78030_b);

        // Defaults when the spec doesn't set hardness/resistance.
        func_149711_c(spec.hardness >= 0 ? spec.hardness : 4.5f);
        // A negative hardness or resistance means unset. Zero counts as a real value, so 0 gives
        // an instantly breakable block rather than the default.
        func_149752_b(spec.resistance >= 0 ? spec.resistance : 3.0f);
    }

    public DeepslateOreSpec spec() {
        return spec;
    }

    /** Best-effort resolution of the wrapped block from the spec's ore id. */
    private void resolveWrapped() {
        if (wrappedResolved) return;
        // The flag is set before the lookup, so a failed or unresolved lookup is cached. It is
        // never retried for this block instance.
        wrappedResolved = true;
        try {
            ResourceLocation rl = new ResourceLocation(spec.ore);
            Block b = ForgeRegistries.BLOCKS.getValue(rl);
            // An unknown id can come back as the registry's default entry instead of null, so both
            // count as unresolved.
            if (b != null && b != Blocks.field_150350_a) {
                wrappedBlock = b;
                // A negative spec meta is clamped, so -1 becomes 0.
                wrappedMeta = Math.max(spec.meta, 0);
            }
        } catch (Exception ignored) {
            // Leave wrappedBlock null.
        }
    }

    private Block wrapped() {
        resolveWrapped();
        return wrappedBlock;
    }

    /**
     * Wrapped block's state for the spec's meta. Falls back to the block's default
     * state if the meta can't be converted, and to stone if nothing is wrapped.
     */
    private IBlockState wrappedState() {
        Block w = wrapped();
        if (w == null) return Blocks.field_150348_b.func_176223_P();
        try {
            // Conversion can throw for a meta the block doesn't define. That case drops to the
            // default state below.
            return w.func_176203_a(wrappedMeta);
        } catch (Exception e) {
            return w.func_176223_P();
        }
    }

    /**
     * Whether drops and harvest stats are forwarded to the wrapped block: only when
     * it resolved and its state has no tile entity of its own.
     */
    private boolean canDelegate() {
        Block w = wrapped();
        if (w == null) return false;
        try {
            // Blocks whose state has a tile entity are not delegated to. Drops, XP and harvest
            // stats then use this block's own fallbacks.
            return !w.hasTileEntity(wrappedState());
        } catch (Exception e) {
            return false;
        }
    }

    // === Drops ========================================================

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        if (canDelegate()) {
            // The wrapped block's state is passed, not the incoming state, because this block's
            // own state means nothing to the wrapped block.
            return wrapped().func_180660_a(wrappedState(), rand, fortune);
        }
        // Without delegation the block drops itself.
        return Item.func_150898_a(this);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // Same delegation rule as the dropped item, so item and meta stay consistent.
        if (canDelegate()) {
            return wrapped().func_180651_a(wrappedState());
        }
        // Meta 0 pairs with the self-drop from func_180660_a.
        return 0;
    }

    @Override
    public int func_149745_a(Random random) {
        if (canDelegate()) {
            return wrapped().func_149745_a(random);
        }
        // One item per break when not delegating.
        return 1;
    }

    @Override
    public int func_149679_a(int fortune, Random random) {
        if (canDelegate()) {
            return wrapped().func_149679_a(fortune, random);
        }
        return super.func_149679_a(fortune, random);
    }

    /**
     * Without delegation no experience is dropped, whatever the fortune level.
     */
    @Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        if (canDelegate()) {
            return wrapped().getExpDrop(wrappedState(), world, pos, fortune);
        }
        return 0;
    }

    // === Harvest ======================================================

    @Override
    public int getHarvestLevel(IBlockState state) {
        // Spec override wins; otherwise mirror the wrapped block;
        // only fall back to iron (1) when nothing else can be derived.
        if (spec.harvestLevel >= 0) return spec.harvestLevel;
        if (canDelegate()) return wrapped().getHarvestLevel(wrappedState());
        return 1;
    }

    @Override
    public String getHarvestTool(IBlockState state) {
        // An empty tool string counts as unset, the same as null.
        if (spec.harvestTool != null && !spec.harvestTool.isEmpty()) return spec.harvestTool;
        if (canDelegate()) {
            String t = wrapped().getHarvestTool(wrappedState());
            // A null tool from the wrapped block falls through to "pickaxe" rather than being
            // returned.
            if (t != null) return t;
        }
        return "pickaxe";
    }

    // === Localized name ================================================

    /**
     * Display name. Strategy:
     * <ol>
     *   <li>Build an {@link ItemStack} from the wrapped block + meta and ask it for a
     *       display name.</li>
     *   <li>Fall through to {@code I18n.format(block.getUnlocalizedName() + ".name")}
     *       (returns the raw key when there's no translation, so we check for that).</li>
     *   <li>If both fail, use the base class name.</li>
     * </ol>
     * A found wrapped name is put into our format key.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public String func_149732_F() {
        String n = computeLocalizedName();
        return n != null ? n : super.func_149732_F();
    }

    /**
     * Same logic as {@link #func_149732_F()} but public so
     * {@link peltaro.depthsupdate.block.ItemBlockModdedDeepslateOre} can route item-stack
     * display names through the exact same path. Returns {@code null} if no valid
     * wrapped name can be derived; callers should fall back to {@code super}.
     */
    @SideOnly(Side.CLIENT)
    public String computeLocalizedName() {
        Block w = wrapped();
        if (w == null) return null;
        String wrappedDisplay = null;
        try {
            ItemStack stack = new ItemStack(w, 1, wrappedMeta);
            if (!stack.func_190926_b()) {
                String s = stack.func_82833_r();
                if (s != null && !s.isEmpty()) {
                    // Skip the untranslated raw key so the next branch gets a try.
                    String rawKey = w.func_149739_a() + ".name";
                    if (!s.equals(rawKey)) {
                        wrappedDisplay = s;
                    }
                }
            }
        } catch (Exception ignored) {
            // ItemStack constructor or display name failed; try next strategy.
        }
        if (wrappedDisplay == null) {
            String key = w.func_149739_a() + ".name";
            String t = I18n.func_135052_a(key);
            // I18n.format returns the key itself when it is untranslated, so equality means no
            // translation.
            if (!t.equals(key)) wrappedDisplay = t;
        }
        if (wrappedDisplay == null) {
            // No usable wrapped name; let the caller fall back to super.
            return null;
        }
        // The wrapped display name is the single format argument of this mod's name key.
        return I18n.func_135052_a("depthsupdate.modded_deepslate_ore.format", wrappedDisplay);
    }
}
