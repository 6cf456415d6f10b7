package net.lanneza.coralinesystems.mixin.compat.nostalgic_tweaks;

import mod.adrenix.nostalgic.helper.gameplay.BoatHelper;

import net.minecraft.world.entity.vehicle.Boat;
import net.lanneza.coralinesystems.mixin.accessor.BoatAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Particle fixes:
 * <ul>
 *   <li>Lower the speed threshold so particles appear at lower speeds.</li>
 *   <li>Proper halt for particles on land.</li>
 * </ul>
 */
@Pseudo
@Mixin(value = BoatHelper.class, remap = false)
public class BoatHelperMixin {

    // 1. Lower the speed threshold so particles appear at lower speeds.
    @ModifyConstant(method = "applyParticles",
                    constant = @Constant(doubleValue = 0.2625),
                    remap = false)
    private static double coraline$lowerParticleSpeedThreshold(double threshold) {
        // Any applyParticles call that reaches the threshold check now compares against 0.08.
        return 0.08;
    }

    // 2. Proper halt for particles on land.
    @Inject(method = "applyParticles",
            at = @At("HEAD"),
            cancellable = true)
    private static void coraline$suppressIceParticles(Boat boat, CallbackInfo ci) {
        // ON_LAND cancels applyParticles outright, so the lowered threshold only matters off land.
        BoatAccessor accessor = (BoatAccessor) boat;
        if (accessor.coraline$getStatus() == Boat.Status.ON_LAND) {
            ci.cancel();
        }
    }
}
