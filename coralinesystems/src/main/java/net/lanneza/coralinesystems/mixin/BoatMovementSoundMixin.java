package net.lanneza.coralinesystems.mixin;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.vehicle.Boat;
import net.lanneza.coralinesystems.mixin.accessor.BoatAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * {@code BoatMovementSoundMixin} injects at the tail of {@code Boat.tick()} to play a movement sound effect every 20 ticks
 * if the boat is situated in water and its squared horizontal speed is above 0.0064d.
 */
@Mixin(Boat.class)
public abstract class BoatMovementSoundMixin {
    /**
     * Compared against the squared horizontal speed, so no square root is needed: 0.0064 is 0.08
     * blocks per tick.
     */
    @Unique
    private static final double coraline$MOVEMENT_SPEED_THRESHOLD_SQUARED = 0.0064d;

    @Unique
    private static final int coraline$SOUND_INTERVAL_TICKS = 20;

    @Inject(method = "tick", at = @At("TAIL"))
    private void coraline$playSoftWaterMovementSound(CallbackInfo ci) {
        Boat boat = (Boat) (Object) this;
        // Skips the client side, silent boats, and any tick that is not a multiple of 20.
        if (boat.m_9236_().f_46443_ || boat.m_20067_() || boat.f_19797_ % coraline$SOUND_INTERVAL_TICKS != 0) return;

        Boat.Status status = ((BoatAccessor) boat).coraline$getStatus();
        // All three water statuses count, including fully submerged ones.
        boolean inWater = status == Boat.Status.IN_WATER || status == Boat.Status.UNDER_WATER || status == Boat.Status.UNDER_FLOWING_WATER;
        if (!inWater) return;

        if (boat.m_20184_().m_165925_() <= coraline$MOVEMENT_SPEED_THRESHOLD_SQUARED) return;

        boat.m_9236_().m_6269_(null, boat, SoundEvents.f_11918_, SoundSource.NEUTRAL, 1.0f, 1.0f);
    }
}
