package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Daytime sleep for sugar gliders: the glider flutters to a nearby sky-open
 * spot on top of leaves and sleeps there until night falls, it gets hurt or
 * a spider comes close.
 */
public class GliderSleepGoal extends Goal {

    /** How far the perch hunt sweeps out from the glider, in blocks. */
    private static final int SEARCH_RADIUS = 12;
    /** Upward extent of the vertical sweep — gliders sleep up high. */
    private static final int SEARCH_HEIGHT_UP = 14;
    /** Downward extent of the vertical sweep. */
    private static final int SEARCH_HEIGHT_DOWN = 3;
    /** Random candidate columns sampled per sleep attempt. */
    private static final int SEARCH_ATTEMPTS = 8;
    /** Odds (1/N) per eligible AI tick that the glider decides to sleep. */
    private static final int START_CHANCE = 100;
    /** Flutter speed toward the perch spot, in blocks per tick. */
    private static final double FLUTTER_SPEED = 0.5D;
    /** Extra launch height when the flutter starts from the ground. */
    private static final double GROUND_LIFT = 0.4D;
    /** Squared distance at which gliding to the perch is pointless and we just settle. */
    private static final double LAND_DISTANCE_SQ = 1.0D;
    /** Squared distance at which the glider is close enough to bed down. */
    private static final double SETTLE_DISTANCE_SQ = 1.5D;
    /** Gives up an approach that somehow never lands, so the glider isn't stuck fluttering forever. */
    private static final int APPROACH_TIMEOUT_TICKS = 200;
    /** A spider this close wakes a sleeping glider and keeps one awake in the first place. */
    private static final double SPIDER_ALARM_RANGE = 8.0D;
    /**
     * The spider scan runs only on ticks where tickCount mod 10 is 0 or 1, so
     * goal evaluation on alternate ticks still reaches it once per window.
     */
    private static final int ALARM_CHECK_INTERVAL_TICKS = 10;

    private final EntitySugarGlider glider;
    private BlockPos perchSpot;
    private int approachTicks;

    public GliderSleepGoal(EntitySugarGlider glider) {
        this.glider = glider;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean isSpiderNearby() {
        return GliderKiteSpiderGoal.findNearestSpider(this.glider, SPIDER_ALARM_RANGE) != null;
    }

    private boolean isDisturbed() {
        // A glider that was recently hurt or has a recorded attacker neither falls asleep nor
        // stays asleep.
        return this.glider.f_20916_ > 0 || this.glider.m_21188_() != null;
    }

    private boolean isPerchSpot(BlockPos pos) {
        // The floor must carry the tag, the spot and the block above must be empty, and the spot
        // must see the sky.
        if (!this.glider.m_9236_().m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13035_)) {
            return false;
        }
        if (!this.glider.m_9236_().m_46859_(pos)
                || !this.glider.m_9236_().m_46859_(pos.m_7494_())) {
            return false;
        }
        return this.glider.m_9236_().m_45527_(pos);
    }

    private boolean hasClearFlight(BlockPos perch) {
        ClipContext ray = new ClipContext(
                this.glider.m_146892_(),
                Vec3.m_82512_(perch),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this.glider
        );
        // The ray runs from the eyes to the perch centre and must hit no block collider.
        return this.glider.m_9236_().m_45547_(ray).m_6662_() == HitResult.Type.MISS;
    }

    private BlockPos findPerchSpot() {
        BlockPos here = this.glider.m_20183_();
        // The glider's own position is accepted without the flight ray test.
        if (isPerchSpot(here)) {
            return here;
        }
        BlockPos.MutableBlockPos scan = new BlockPos.MutableBlockPos();
        // Test a handful of random perches and bail as soon as one is reachable
        // and clear of terrain.
        for (int i = 0; i < SEARCH_ATTEMPTS; i++) {
            // Offsets run from -12 to 12 inclusive.
            int x = here.m_123341_() + this.glider.m_217043_().m_188503_(SEARCH_RADIUS * 2 + 1) - SEARCH_RADIUS;
            int z = here.m_123343_() + this.glider.m_217043_().m_188503_(SEARCH_RADIUS * 2 + 1) - SEARCH_RADIUS;
            // Scanning top-down makes the highest perch in a column win. That is 18 cells per
            // column and up to 144 over 8 columns.
            for (int y = here.m_123342_() + SEARCH_HEIGHT_UP; y >= here.m_123342_() - SEARCH_HEIGHT_DOWN; y--) {
                scan.m_122178_(x, y, z);
                if (isPerchSpot(scan) && hasClearFlight(scan)) {
                    // scan is mutable and reused, so an immutable copy is returned.
                    return scan.m_7949_();
                }
            }
        }
        return null;
    }

    @Override
    public boolean m_8036_() {
        // Night clears a leftover sleeping flag, even when this goal is not running.
        if (!this.glider.m_9236_().m_46461_()) {
            if (SugarGliderData.isSleeping(this.glider)) {
                SugarGliderData.setSleeping(this.glider, false);
            }
            return false;
        }
        if (isDisturbed() || isSpiderNearby()) {
            return false;
        }
        // Resuming sleep needs no perch; tick returns early while sleeping, so a null perchSpot is
        // never read.
        if (SugarGliderData.isSleeping(this.glider)) {
            return true;
        }
        // Only roll for a fresh perch while on the ground.
        if (!this.glider.m_20096_()
                || this.glider.m_217043_().m_188503_(this.m_186073_(START_CHANCE)) != 0) {
            return false;
        }
        this.perchSpot = findPerchSpot();
        return this.perchSpot != null;
    }

    @Override
    public boolean m_8045_() {
        if (!this.glider.m_9236_().m_46461_() || isDisturbed()) {
            return false;
        }
        if (SugarGliderData.isSleeping(this.glider)) {
            // Poll for spiders only every ALARM_CHECK_INTERVAL_TICKS — this
            // method runs on every goal evaluation while asleep, so the scan
            // has to stay cheap.
            return this.glider.f_19797_ % ALARM_CHECK_INTERVAL_TICKS >= 2 || !isSpiderNearby();
        }
        // An approach that has not settled within 200 ticks ends the goal.
        return this.approachTicks < APPROACH_TIMEOUT_TICKS;
    }

    @Override
    public void m_8056_() {
        this.approachTicks = 0;
        if (SugarGliderData.isSleeping(this.glider)) {
            holdStill();
        }
    }

    @Override
    public void m_8041_() {
        // Every stop clears the sleep flag, whether from nightfall, damage, a spider or a timeout.
        SugarGliderData.setSleeping(this.glider, false);
        this.glider.setGliding(false);
        this.glider.m_21573_().m_26573_();
        this.perchSpot = null;
    }

    @Override
    public void m_8037_() {
        if (SugarGliderData.isSleeping(this.glider)) {
            return;
        }
        this.approachTicks++;
        Vec3 perch = Vec3.m_82539_(this.perchSpot);
        double distanceSq = this.glider.m_20182_().m_82557_(perch);

        // The settle check must come first: on the ground within about 1.22 blocks the glider
        // sleeps, and the landing branch handles an airborne glider within 1 block.
        if (this.glider.m_20096_() && distanceSq < SETTLE_DISTANCE_SQ) {
            SugarGliderData.setSleeping(this.glider, true);
            holdStill();
        } else if (distanceSq < LAND_DISTANCE_SQ) {
            // Close enough — kill the glide and drop straight down to land.
            this.glider.setGliding(false);
            // Horizontal speed is cut to 20% and vertical is kept, so the glider drops onto the
            // spot.
            this.glider.m_20256_(this.glider.m_20184_().m_82542_(0.2D, 1.0D, 0.2D));
        } else {
            flutterToward(perch);
        }
    }

    /** Point the body at the perch and apply a velocity toward it. */
    private void flutterToward(Vec3 perch) {
        Vec3 velocity = perch.m_82546_(this.glider.m_20182_())
                .m_82541_()
                .m_82490_(FLUTTER_SPEED);
        if (this.glider.m_20096_()) {
            // Lift off the floor first.
            velocity = velocity.m_82520_(0.0D, GROUND_LIFT, 0.0D);
        }
        this.glider.m_20256_(velocity);

        // Face the flight direction and flip on the gliding flag so the wings
        // show during the approach.
        double horizontal = velocity.m_165924_();
        // Radians to degrees; pitch is the negated climb angle, and 90 is subtracted to turn the
        // atan2 angle into entity yaw.
        this.glider.m_146926_((float) (-Mth.m_14136_(velocity.f_82480_, horizontal) * 57.29577951308232));
        this.glider.m_146922_((float) (Mth.m_14136_(velocity.f_82481_, velocity.f_82479_) * 57.29577951308232) - 90.0F);
        this.glider.setGliding(true);
    }

    /** Freeze in place once bedded down. */
    private void holdStill() {
        this.glider.m_21573_().m_26573_();
        this.glider.setGliding(false);
        // The wanted position is the current spot at speed 0, so the move control stays put.
        this.glider.m_21566_().m_6849_(
                this.glider.m_20185_(), this.glider.m_20186_(), this.glider.m_20189_(), 0.0D);
    }
}
