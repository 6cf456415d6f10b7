/*
 * Bypasses the experimental-features warning. When the screen would set up its widgets, it reports
 * acceptance to its stored callback and builds nothing.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.screens.worldselection.ConfirmExperimentalFeaturesScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ConfirmExperimentalFeaturesScreen.class)
public class ConfirmExperimentalFeaturesScreenMixin {

    @Shadow @Final private BooleanConsumer f_244340_;

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void coraline$autoConfirmExperimentalWarning(CallbackInfo ci) {
        // Passing true tells whoever opened the screen that the warning was accepted. No input
        // from the user is needed.
        this.f_244340_.accept(true);
        // Cancelling at HEAD means the screen's own init never runs, so no text or buttons are
        // laid out.
        ci.cancel();
    }
}
