/*
 * Tracks a client-side morning fog intensity from 0 to 1. On each client tick, tick decides
 * whether it is morning and the camera is outdoors, sets the target to 1 or 0, and moves the
 * current value one step toward it. It keeps the previous value so getIntensity can blend between
 * the two within a frame. The state is static and shared by the whole client.
 */
package net.lanneza.coralinesystems.client.fog;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client state of the morning fog: it rolls in around sunrise and burns off in the early
 * morning. Outdoors only, with the same outdoors test as the fog weather. Like
 * FogWeatherClientState, it only fades toward its target each tick; MorningFogEvents ticks it and
 * applies it to the fog planes.
 */
@OnlyIn(Dist.CLIENT)
public final class MorningFogManager {

    /** Rediscovered's Skylands, which always counts as outdoors. */
    public static final ResourceLocation SKYLANDS_DIMENSION = new ResourceLocation("rediscovered", "skylands");

    /**
     * The fog window in day-time ticks. It wraps past 0 (sunrise): from 23000 (an hour before
     * sunrise) to 2000 (two hours after it).
     */
    private static final long MORNING_START = 23000L;
    /**
     * End of the window, exclusive: day time 2000 is no longer morning.
     */
    private static final long MORNING_END = 2000L;

    /** Intensity units per client tick; a full fade in or out takes 200 ticks. */
    private static final float FADE_PER_TICK = 0.005F;

    /**
     * Value from the tick before, kept for interpolation.
     */
    private static float previousIntensity = 0.0F;
    private static float currentIntensity = 0.0F;

    private MorningFogManager() {}

    public static void tick() {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // Out of a world the fog is cleared at once, so a new world starts without it.
        if (level == null) {
            previousIntensity = 0.0F;
            currentIntensity = 0.0F;
            return;
        }

        boolean inSkylands = level.m_46472_().m_135782_().equals(SKYLANDS_DIMENSION);
        // Outside the Skylands, outdoors needs the dimension check to pass and the camera's y to
        // be no more than 10 below a height the level reports.
        boolean outdoors = inSkylands
                || (level.m_6042_().f_223549_() && minecraft.f_91063_.m_109153_().m_90583_().f_82480_ >= level
                        .m_5736_() - 10);
        // floorMod keeps the time in 0..23999 even for a negative day time. Example: -1000 gives
        // 23000.
        long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
        // The window wraps past 0, so the test uses an OR. Example: 23500 and 1500 count as
        // morning, while 2000 and 12000 do not.
        boolean morning = timeOfDay >= MORNING_START || timeOfDay < MORNING_END;
        float target = morning && outdoors ? 1.0F : 0.0F;

        // The previous value is stored before stepping, so getIntensity blends over exactly the
        // last step.
        previousIntensity = currentIntensity;
        if (currentIntensity < target) {
            // min stops the last step from overshooting the target; max does the same when fading
            // out.
            currentIntensity = Math.min(target, currentIntensity + FADE_PER_TICK);
        } else {
            currentIntensity = Math.max(target, currentIntensity - FADE_PER_TICK);
        }
    }

    /** Fog strength from 0 (none) to 1 (full), smoothed between the last two ticks. */
    public static float getIntensity(float partialTick) {
        // A partialTick of 0 gives the previous tick's value, and 1 gives the current one.
        return Mth.m_14179_(partialTick, previousIntensity, currentIntensity);
    }
}
