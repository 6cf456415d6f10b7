/*
 * Forces the horse's armor check to answer false before any of its own logic runs.
 */
package net.lanneza.coralinesystems.mixin.entity;

import net.minecraft.world.entity.animal.horse.Horse;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Horses cannot wear any armor.
 */
@Mixin(Horse.class)
public class HorseMixin {
    @Inject(method = "canWearArmor", at = @At("HEAD"), cancellable = true)
    private void coraline$preventHorseArmor(CallbackInfoReturnable<Boolean> cir) {
        // Setting the value on the cancellable callback returns at once and skips the original
        // body.
        cir.setReturnValue(false);
    }
}
