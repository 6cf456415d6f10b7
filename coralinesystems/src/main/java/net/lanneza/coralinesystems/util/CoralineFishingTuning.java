/*
 * Holds fixed numeric constants, grouped by name for the fishing stages of noticing a lure,
 * approaching and biting, fleeing when hooked, being reeled through the air and hesitating, plus
 * one predicate that decides which entities frighten fish. The private constructor blocks
 * instances, so every member is static. Tick values count game ticks at 20 per second, and
 * distances are in blocks. Fields ending in SQR hold squared distances, so they compare against
 * squared lengths without a square root.
 */
package net.lanneza.coralinesystems.util;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class CoralineFishingTuning {

    private CoralineFishingTuning() {
    }

    public static final int INITIAL_NOTICE_DELAY_TICKS = 8;
    public static final int NOTICE_CHECK_INTERVAL_TICKS = 10;
    /**
     * 160 ticks is 8 seconds at 20 ticks per second.
     */
    public static final int APPROACH_TIMEOUT_TICKS = 160;
    public static final int MAX_INTERESTED_FISH = 3;
    public static final int LURE_REPATH_INTERVAL_TICKS = 10;
    public static final double FISH_NOTICE_RADIUS = 20.0D;
    public static final double FISH_NOTICE_HEIGHT = 8.0D;
    public static final float NOTICE_CHANCE = 0.35F;
    public static final float MAX_NOTICE_CHANCE = 0.9F;
    public static final float NOTICE_CHANCE_PER_LURE_LEVEL = 0.10F;
    public static final int NOTICE_NEAREST_POOL = 3;

    public static final double FINAL_APPROACH_SPEED = 0.12D;
    public static final double FINAL_APPROACH_RESPONSIVENESS = 0.30D;
    /**
     * Squared value, so the reach itself is about 0.71 blocks, the square root of 0.5.
     */
    public static final double BITE_REACH_SQR = 0.5D;

    public static final double HOOKED_FLEE_SPEED = 0.18D;
    public static final double HOOKED_FLEE_RESPONSIVENESS = 0.20D;
    /**
     * 400 is the square of 20 blocks, the same distance as FISH_NOTICE_RADIUS.
     */
    public static final double HOOKED_ESCAPE_DISTANCE_SQR = 400.0D;

    public static final double REEL_RESPONSIVENESS = 0.5D;
    public static final double REEL_STOP_DISTANCE = 1.5D;
    public static final double REEL_SPEED = 0.45D;
    public static final double REEL_WATER_LIFT = 0.4D;
    public static final double REEL_LANDING_OFFSET = 1.0D;
    public static final double REEL_MAX_RANGE = 14.0D;
    public static final double REEL_MAX_RISE = 4.0D;
    public static final double REEL_MAX_DROP = 6.0D;
    /**
     * 60 ticks is 3 seconds.
     */
    public static final int REEL_MAX_TICKS = 60;

    public static final double REEL_FLIGHT_TICKS_PER_BLOCK = 0.7D;
    public static final double REEL_FLIGHT_TICKS_PER_RISE_BLOCK = 1.0D;
    /**
     * Flight time bounds of 6 and 22 ticks, that is 0.3 to 1.1 seconds.
     */
    public static final double REEL_MIN_FLIGHT_TICKS = 6.0D;
    public static final double REEL_MAX_FLIGHT_TICKS = 22.0D;
    public static final int REEL_LANDING_GRACE_TICKS = 3;
    public static final float FISH_HITBOX_SCALE = 0.6F;
    public static final double LURE_DEPTH_OFFSET = 0.3D;

    public static final float HESITATION_CHANCE = 0.4F;
    /**
     * Hesitation lasts 15 to 50 ticks by these bounds, that is 0.75 to 2.5 seconds.
     */
    public static final int HESITATION_MIN_TICKS = 15;
    public static final int HESITATION_MAX_TICKS = 50;
    public static final double HESITATION_DRAG = 0.85D;

    public static final double LURE_SPEED_MODIFIER = 1.0D;
    public static final double LURE_EXTRA_SWIM_ACCELERATION = 0.02D;

    public static final float FLEE_DETECTION_RADIUS = 8.0F;
    public static final double FLEE_SPEED_MODIFIER = 1.5D;
    public static final double FLEE_EXTRA_SWIM_ACCELERATION = 0.035D;

    public static final double AIR_GRAVITY = 0.08D;
    public static final double AIR_VERTICAL_DRAG = 0.98D;

    public static final double DIRECT_STEER_RANGE = 3.0D;

    public static final int FISH_CATCH_ROD_DAMAGE = 1;

    // A player with a cast line who is neither sprinting nor in water does not scare fish.
    public static boolean isScaryToFish(LivingEntity entity) {
        // Any entity that the EntitySelector predicate f_20408_ rejects is never scary, whatever
        // its type.
        if (!EntitySelector.f_20408_.test(entity)) {
            return false;
        }
        // Any entity past the first check is scary unless all four conditions hold together: it is
        // a Player, its f_36083_ is non-null, and both m_20142_ and m_20069_ return false. A
        // player whose f_36083_ is null therefore always counts as scary once it passes the first
        // check.
        return !(entity instanceof Player player
                && player.f_36083_ != null
                && !player.m_20142_()
                && !player.m_20069_());
    }
}
