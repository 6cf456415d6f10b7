/*
 * Swaps a player's hurt sound for STEVE_HURT when the client-side skin cache holds STEVE or
 * GREEN_STEVE for that player's UUID. Any other value returned by the cache leaves the vanilla
 * hurt sound in place.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.client.entity.skin.ClientSkinOverrideCache;
import net.lanneza.coralinesystems.client.entity.skin.SkinVariant;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerClientSkinMixin {
    @Inject(method = "getHurtSound", at = @At("HEAD"), cancellable = true)
    private void coraline$overrideHurtSound(DamageSource damageSource, CallbackInfoReturnable<SoundEvent> cir) {
        // The double cast is needed because the mixin class is not a Player subtype at compile
        // time.
        Player player = (Player)(Object)this;
        java.util.UUID uuid = player.m_20148_();

        // The lookup runs on every hurt-sound request, keyed by the UUID from m_20148_(). A null
        // result fails both comparisons below.
        SkinVariant variant = ClientSkinOverrideCache.get(uuid);

        if (variant == SkinVariant.STEVE || variant == SkinVariant.GREEN_STEVE) {
            cir.setReturnValue(CoralineSounds.STEVE_HURT.get());
        }
    }
}
