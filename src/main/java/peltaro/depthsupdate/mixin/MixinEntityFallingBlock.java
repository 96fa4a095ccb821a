package peltaro.depthsupdate.mixin;

import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltaro.depthsupdate.core.HeightManager;

/**
 * In extended-height worlds, cancels the rest of the falling block's tick at
 * the first read of {@code field_145813_c} while the entity is inside the
 * world's height range and has not been falling for more than 600 ticks.
 */
@Mixin(EntityFallingBlock.class)
public abstract class MixinEntityFallingBlock {

    /**
     * Compared with 600 below; beyond that the tick runs unchanged.
     */
    @Shadow public int field_145812_b;

    /**
     * ordinal 0 picks only the first access of field_145813_c in the tick method; cancelling there
     * skips everything after that point for this tick.
     */
    @Inject(
        method = "Lnet/minecraft/entity/item/EntityFallingBlock;func_70071_h_()V",
        at = @At(
            value = "FIELD",
            ordinal = 0,
            target = "Lnet/minecraft/entity/item/EntityFallingBlock;field_145813_c:Z"
        ),
        cancellable = true
    )
    private void depthsupdate$preventExtendedDespawn(CallbackInfo ci) {
        EntityFallingBlock self = (EntityFallingBlock) (Object) this;
        World world = self.field_70170_p;
        if (!HeightManager.isExtended(world)) return;
        if (self.field_145812_b > 600) return;

        // Inside the extended height range, skip the remainder of the tick.
        int minY = HeightManager.getMinY(world);
        int maxY = HeightManager.getMaxY(world);
        // The range is half-open: minY is inside, maxY is not.
        if (self.field_70163_u >= minY && self.field_70163_u < maxY) {
            ci.cancel();
        }
    }
}
