/*
 * Makes a helper flee from a nearby player while isCowardly is true and isJamming is false, but
 * only if that player passes isThreat. It picks a random land position using the player's position
 * and paths there, and repeats this for as long as the flight goes on. The start check stores the
 * player in threat and already issues the first path, so the goal starts only when both a
 * destination and a path exist. The continue check re-plans whenever navigation reports finished
 * or stuck, and gives up past DISENGAGE_RADIUS. Stopping clears threat and halts navigation.
 */
package net.lanneza.coralinesystems.entity.ai;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.entity.HelperEntity;

/** Flees from a nearby player while the helper is cowardly and not jamming. */
public class HelperFleePlayerGoal extends Goal {

    private static final double TRIGGER_RADIUS = 32.0D;
    private static final double TRIGGER_RADIUS_SQ = TRIGGER_RADIUS * TRIGGER_RADIUS;
    /**
     * This is wider than TRIGGER_RADIUS, so a helper that started fleeing within 32 blocks keeps
     * going until it is 40 away. The check compares it squared against m_20280_, so the limit is
     * 40 * 40 = 1600.
     */
    private static final double DISENGAGE_RADIUS = 40.0D;
    private static final double DISENGAGE_RADIUS_SQ = DISENGAGE_RADIUS * DISENGAGE_RADIUS;
    private static final int SEARCH_HORIZONTAL = 16;
    private static final int SEARCH_VERTICAL = 7;
    private static final double WALK_SPEED = 1.0D;

    private final HelperEntity helper;
    @Nullable
    private Player threat;

    public HelperFleePlayerGoal(HelperEntity helper) {
        this.helper = helper;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    /**
     * A player for whom m_7500_ or m_5833_ is true is ignored. The continue check runs this test
     * again, so a player who enters either state ends the flight.
     */
    private static boolean isThreat(Player player) {
        return !player.m_7500_() && !player.m_5833_();
    }

    @Override
    public boolean m_8036_() {
        if (!helper.isCowardly() || helper.isJamming()) {
            return false;
        }
        Player nearest = helper.m_9236_().m_45930_(helper, TRIGGER_RADIUS);
        if (nearest == null || !isThreat(nearest)) {
            return false;
        }
        this.threat = nearest;
        return this.pickDestinationAndMove();
    }

    @Override
    public boolean m_8045_() {
        if (!helper.isCowardly() || helper.isJamming()) {
            return false;
        }
        if (this.threat == null || !this.threat.m_6084_() || !isThreat(this.threat)) {
            return false;
        }
        if (helper.m_20280_(this.threat) >= DISENGAGE_RADIUS_SQ) {
            return false;
        }
        // Navigation finished or stuck -> pick a new destination away from the threat.
        if (helper.m_21573_().m_26571_() || helper.m_21573_().m_26577_()) {
            return this.pickDestinationAndMove();
        }
        return true;
    }

    @Override
    public void m_8056_() {
        helper.m_6710_(null); // drop any current target while fleeing
    }

    @Override
    public void m_8041_() {
        this.threat = null;
        helper.m_21573_().m_26573_();
    }

    /**
     * Returns false without moving when LandRandomPos finds no spot in the 16 by 7 search box, or
     * when no path to that spot exists. A false result stops the goal from starting or ends it.
     * The helper's own position is used only when threat is null.
     */
    private boolean pickDestinationAndMove() {
        Vec3 awayFrom = this.threat != null ? this.threat.m_20182_() : helper.m_20182_();
        Vec3 dest = LandRandomPos.m_148521_(helper, SEARCH_HORIZONTAL, SEARCH_VERTICAL, awayFrom);
        if (dest == null) {
            return false;
        }
        Path path = helper.m_21573_().m_26524_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 0);
        if (path == null) {
            return false;
        }
        helper.m_21573_().m_26536_(path, WALK_SPEED);
        return true;
    }
}
