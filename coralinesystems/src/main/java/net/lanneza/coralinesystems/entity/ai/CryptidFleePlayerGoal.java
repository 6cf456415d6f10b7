/*
 * Makes the cryptid run from players. m_8036_ takes the nearest player within 48 blocks that
 * passes isThreat and starts only if pickDestinationAndMove finds a land spot away from them and a
 * path to it. m_8045_ does the per-tick work: it ends the goal when the threat dies, stops being a
 * threat or is 56 blocks or more away, repaths when the navigator reports m_26571_ or m_26577_,
 * and otherwise adjusts speed and dust. m_8056_ sets the fleeing flag that CryptidKnockOnWoodGoal
 * checks, and m_8041_ clears it.
 */
package net.lanneza.coralinesystems.entity.ai;

import einstein.subtle_effects.networking.clientbound.ClientBoundEntitySpawnSprintingDustCloudsPacket;
import einstein.subtle_effects.platform.Services;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.entity.CryptidEntity;

/**
 * Panic-flee: walks away from the closest player within {@value #TRIGGER_RADIUS} blocks
 * and sprints (with sprinting dust) when it gets closer than 20 blocks.
 * Gives up once the player is {@value #DISENGAGE_RADIUS} blocks or more away.
 */
public class CryptidFleePlayerGoal extends Goal {

    private static final double TRIGGER_RADIUS = 48.0;
    private static final double TRIGGER_RADIUS_SQ = TRIGGER_RADIUS * TRIGGER_RADIUS;

    /**
     * Starting at 48 but stopping at 56 leaves an 8-block band, so the goal does not toggle at a
     * single edge.
     */
    private static final double DISENGAGE_RADIUS = 56.0;
    private static final double DISENGAGE_RADIUS_SQ = DISENGAGE_RADIUS * DISENGAGE_RADIUS;

    private static final int    SEARCH_HORIZONTAL = 24;
    private static final int    SEARCH_VERTICAL   = 7;

    private static final double WALK_SPEED    = 1.0;
    private static final double SPRINT_SPEED  = 1.5;
    /**
     * 20 blocks squared: under 400 the cryptid runs at 1.5, otherwise it moves at 1.0.
     */
    private static final double SPRINT_THRESHOLD_SQ = 20.0 * 20.0;
    /**
     * After each packet the cooldown skips 4 qualifying ticks, so dust goes out on every fifth
     * tick spent sprinting on the ground.
     */
    private static final int    SPRINT_DUST_INTERVAL = 4;

    private final CryptidEntity cryptid;
    private int dustCooldown;

    @Nullable private Player threat;

    public CryptidFleePlayerGoal(CryptidEntity cryptid) {
        this.cryptid = cryptid;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    private static boolean isThreat(Player player) {
        return !player.m_7500_() && !player.m_5833_();
    }

    @Override
    public boolean m_8036_() {
        Player nearest = this.cryptid.m_9236_()
                .m_45930_(this.cryptid, TRIGGER_RADIUS);
        if (nearest == null || !isThreat(nearest)) return false;

        this.threat = nearest;
        return pickDestinationAndMove();
    }

    @Override
    public boolean m_8045_() {
        if (this.threat == null || !this.threat.m_6084_() || !isThreat(this.threat)) return false;
        if (this.cryptid.m_20280_(this.threat) >= DISENGAGE_RADIUS_SQ) return false;
        // A finished or stuck path triggers a new destination; if none is found, returning false
        // ends the goal.
        if (this.cryptid.m_21573_().m_26571_() || this.cryptid.m_21573_().m_26577_()) {
            return pickDestinationAndMove();
        }
        // Speed and dust are updated only on ticks that did not just repath.
        tickSpeedAndDust();
        return true;
    }

    @Override
    public void m_8056_() {
        this.cryptid.m_6710_(null);
        this.cryptid.setFleeing(true);
    }

    @Override
    public void m_8041_() {
        this.threat = null;
        this.dustCooldown = 0;
        this.cryptid.setFleeing(false);
        this.cryptid.m_21573_().m_26573_();
    }

    private boolean pickDestinationAndMove() {
        // With no threat the search falls back to the cryptid's own position.
        Vec3 awayFrom = this.threat != null ? this.threat.m_20182_() : this.cryptid.m_20182_();
        Vec3 dest = LandRandomPos.m_148521_(
                this.cryptid,
                SEARCH_HORIZONTAL,
                SEARCH_VERTICAL,
                awayFrom
        );
        if (dest == null) return false;

        Path path = this.cryptid.m_21573_().m_26524_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 0);
        if (path == null) return false;

        // The starting speed comes from the distance at path creation; tickSpeedAndDust revises it
        // as the gap changes.
        double speed = (this.threat != null && this.cryptid.m_20280_(this.threat) < SPRINT_THRESHOLD_SQ)
                ? SPRINT_SPEED : WALK_SPEED;
        this.cryptid.m_21573_().m_26536_(path, speed);
        return true;
    }

    private void tickSpeedAndDust() {
        if (this.threat == null) return;
        double distSq = this.cryptid.m_20280_(this.threat);
        double desiredSpeed = distSq < SPRINT_THRESHOLD_SQ ? SPRINT_SPEED : WALK_SPEED;
        this.cryptid.m_21573_().m_26517_(desiredSpeed);

        // Dust is sent only at sprint speed and only when m_20096_ holds.
        if (desiredSpeed != SPRINT_SPEED) return;
        if (!this.cryptid.m_20096_()) return;

        if (this.dustCooldown > 0) {
            this.dustCooldown--;
            return;
        }
        this.dustCooldown = SPRINT_DUST_INTERVAL;
        // The packet goes only from a ServerLevel, to clients tracking the cryptid's block.
        if (this.cryptid.m_9236_() instanceof ServerLevel serverLevel) {
            Services.NETWORK.sendToClientsTracking(
                    serverLevel,
                    this.cryptid.m_20183_(),
                    new ClientBoundEntitySpawnSprintingDustCloudsPacket(this.cryptid.m_19879_())
            );
        }
    }
}
