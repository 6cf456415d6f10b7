/*
 * While a red dragon boss's pylon timer is above zero, refuses any new target standing more than
 * 48 blocks from the centre of its home block. Null targets, non-boss dragons and a null home pass
 * straight to the original setDragonTarget.
 */
package net.lanneza.coralinesystems.mixin.entity.dragon;

import com.legacy.rediscovered.entity.dragon.AbstractRedDragonEntity;
import com.legacy.rediscovered.entity.dragon.RedDragonBossEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractRedDragonEntity.class, remap = false)
public abstract class AbstractRedDragonTargetMixin {

    @Shadow
    public BlockPos homePos;

    @Unique
    private static final float TETHER_RADIUS = 48.0F;

    @Inject(method = "setDragonTarget", at = @At("HEAD"), cancellable = true)
    private void coraline$guardTetherTarget(Entity target, CallbackInfo ci) {
        if (target == null) return;
        if (!(((AbstractRedDragonEntity) (Object) this) instanceof RedDragonBossEntity boss)) return;

        if (boss.getPylonTime() > 0 && this.homePos != null) {
            Vec3 home = Vec3.m_82539_(this.homePos);
            // Compares squared distance against 48² = 2304 to avoid a square root. A target 49
            // blocks away gives 2401, so the original method is skipped.
            if (target.m_20182_().m_82557_(home) > (double)(TETHER_RADIUS * TETHER_RADIUS)) {
                ci.cancel();
            }
        }
    }
}
