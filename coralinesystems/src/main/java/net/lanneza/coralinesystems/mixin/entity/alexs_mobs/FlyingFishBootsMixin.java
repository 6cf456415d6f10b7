/*
 * Switches off FlyingFishBootsUtil.tickFlyingFishBoots for every LivingEntity passed to it, with
 * no check of the entity or what it wears.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.util.FlyingFishBootsUtil;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FlyingFishBootsUtil.class, remap = false)
public class FlyingFishBootsMixin {

    /**
     * Cancels Alex's Mobs' flying-fish-boots tick entirely, so its swim boost never runs.
     */
    @Inject(method = "tickFlyingFishBoots", at = @At("HEAD"), cancellable = true)
    private static void coraline$disableDiveSwim(LivingEntity fishy, CallbackInfo callbackInfo) {
        // The argument is never read; the cancel makes each call return at once.
        callbackInfo.cancel();
    }
}
