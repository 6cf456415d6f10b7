/*
 * Keeps entities riding an ObsidianBoatEntity from running the lavaHurt body and reports them as
 * not on fire, unless the boat's status is UNDER_WATER or UNDER_FLOWING_WATER. Both Entity hooks
 * share one check, which reads the boat's status through BoatAccessor.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.Boat;
import net.lanneza.coralinesystems.entity.ObsidianBoatEntity;
import net.lanneza.coralinesystems.mixin.accessor.BoatAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class ObsidianBoatPassengerMixin {

    @Inject(method = "lavaHurt", at = @At("HEAD"), cancellable = true)
    private void coraline$cancelLavaHurtInBoat(CallbackInfo ci) {
        // Cancelling at HEAD skips the whole lavaHurt body for passengers that pass the check.
        if (this.coraline$isSafeBoatPassenger()) {
            ci.cancel();
        }
    }

    @Inject(method = "isOnFire", at = @At("HEAD"), cancellable = true)
    private void coraline$suppressFireOverlayInBoat(CallbackInfoReturnable<Boolean> cir) {
        if (this.coraline$isSafeBoatPassenger()) {
            // Every entity that fails the check gets the original isOnFire result.
            cir.setReturnValue(false);
        }
    }

    @Unique
    private boolean coraline$isSafeBoatPassenger() {
        Entity self = (Entity) (Object) this;
        // Only the entity returned by m_20202_() is tested. Any other vehicle, or none, yields
        // false.
        if (self.m_20202_() instanceof ObsidianBoatEntity boat) {
            Boat.Status status = ((BoatAccessor) boat).coraline$getStatus();
            // Every status other than the two underwater ones counts as safe.
            return status != Boat.Status.UNDER_WATER
                    && status != Boat.Status.UNDER_FLOWING_WATER;
        }
        return false;
    }
}
