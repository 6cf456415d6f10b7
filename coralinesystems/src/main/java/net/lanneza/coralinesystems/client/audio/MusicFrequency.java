/*
 * Music frequency choices, each with an id, a minimum and maximum delay, and a translation key
 * exposed through OptionEnum. The id returned by m_35965_ is the value that byId reads back, and a
 * lookup that matches no constant yields RESERVED.
 */
package net.lanneza.coralinesystems.client.audio;

import net.minecraft.util.OptionEnum;

import org.jetbrains.annotations.NotNull;

public enum MusicFrequency implements OptionEnum {
    NON_STOP(0, 100, 200, "options.coraline_systems.music_frequency.non_stop"),
    FREQUENT(1, 4800, 7200, "options.coraline_systems.music_frequency.frequent"),
    RESERVED(2, 12000, 24000, "options.coraline_systems.music_frequency.reserved");

    private final int id;
    public final int minDelay;
    public final int maxDelay;
    private final String key;

    MusicFrequency(int id, int minDelay, int maxDelay, String key) {
        this.id = id;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.key = key;
    }

    @Override
    public int m_35965_() {
        return this.id;
    }

    @NotNull
    @Override
    public String m_35968_() {
        return this.key;
    }

    public static MusicFrequency byId(int id) {
        for (MusicFrequency value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        // Any id other than 0, 1 or 2 falls back to RESERVED.
        return RESERVED;
    }
}
