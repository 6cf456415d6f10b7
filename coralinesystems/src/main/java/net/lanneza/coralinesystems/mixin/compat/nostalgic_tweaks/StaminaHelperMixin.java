/*
 * Replaces StaminaHelper's get, remove and reset so each works on the accessor's player HashMap
 * while holding that map's monitor, keyed by the player's m_20149_ string. get always supplies a
 * return value and the other two cancel, so the original bodies never run.
 */
package net.lanneza.coralinesystems.mixin.compat.nostalgic_tweaks;

import java.util.HashMap;

import mod.adrenix.nostalgic.helper.gameplay.stamina.StaminaData;
import mod.adrenix.nostalgic.helper.gameplay.stamina.StaminaHelper;

import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.mixin.accessor.StaminaHelperAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StaminaHelper.class, remap = false)
public class StaminaHelperMixin {

    @Inject(method = "get", at = @At("HEAD"), cancellable = true)
    private static void injectThreadSafeGet(Player player, CallbackInfoReturnable<StaminaData> cir) {
        // The lock only orders these calls against other code that synchronizes on this same map
        // instance.
        HashMap<String, StaminaData> playerData = StaminaHelperAccessor.coraline$getPlayerData();
        synchronized (playerData) {
            // The check and the put share one lock, so two threads asking for the same new key
            // create one StaminaData, and a missing entry is created rather than returned as null.
            if (!playerData.containsKey(player.m_20149_())) {
                playerData.put(player.m_20149_(), new StaminaData());
            }
            cir.setReturnValue(playerData.get(player.m_20149_()));
        }
    }

    @Inject(method = "remove", at = @At("HEAD"), cancellable = true)
    private static void injectThreadSafeRemove(Player player, CallbackInfo ci) {
        HashMap<String, StaminaData> playerData = StaminaHelperAccessor.coraline$getPlayerData();
        synchronized (playerData) {
            playerData.remove(player.m_20149_());
        }
        ci.cancel();
    }

    @Inject(method = "reset", at = @At("HEAD"), cancellable = true)
    private static void injectThreadSafeReset(CallbackInfo ci) {
        HashMap<String, StaminaData> playerData = StaminaHelperAccessor.coraline$getPlayerData();
        synchronized (playerData) {
            playerData.clear();
        }
        ci.cancel();
    }
}
