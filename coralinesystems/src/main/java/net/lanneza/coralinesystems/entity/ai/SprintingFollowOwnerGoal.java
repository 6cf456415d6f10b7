/*
 * Moves a raccoon toward its owner only while it is under the follow command, free and without a
 * living target. The start check captures the owner once the gap passes 4 blocks, and the goal
 * keeps running until the gap drops to 2 blocks or a condition breaks. Each tick it faces the
 * owner but re-plans only every 10 ticks, choosing teleport, sprint or walk from the squared
 * distance. A teleport tries up to ten nearby blocks and plays the shared pet effects from the old
 * position.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityRaccoon;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.lanneza.coralinesystems.util.helper.PetTeleportHelper;

/**
 * Follow-owner goal for Alex's Mobs raccoons: walks after the owner, sprints when it falls behind
 * and teleports next to the owner when it is far away. Distances and teleport match
 * CrowSprintingFollowOwnerGoal.
 */
public class SprintingFollowOwnerGoal extends Goal {

    /**
     * Compared with getCommand(); any other value stops this goal.
     */
    private static final int COMMAND_FOLLOW = 1;

    /**
     * All thresholds are compared against squared distance: 4² = 16, 12² = 144, 24² = 576.
     */
    private static final float START_DISTANCE = 4.0F;
    /**
     * Stopping at 2 and starting at 4 leaves a gap so the goal does not restart the moment it
     * stops.
     */
    private static final float STOP_DISTANCE = 2.0F;
    private static final float SPRINT_THRESHOLD = 12.0F;
    private static final float TELEPORT_THRESHOLD = 24.0F;

    private static final double WALK_SPEED = 1.0;
    private static final double SPRINT_SPEED = 1.3;

    private static final int TELEPORT_ATTEMPTS = 10;
    /**
     * The path is recomputed at most every 10 ticks.
     */
    private static final int PATH_RECALC_TICKS = 10;

    private final EntityRaccoon raccoon;
    /**
     * Set only when the start check passes and cleared on stop, so the continue check and tick can
     * rely on it being non-null.
     */
    private LivingEntity owner;
    private int timeToRecalcPath;

    public SprintingFollowOwnerGoal(EntityRaccoon raccoon) {
        this.raccoon = raccoon;
        // Claiming both move and look keeps other goals with those flags from steering the raccoon
        // while this one runs.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity candidate = this.raccoon.m_269323_();

        if (candidate == null || candidate.m_5833_()) {
            return false;
        }

        if (!this.isFollowing() || this.hasLiveTarget()) {
            return false;
        }

        if (this.raccoon.m_20280_(candidate) < START_DISTANCE * START_DISTANCE) {
            return false;
        }

        this.owner = candidate;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Stops once the raccoon is within 2 blocks, so it does not crowd the owner.
        return this.isFollowing()
                && !this.hasLiveTarget()
                && !this.owner.m_5833_()
                && this.raccoon.m_20280_(this.owner) > STOP_DISTANCE * STOP_DISTANCE;
    }

    @Override
    public void m_8056_() {
        // Zero makes the first tick's decrement reach -1 and plan at once instead of waiting 10
        // ticks.
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        // Drops the path so the raccoon does not keep walking after the goal ends.
        this.raccoon.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // The look runs every tick before the leash and riding check, so a held raccoon still
        // faces its owner.
        this.raccoon.m_21563_().m_24960_(this.owner, 10.0F, this.raccoon.m_8132_());

        // A leashed or riding raccoon only looks at its owner.
        if (this.raccoon.m_21523_() || this.raccoon.m_20159_()) {
            return;
        }

        // Example: after a plan the counter is 10, so the next nine ticks return here and the
        // tenth plans again.
        if (--this.timeToRecalcPath > 0) {
            return;
        }
        this.timeToRecalcPath = PATH_RECALC_TICKS;

        double distanceSq = this.raccoon.m_20280_(this.owner);

        // A failed teleport falls through to sprinting, because 576 is also at least 144.
        if (distanceSq >= TELEPORT_THRESHOLD * TELEPORT_THRESHOLD && this.tryTeleportNearOwner()) {
            return;
        }

        // Example: at 15 blocks, 225 is at least 144, so it sprints at 1.3; at 10 blocks, 100, it
        // walks at 1.0.
        double speed = distanceSq >= SPRINT_THRESHOLD * SPRINT_THRESHOLD ? SPRINT_SPEED : WALK_SPEED;
        this.raccoon.m_21573_().m_5624_(this.owner, speed);
    }

    /**
     * Sitting, riding or any other command turn following off for both the start and continue
     * checks.
     */
    private boolean isFollowing() {
        return !this.raccoon.isSitting()
                && !this.raccoon.m_20159_()
                && this.raccoon.getCommand() == COMMAND_FOLLOW;
    }

    private boolean hasLiveTarget() {
        // A dead target no longer blocks following.
        return this.raccoon.m_5448_() != null && this.raccoon.m_5448_().m_6084_();
    }

    private boolean tryTeleportNearOwner() {
        BlockPos ownerPos = this.owner.m_20183_();

        for (int attempt = 0; attempt < TELEPORT_ATTEMPTS; attempt++) {
            // Up to 3 blocks away on each horizontal axis and up to 2 blocks up.
            int x = ownerPos.m_123341_() + this.raccoon.m_217043_().m_216332_(-3, 3);
            int y = ownerPos.m_123342_() + this.raccoon.m_217043_().m_216332_(0, 2);
            int z = ownerPos.m_123343_() + this.raccoon.m_217043_().m_216332_(-3, 3);

            // Skip spots right on top of the owner
            if (Math.abs(x - this.owner.m_20185_()) < 2.0 && Math.abs(z - this.owner.m_20189_()) < 2.0) {
                continue;
            }

            BlockPos targetPos = new BlockPos(x, y, z);

            // A spot qualifies only when both checks pass: one on the raccoon's bounding box
            // shifted by the offset from its current block to the candidate, and one on the
            // candidate position itself.
            boolean isValidPosition =
                    this.raccoon.m_9236_().m_45756_(this.raccoon, this.raccoon.m_20191_().m_82338_(targetPos.m_121996_(this.raccoon.m_20183_())))
                    && this.raccoon.m_9236_().m_6425_(targetPos).m_76178_();

            if (isValidPosition) {
                double fromX = this.raccoon.m_20185_();
                double fromY = this.raccoon.m_20186_();
                double fromZ = this.raccoon.m_20189_();

                // Adding 0.5 centres the raccoon on the chosen block.
                this.raccoon.m_7678_(x + 0.5, y, z + 0.5, this.raccoon.m_146908_(), this.raccoon.m_146909_());
                // The old path was planned from the previous position, so it is dropped.
                this.raccoon.m_21573_().m_26573_();
                PetTeleportHelper.playTeleportEffects(this.raccoon, fromX, fromY, fromZ);
                return true;
            }
        }

        // False lets the caller sprint toward the owner instead.
        return false;
    }
}
