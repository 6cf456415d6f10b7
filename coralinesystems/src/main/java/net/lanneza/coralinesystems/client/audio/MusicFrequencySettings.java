/*
 * Client-only option for the music frequency. It is stored as the integer id through a Codec that
 * maps ints with byId and constants with m_35965_, it defaults to RESERVED, and its change
 * callback does nothing.
 */
package net.lanneza.coralinesystems.client.audio;

import com.mojang.serialization.Codec;

import java.util.Arrays;

import net.minecraft.client.OptionInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MusicFrequencySettings {
    public static final OptionInstance<MusicFrequency> INSTANCE = new OptionInstance<MusicFrequency>(
            "options.coraline_systems.music_frequency",
            OptionInstance.m_231498_(),
            (caption, value) -> value.m_216301_(),
            new OptionInstance.Enum<>(
                    Arrays.asList(MusicFrequency.values()),
                    Codec.INT.xmap(MusicFrequency::byId, MusicFrequency::m_35965_)
            ),
            MusicFrequency.RESERVED,
            frequency -> {}
    );
}
