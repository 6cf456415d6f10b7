// Stand-in for Minecraft 1.20.1: net.minecraft.client.resources.sounds.SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    ResourceLocation getLocation();
    boolean isLooping();
    default boolean m_7784_() { // canStartSilent
        return false;
    }
    default boolean m_7767_() { // canPlaySound
        return true;
    }
    static RandomSource m_235150_() { // createUnseededRandom
        return RandomSource.m_216327_();
    }
    enum Attenuation {
        NONE, LINEAR
    }
}
