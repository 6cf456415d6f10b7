/*
 * Keeps the red dragon boss near home while its pylon timer is above zero. The wander distance is
 * capped at 48, and each target picked by setNewTarget is pulled back inside a 48-block sphere
 * around the home block's centre. The value is the same 48 used in AbstractRedDragonTargetMixin.
 */
package net.lanneza.coralinesystems.mixin.entity.dragon;

import com.legacy.rediscovered.entity.dragon.AbstractRedDragonEntity;
import com.legacy.rediscovered.entity.dragon.RedDragonBossEntity;

import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RedDragonBossEntity.class, remap = false)
public abstract class RedDragonBossWanderMixin {

    private static final float TETHER_RADIUS = 48.0F;

    @Inject(method = "maxHorizontalWanderDistance", at = @At("HEAD"), cancellable = true)
    private void coraline$clampWanderRadius(CallbackInfoReturnable<Float> cir) {
        RedDragonBossEntity self = (RedDragonBossEntity)(Object) this;
        if (self.getPylonTime() > 0) {
            // Setting a return value at HEAD skips the original method; when the timer is zero or
            // below, the original computes the distance.
            cir.setReturnValue(TETHER_RADIUS);
        }
    }

    @Inject(method = "setNewTarget", at = @At("TAIL"))
    private void coraline$clampTargetToHome(CallbackInfo ci) {
        RedDragonBossEntity self = (RedDragonBossEntity)(Object) this;
        if (self.getPylonTime() <= 0) return;

        AbstractRedDragonEntity base = (AbstractRedDragonEntity)(Object) this;
        if (base.homePos == null || base.targetVec == null) return;

        Vec3 home = Vec3.m_82539_(base.homePos);
        double distSq = base.targetVec.m_82557_(home);
        if (distSq > (double)(TETHER_RADIUS * TETHER_RADIUS)) {
            // Moves the target along the line from home until it lies exactly 48 away, keeping its
            // direction. A target 96 blocks due east of home ends up 48 blocks east.
            base.targetVec = home.m_82549_(base.targetVec.m_82546_(home).m_82541_().m_82490_(TETHER_RADIUS));
        }
    }
}
