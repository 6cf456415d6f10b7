package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.entity.projectile.ThrownStick;

/**
 * Keep-away tactic for sugar gliders against {@link Spider} entities.
 *
 * <p>At night a glider with sticks in its stash sidesteps a nearby spider and
 * throws sticks at it from range. A spider that gets too close makes the
 * glider retreat instead.</p>
 *
 * <p>Scanning is gated behind an {@code 1/4} chance per {@code canUse()} call,
 * otherwise it would scan entity lists every single AI tick.</p>
 */
public class GliderKiteSpiderGoal extends Goal {

    private static final double THROW_RANGE = 12.0D;
    private static final double THROW_RANGE_SQ = THROW_RANGE * THROW_RANGE;
    /** Inside this range an armed glider strafes. */
    private static final double STRAFE_RANGE_SQ = 9.0D * 9.0D;
    private static final double FLEE_RANGE_SQ = 6.0D * 6.0D;
    /** Move speed used while strafing. */
    private static final double STRAFE_SPEED_MODIFIER = 0.6D;
    /** Look this far ahead for a ledge when sidestepping. */
    private static final double STRAFE_LOOK_AHEAD = 1.0D;
    private static final int THROW_COOLDOWN_TICKS = 30;
    private static final float THROW_VELOCITY = 1.4F;
    private static final float THROW_INACCURACY = 6.0F;
    /** Lob slightly up-arc so the stick doesn't nosedive into the floor. */
    private static final double ARC_COMPENSATION = 0.2D;

    private static final double FLEE_SPEED = 1.5D;
    private static final int FLEE_PATH_HORIZONTAL = 12;
    private static final int FLEE_PATH_VERTICAL = 5;
    /** How often the retreat path gets rebuilt. */
    private static final int FLEE_REPATH_TICKS = 10;
    /** Inputs handed to {@code strafeSlowly} while sidestepping. */
    private static final float STRAFE_SIDE_SPEED = 0.4F;
    private static final float STRAFE_BACK_SPEED = -0.2F;
    /** How long a glider strafes one way before flipping direction. */
    private static final int STRAFE_SWITCH_MIN_TICKS = 20;
    private static final int STRAFE_SWITCH_EXTRA_TICKS = 30;
    /** 1/N chance per {@code canUse()} call to scan for spiders. */
    private static final int SCAN_CHANCE = 4;

    private final EntitySugarGlider glider;

    private Spider target;
    private int throwCooldown;
    private int fleeRepathCooldown;
    private int strafeSwitchCooldown;
    private boolean strafeClockwise;

    public GliderKiteSpiderGoal(EntitySugarGlider glider) {
        this.glider = glider;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Nearest living spider within range, shared with other glider goals so
     * they agree on "is there a spider here".
     */
    public static Spider findNearestSpider(EntitySugarGlider glider, double range) {
        Spider closest = null;
        // Starting at range squared skips anything at or beyond range; returns null when no living
        // spider is closer.
        double closestDist = range * range;
        for (Spider spider : glider.m_9236_().m_45976_(
                Spider.class, glider.m_20191_().m_82400_(range))) {
            double dist = glider.m_20280_(spider);
            // Dead spiders are skipped; on equal distance the first one found is kept.
            if (!spider.m_6084_() || dist >= closestDist) {
                continue;
            }
            closestDist = dist;
            closest = spider;
        }
        return closest;
    }

    private boolean canThrow() {
        return !glider.m_9236_().m_46461_()
                && SugarGliderData.getSticks(glider) > 0;
    }

    /**
     * The engagement rule the goal keys on: keep the spider off us.  Close
     * quarters means retreat no matter what; at range an armed glider fights back.
     */
    private boolean shouldEngage(LivingEntity spider) {
        double distanceSq = glider.m_20280_(spider);
        if (distanceSq <= FLEE_RANGE_SQ) {
            return true;
        }
        // Only the ranged case needs line of sight. canThrow is false by day, so then only a
        // spider within 6 blocks keeps the goal going.
        return canThrow() && distanceSq <= THROW_RANGE_SQ && glider.m_142582_(spider);
    }

    @Override
    public boolean m_8036_() {
        // Cheap gating: most ticks see no spider, so only roll the scan dice.
        if (glider.m_217043_().m_188503_(this.m_186073_(SCAN_CHANCE)) != 0) {
            return false;
        }
        this.target = findNearestSpider(glider, THROW_RANGE);
        return this.target != null && shouldEngage(this.target);
    }

    @Override
    public boolean m_8045_() {
        // target is non-null here, since m_8036_ succeeds only after setting it.
        return this.target.m_6084_() && shouldEngage(this.target);
    }

    @Override
    public void m_8056_() {
        // The first throw comes after 10 ticks rather than a full 30.
        this.throwCooldown = THROW_COOLDOWN_TICKS / 3;
        // Zero makes flee() repath on its first call, because the pre-decrement drops it to -1.
        this.fleeRepathCooldown = 0;
    }

    @Override
    public void m_8041_() {
        this.glider.m_21573_().m_26573_();
        this.target = null;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        this.glider.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
        double distanceSq = this.glider.m_20280_(this.target);

        // This uses < while shouldEngage uses <=, so a spider at exactly 6 blocks keeps the goal
        // running without triggering a retreat.
        if (distanceSq < FLEE_RANGE_SQ) {
            flee();
        } else if (this.canThrow() && distanceSq < STRAFE_RANGE_SQ) {
            // At range: sidestep while throwing.
            strafe();
        } else {
            // Otherwise hold position and keep watching the spider.
            this.glider.m_21573_().m_26573_();
        }

        // The throw cooldown runs in every band, so an armed glider also throws while it flees.
        if (this.throwCooldown > 0) {
            this.throwCooldown--;
            return;
        }
        if (this.canThrow() && this.glider.m_142582_(this.target)) {
            throwStick();
        }
    }

    private void flee() {
        if (--fleeRepathCooldown > 0) {
            return;
        }
        this.fleeRepathCooldown = FLEE_REPATH_TICKS;

        // The retreat point is picked away from the spider's position, within 12 blocks
        // horizontally and 5 vertically.
        Vec3 retreatPos = DefaultRandomPos.m_148407_(glider,
                FLEE_PATH_HORIZONTAL, FLEE_PATH_VERTICAL, this.target.m_20182_());
        if (retreatPos != null) {
            this.glider.m_21573_().m_26519_(retreatPos.f_82479_, retreatPos.f_82480_, retreatPos.f_82481_, FLEE_SPEED);
        } else {
            // No valid retreat point — sidestep instead.
            float strafe = this.strafeClockwise ? STRAFE_SIDE_SPEED : -STRAFE_SIDE_SPEED;
            if (coraline$canStrafe(STRAFE_BACK_SPEED, strafe)) {
                coraline$strafeSlowly(STRAFE_BACK_SPEED, strafe);
            }
        }
    }

    /**
     * Sidestep the spider by driving the move control directly, flipping
     * direction whenever a wall or a ledge is in the way.
     */
    private void strafe() {
        this.glider.m_21573_().m_26573_();

        // The counter starts at 0, so the first strafe flips direction at once. After that the
        // side changes every 20 to 49 ticks.
        if (--this.strafeSwitchCooldown <= 0) {
            this.strafeClockwise = !this.strafeClockwise;
            this.strafeSwitchCooldown = STRAFE_SWITCH_MIN_TICKS
                    + this.glider.m_217043_().m_188503_(STRAFE_SWITCH_EXTRA_TICKS);
        }

        float strafe = this.strafeClockwise ? STRAFE_SIDE_SPEED : -STRAFE_SIDE_SPEED;
        // Back off slightly while sidestepping.
        float forward = STRAFE_BACK_SPEED;

        if (!coraline$canStrafe(forward, strafe)) {
            // Wall or ledge on this side — flip and try the other way.
            this.strafeClockwise = !this.strafeClockwise;
            this.strafeSwitchCooldown = STRAFE_SWITCH_MIN_TICKS
                    + this.glider.m_217043_().m_188503_(STRAFE_SWITCH_EXTRA_TICKS);
            strafe = -strafe;
            // Both sides are blocked, so the glider does not move this tick; navigation was
            // already stopped above.
            if (!coraline$canStrafe(forward, strafe)) {
                return;
            }
        }

        coraline$strafeSlowly(forward, strafe);
    }

    /** Feed the move control small strafe inputs at a reduced speed. */
    private void coraline$strafeSlowly(float forward, float strafe) {
        // The wanted position is the glider's own spot, which only sets the speed modifier before
        // the strafe input is applied.
        this.glider.m_21566_().m_6849_(
                this.glider.m_20185_(), this.glider.m_20186_(), this.glider.m_20189_(), STRAFE_SPEED_MODIFIER);
        this.glider.m_21566_().m_24988_(forward, strafe);
    }

    /**
     * Whether a grounded, floor-attached glider can take one step in the given
     * direction: open space without fluid ahead and solid ground below it.
     */
    private boolean coraline$canStrafe(float forward, float strafe) {
        // Only a grounded, non-gliding glider attached to the floor may strafe; otherwise both
        // flee and strafe skip the sidestep.
        if (!this.glider.m_20096_() || this.glider.isGliding()
                || this.glider.getAttachmentFacing() != Direction.DOWN) {
            return false;
        }
        // Degrees to radians. The (forward, strafe) input is rotated by yaw into world x/z and
        // normalized, so the look-ahead is exactly 1 block. At yaw 0, forward -0.2 and strafe 0.4
        // give (-0.2, 0, 0.4), which normalizes to about (-0.45, 0, 0.89).
        float yawRad = this.glider.m_146908_() * 0.017453292F;
        float sin = Mth.m_14031_(yawRad);
        float cos = Mth.m_14089_(yawRad);
        Vec3 step = new Vec3(forward * cos - strafe * sin, 0.0D,
                strafe * cos + forward * sin).m_82541_();
        BlockPos atFoot = BlockPos.m_274561_(this.glider.m_20185_() + step.f_82479_ * STRAFE_LOOK_AHEAD,
                this.glider.m_20186_(), this.glider.m_20189_() + step.f_82481_ * STRAFE_LOOK_AHEAD);
        BlockPos belowFoot = atFoot.m_7495_();
        Level level = this.glider.m_9236_();
        // Both cells must be free of fluid, the foot cell must have no collision, and the cell
        // below must have some.
        return level.m_6425_(atFoot).m_76178_()
                && level.m_6425_(belowFoot).m_76178_()
                && level.m_8055_(atFoot).m_60812_(level, atFoot).m_83281_()
                && !level.m_8055_(belowFoot).m_60812_(level, belowFoot).m_83281_();
    }

    private void throwStick() {
        this.throwCooldown = THROW_COOLDOWN_TICKS;
        // canThrow guaranteed at least one stick, so the count never drops below 0.
        SugarGliderData.setSticks(glider, SugarGliderData.getSticks(glider) - 1);

        ThrownStick stick = new ThrownStick(this.glider.m_9236_(), this.glider);
        double dx = this.target.m_20185_() - this.glider.m_20185_();
        // The aim is at half the spider's height, measured from the stick's spawn height.
        double dy = this.target.m_20227_(0.5D) - stick.m_20186_();
        double dz = this.target.m_20189_() - this.glider.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // Lift grows with horizontal distance: at 10 blocks the aim is raised by 2.
        stick.m_6686_(dx, dy + horizontalDistance * ARC_COMPENSATION, dz,
                THROW_VELOCITY, THROW_INACCURACY);
        this.glider.m_9236_().m_7967_(stick);
        this.glider.m_5496_(SoundEvents.f_12473_, 0.6F, 1.4F);
    }
}
