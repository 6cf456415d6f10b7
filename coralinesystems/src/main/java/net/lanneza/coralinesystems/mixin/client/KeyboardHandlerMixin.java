/*
 * Stops the debug key held in DEBUG_KEY_COPY_LOCATION from doing its job unless the player passes
 * at least one of three checks. Every other key goes on to the game's own debug handling
 * untouched.
 */
package net.lanneza.coralinesystems.mixin.client;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.registry.CoralineEffects;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KeyboardHandler.class)
public abstract class KeyboardHandlerMixin {

    private static final int DEBUG_KEY_COPY_LOCATION = 67;

    @Shadow @Final private Minecraft f_90867_;

    @Inject(method = "handleDebugKeys", at = @At("HEAD"), cancellable = true)
    private void coraline$restrictCopyLocation(int key, CallbackInfoReturnable<Boolean> cir) {
        if (key != DEBUG_KEY_COPY_LOCATION) return;

        Player player = this.f_90867_.f_91074_;
        // Any one check is enough: m_7500_(), m_5833_(), or having the CLARITY effect. The effect
        // is looked up from its registry object each time the key is pressed.
        boolean canCopyLocation = player.m_7500_() || player.m_5833_() || player.m_21023_(CoralineEffects.CLARITY.get());
        // Setting the return value on this cancellable hook ends handleDebugKeys at once and
        // reports the key as handled. When the player is allowed, the callback is left alone and
        // the target method runs normally.
        if (!canCopyLocation) cir.setReturnValue(true);
    }
}
