/*
 * Keeps an Alex's Mobs crow with its owner while its command is 1. m_8036_ accepts the m_269323_
 * candidate only when the crow is not sitting, not m_20159_, has no live m_5448_ target and is at
 * least 4 blocks away, and stores it for m_8037_. On each m_8037_ call the squared distance picks
 * a mode: from 24 blocks it tries to teleport, from 12 it flies straight at the owner's head, and
 * closer it orbits until circlingTime passes maxCircleTime, then heads in and mounts the owner.
 * m_8056_ rolls the orbit settings and m_8041_ drops the owner and stops navigation.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.AlexsMobs;
import com.github.alexthe666.alexsmobs.entity.EntityCrow;
import com.github.alexthe666.alexsmobs.message.MessageCrowMountPlayer;
import com.github.alexthe666.alexsmobs.misc.AMBlockPos;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.util.helper.PetTeleportHelper;

/**
 * Follow-owner goal for Alex's Mobs crows, with a teleport fallback
 * for when the Crow is too far from its owner.
 */
public class CrowSprintingFollowOwnerGoal extends Goal {

    // Constants
    private static final int COMMAND_FOLLOW = 1;

    // Distance thresholds (blocks)
    private static final float START_DISTANCE = 4.0F;
    /**
     * Distance thresholds are compared against squared distances, so 12 blocks is tested as 144
     * and 24 as 576.
     */
    private static final float SPRINT_THRESHOLD = 12.0F;
    private static final float TELEPORT_THRESHOLD = 24.0F;
    private static final float SHOULDER_LANDING_DISTANCE = 2.0F;

    // Movement speeds
    private static final double CIRCLE_SPEED = 0.7;
    private static final double SPRINT_SPEED = 1.3;

    // Circling behavior
    private static final float CIRCLE_ANGLE_PER_TICK = 0.13962634F;
    /**
     * After 10 rejected spots tryTeleportNearOwner returns false, and that call falls through to
     * the sprint branch.
     */
    private static final int TELEPORT_ATTEMPTS = 10;

    // State
    private final EntityCrow crow;
    private LivingEntity owner;
    /**
     * Counts flying ticks and drives the orbit angle in getCirclePos; it is reset to 0 on sprint,
     * on teleport, and in m_8056_ and m_8041_.
     */
    private float circlingTime;
    private float circleDistance;
    /**
     * Set in m_8056_ to 20 plus m_188503_(100), and compared with circlingTime to decide when
     * circling gives way to landing.
     */
    private int maxCircleTime;
    private boolean clockwise;

    public CrowSprintingFollowOwnerGoal(EntityCrow crow) {
        this.crow = crow;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity candidate = this.crow.m_269323_();

        if (candidate == null || candidate.m_5833_()) {
            return false;
        }

        if (this.crow.isSitting() || this.crow.m_20159_()) {
            return false;
        }

        if (this.crow.getCommand() != COMMAND_FOLLOW) {
            return false;
        }

        // The 4-block minimum is checked squared (16); m_8045_ never rechecks distance, which is
        // what lets a running goal keep the crow orbiting close by.
        if (this.crow.m_20280_(candidate) < START_DISTANCE * START_DISTANCE) {
            return false;
        }

        boolean hasValidTarget = this.crow.m_5448_() != null && this.crow.m_5448_().m_6084_();
        if (hasValidTarget) {
            return false;
        }

        // owner is only set when the goal may start; m_8037_ and both helpers use it without null
        // checks.
        this.owner = candidate;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !this.crow.isSitting()
                && !this.crow.m_20159_()
                && this.crow.getCommand() == COMMAND_FOLLOW
                && (this.crow.m_5448_() == null || !this.crow.m_5448_().m_6084_());
    }

    @Override
    public void m_8056_() {
        this.circlingTime = 0.0F;
        // Direction, duration and radius are rolled once per activation; circleDistance is 1 plus
        // twice m_188501_.
        this.clockwise = this.crow.m_217043_().m_188499_();
        this.maxCircleTime = 20 + this.crow.m_217043_().m_188503_(100);
        this.circleDistance = 1.0F + this.crow.m_217043_().m_188501_() * 2.0F;
    }

    @Override
    public void m_8041_() {
        // Cleared so a stale owner is not reused; m_8036_ assigns it again before the next run.
        this.owner = null;
        this.circlingTime = 0.0F;
        this.crow.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // Looking at the owner comes before the early return, so the crow keeps facing the owner
        // even on calls where it does not move.
        this.crow.m_21563_().m_24960_(this.owner, 10.0F, this.crow.m_8132_());

        if (this.crow.m_21523_() || this.crow.m_20159_() || this.crow.aiItemFlag) {
            return;
        }

        double distanceSq = this.crow.m_20280_(this.owner);
        // Shared aim height for sprinting and landing: 0.2 above the owner's Y plus m_20192_.
        double ownerHeadY = this.owner.m_20186_() + this.owner.m_20192_() + 0.2;

        // If teleporting fails, the distance is still at least 576, so the else-if sprints
        // instead. After a successful teleport the call falls through to the circling code, still
        // using the distance measured before the move.
        if (distanceSq >= TELEPORT_THRESHOLD * TELEPORT_THRESHOLD && tryTeleportNearOwner()) {
            this.circlingTime = 0.0F;
        } else if (distanceSq >= SPRINT_THRESHOLD * SPRINT_THRESHOLD) {
            this.crow.setFlying(true);
            this.crow.m_21566_().m_6849_(
                    this.owner.m_20185_(),
                    ownerHeadY,
                    this.owner.m_20189_(),
                    SPRINT_SPEED
            );
            this.circlingTime = 0.0F;
            // Returning here keeps sprint calls from advancing circlingTime or starting a shoulder
            // landing.
            return;
        }

        // Circling time only advances while flying
        if (this.crow.isFlying()) {
            this.circlingTime++;
        }

        // Circle near owner and land on shoulder if possible
        if (this.circlingTime > this.maxCircleTime && this.crow.getRidingCrows(this.owner) < 2) {
            this.crow.m_21566_().m_6849_(
                    this.owner.m_20185_(),
                    ownerHeadY,
                    this.owner.m_20189_(),
                    CIRCLE_SPEED
            );

            // Unlike the squared checks above, m_20270_ is compared directly with 2 blocks.
            if (this.crow.m_20270_(this.owner) < SHOULDER_LANDING_DISTANCE) {
                this.crow.m_7998_(this.owner, true);
                // The mount message is broadcast only when m_5776_ is false.
                if (!this.crow.m_9236_().m_5776_()) {
                    AlexsMobs.sendMSGToAll(new MessageCrowMountPlayer(this.crow.m_19879_(), this.owner.m_19879_()));
                }
            }
        } else {
            // getCirclePos returns a point at the owner's feet level; the owner's m_20192_ plus
            // 0.2 is added below.
            Vec3 circlePoint = getCirclePos();
            this.crow.setFlying(true);
            this.crow.m_21566_().m_6849_(
                    circlePoint.f_82479_,
                    circlePoint.f_82480_ + this.owner.m_20192_() + 0.2,
                    circlePoint.f_82481_,
                    CIRCLE_SPEED
            );
        }
    }

    private Vec3 getCirclePos() {
        // One step is 0.13962634 rad, 8 degrees, so a full orbit takes 45 counted ticks. At
        // circlingTime 10 the angle is about 1.396 rad, negated when clockwise, and with
        // circleDistance 2 the offsets are 2·sin and 2·cos of it.
        float angleRadians = CIRCLE_ANGLE_PER_TICK * (clockwise ? -this.circlingTime : this.circlingTime);
        double offsetX = this.circleDistance * Mth.m_14031_(angleRadians);
        double offsetZ = this.circleDistance * Mth.m_14089_(angleRadians);

        Vec3 orbitPoint = new Vec3(
                this.owner.m_20185_() + offsetX,
                this.owner.m_20186_(),
                this.owner.m_20189_() + offsetZ
        );

        // If m_46859_ rejects the orbit block, the owner's own position is returned instead.
        return this.crow.m_9236_().m_46859_(AMBlockPos.fromVec3(orbitPoint))
                ? orbitPoint
                : this.owner.m_20182_();
    }

    private boolean tryTeleportNearOwner() {
        BlockPos ownerPos = this.owner.m_20183_();

        for (int attempt = 0; attempt < TELEPORT_ATTEMPTS; attempt++) {
            // Candidates are offset from the owner's block by m_216332_ between -3 and 3 on x and
            // z and between 0 and 2 on y.
            int x = ownerPos.m_123341_() + this.crow.m_217043_().m_216332_(-3, 3);
            int y = ownerPos.m_123342_() + this.crow.m_217043_().m_216332_(0, 2);
            int z = ownerPos.m_123343_() + this.crow.m_217043_().m_216332_(-3, 3);

            // Skip spots right on top of the owner
            if (Math.abs(x - this.owner.m_20185_()) < 2.0 && Math.abs(z - this.owner.m_20189_()) < 2.0) {
                continue;
            }

            BlockPos targetPos = new BlockPos(x, y, z);

            // A spot is accepted only if m_45756_ passes the crow's box shifted by the offset from
            // its current block to the target block, and the target's fluid state passes m_76178_.
            boolean isValidPosition =
                    this.crow.m_9236_().m_45756_(this.crow, this.crow.m_20191_().m_82338_(targetPos.m_121996_(this.crow.m_20183_())))
                    && this.crow.m_9236_().m_6425_(targetPos).m_76178_();

            if (isValidPosition) {
                double fromX = this.crow.m_20185_();
                double fromY = this.crow.m_20186_();
                double fromZ = this.crow.m_20189_();

                // Centres the crow on the chosen block and keeps its current rotation.
                this.crow.m_7678_(x + 0.5, y, z + 0.5, this.crow.m_146908_(), this.crow.m_146909_());
                // Stops the navigator so a path from before the jump does not pull the crow back.
                this.crow.m_21573_().m_26573_();
                // The effects get the position recorded before the move.
                PetTeleportHelper.playTeleportEffects(this.crow, fromX, fromY, fromZ);
                return true;
            }
        }

        return false;
    }
}
