/*
 * Adds one setting to the game's options file by hooking processOptions, the method that both
 * writes and reads that file. The value lives in the single MusicFrequencySettings.INSTANCE, so
 * saving and loading both act on that one shared object.
 */
package net.lanneza.coralinesystems.mixin.client;

import net.minecraft.client.Options;
import net.lanneza.coralinesystems.client.audio.MusicFrequencySettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Saves and loads the music-frequency option with the game's options: the options file is written
 * and read through processOptions, so the option is handed to it under its own key.
 */
@Mixin(Options.class)
public abstract class OptionsMixin {

    /**
     * The key the option is stored under in the options file.
     */
    @Unique
    private static final String coraline$MUSIC_FREQUENCY_KEY = "coraline_systems.music_frequency";

    /**
     * TAIL, so the option is processed after the game's own, both when saving and when loading.
     */
    @Inject(method = "processOptions", at = @At("TAIL"))
    private void coraline$processMusicFrequency(Options.FieldAccess access, CallbackInfo ci) {
        // The key's prefix keeps this entry apart from the game's own keys in the same file.
        access.m_213982_(coraline$MUSIC_FREQUENCY_KEY, MusicFrequencySettings.INSTANCE);
    }
}
