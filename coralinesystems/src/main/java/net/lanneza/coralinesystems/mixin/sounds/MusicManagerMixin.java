/*
 * At the start of every MusicManager tick, reads the MusicFrequency held by
 * MusicFrequencySettings.INSTANCE. When that value is RESERVED, the manager's own behaviour is
 * left alone. Any other value keeps the shadowed int f_120180_ no higher than that frequency's
 * maxDelay.
 */
package net.lanneza.coralinesystems.mixin.sounds;

import net.minecraft.client.sounds.MusicManager;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.lanneza.coralinesystems.client.audio.MusicFrequency;
import net.lanneza.coralinesystems.client.audio.MusicFrequencySettings;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MusicManager.class)
public class MusicManagerMixin {

    @Shadow private int f_120180_;
    @Shadow @Final private RandomSource f_120177_;

    @Inject(method = "tick", at = @At("HEAD"))
    private void coraline_applyMusicFrequency(CallbackInfo ci) {
        MusicFrequency frequency = MusicFrequencySettings.INSTANCE.m_231551_();
        if (frequency == MusicFrequency.RESERVED) return;
        // Only a value above maxDelay is redrawn, from minDelay and maxDelay using the manager's
        // own random source f_120177_. A value already at or below maxDelay is kept, so later
        // ticks do not reroll it.
        if (this.f_120180_ > frequency.maxDelay) {
            this.f_120180_ = Mth.m_216271_(this.f_120177_, frequency.minDelay, frequency.maxDelay);
        }
    }
}
