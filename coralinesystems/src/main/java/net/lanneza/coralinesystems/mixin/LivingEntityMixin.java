/*
 * Cancels updateFallFlying at its start for players under MobEffects.f_19620_ who also pass four
 * more state checks, so for them vanilla's glide update is skipped that tick.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    @Inject(method = "updateFallFlying", at = @At("HEAD"), cancellable = true)
    // se il player sta planando con elytra ma ha Levitation continua a planare
    private void coraline$keepGlidingWhileLevitating(CallbackInfo ci) {
        LivingEntity self = (LivingEntity)(Object)this;
        if (self instanceof Player
                && self.m_21023_(MobEffects.f_19620_)
                && self.m_21255_()
                && !self.m_20096_()
                && !self.m_20069_()
                && !self.m_20159_()) {
            // Cancelling at HEAD skips the whole vanilla body, so nothing it would change this
            // tick changes; non-players always run vanilla.
            ci.cancel();
        }
    }
}
