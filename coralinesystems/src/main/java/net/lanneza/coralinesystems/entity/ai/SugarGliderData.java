/*
 * Static helpers that keep a sugar glider's stick count in its persistent data and read or write
 * its sleeping flag through the SleepingSugarGlider interface.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;

import net.minecraft.util.Mth;

public final class SugarGliderData {

    public static final int MAX_STICKS = 16;

    private static final String STICK_COUNT_TAG = "CoralineStickCount";

    private SugarGliderData() {}

    public static int getSticks(EntitySugarGlider glider) {
        return glider.getPersistentData().m_128451_(STICK_COUNT_TAG);
    }

    public static void setSticks(EntitySugarGlider glider, int count) {
        // The count passes through Mth.m_14045_ with bounds 0 and MAX_STICKS before it is stored
        // under STICK_COUNT_TAG.
        glider.getPersistentData().m_128405_(STICK_COUNT_TAG, Mth.m_14045_(count, 0, MAX_STICKS));
    }

    public static boolean isSleeping(EntitySugarGlider glider) {
        // The glider must implement SleepingSugarGlider, or this cast throws ClassCastException.
        return ((SleepingSugarGlider) glider).coraline$isSleeping();
    }

    public static void setSleeping(EntitySugarGlider glider, boolean sleeping) {
        ((SleepingSugarGlider) glider).coraline$setSleeping(sleeping);
    }
}
