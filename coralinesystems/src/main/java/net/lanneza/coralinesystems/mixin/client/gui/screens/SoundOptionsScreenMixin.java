/*
 * Adds a music frequency cycle button to the sound options screen once vanilla's init returns. The
 * button lists every MusicFrequency value and starts on the current setting. Each change is
 * written to MusicFrequencySettings.INSTANCE, and then m_92169_ is called on the client's options.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import java.util.Arrays;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.OptionEnum;
import net.lanneza.coralinesystems.client.audio.MusicFrequency;
import net.lanneza.coralinesystems.client.audio.MusicFrequencySettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundOptionsScreen.class)
public abstract class SoundOptionsScreenMixin extends Screen {

    protected SoundOptionsScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("RETURN"))
    private void coraline_addMusicFrequencyButton(CallbackInfo ci) {
        // Captions come from each value's OptionEnum caption method; the button is 200 wide,
        // centred, at height / 6 + 96.
        CycleButton<MusicFrequency> button = CycleButton.<MusicFrequency>m_168894_(OptionEnum::m_216301_)
                .m_232502_(Arrays.asList(MusicFrequency.values()))
                .m_168948_(MusicFrequencySettings.INSTANCE.m_231551_())
                .m_168936_(this.f_96543_ / 2 - 100, this.f_96544_ / 6 + 96, 200, 20,
                        Component.m_237115_("options.coraline_systems.music_frequency"),
                        (cycleButton, value) -> {
                            MusicFrequencySettings.INSTANCE.m_231514_(value);
                            assert this.f_96541_ != null;
                            // Runs after the value is stored, on every click of the button.
                            this.f_96541_.f_91066_.m_92169_();
                        });

        this.m_142416_(button);
    }
}
