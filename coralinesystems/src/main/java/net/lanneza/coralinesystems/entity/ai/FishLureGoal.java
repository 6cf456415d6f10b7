package net.lanneza.coralinesystems.entity.ai;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps a fish guided toward the hook that lures it.
 * Only runs while {@link LurableFish#coraline$getLureHook()} != null.
 *
 * The fish hesitates (stops swimming) on ~40% of approach attempts to simulate cautious behaviour,
 * and accelerates only moderately so it doesn't snap instantly onto the hook.
 */
public class FishLureGoal extends Goal {

    private final AbstractFish fish;
    private int repathCooldown;
    private boolean hesitationRolled;
    private int hesitationTicks;

    public FishLureGoal(AbstractFish fish) {
        this.fish = fish;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return ((LurableFish) this.fish).coraline$getLureHook() != null;
    }

    @Override
    public boolean m_8045_() {
        // The goal keeps running exactly as long as the lure hook stays set.
        return m_8036_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        // Hesitation state is reset only here, so it is rolled once per run of the goal, not once
        // per re-approach.
        this.repathCooldown = 0;
        this.hesitationRolled = false;
        this.hesitationTicks = 0;
        // Keep swim acceleration low so fish doesn't snap to the hook immediately
        ((LurableFish) this.fish).coraline$setExtraSwimAcceleration(0.02);
    }

    @Override
    public void m_8041_() {
        this.fish.m_21573_().m_26573_();
        ((LurableFish) this.fish).coraline$setExtraSwimAcceleration(0.0);
    }

    @Override
    public void m_8037_() {
        FishingHook hook = ((LurableFish) this.fish).coraline$getLureHook();
        if (hook == null) return;

        // Hooked: swim away from the angler
        if (hook.m_37170_() == this.fish) {
            // Navigation is stopped so the manual velocity below is not overridden by a path.
            this.fish.m_21573_().m_26573_();
            Entity angler = hook.m_19749_();
            if (angler == null) return;

            double dx = this.fish.m_20185_() - angler.m_20185_();
            double dz = this.fish.m_20189_() - angler.m_20189_();
            // A floor of 0.0001 avoids division by zero when the fish is directly above or below
            // the angler.
            double len = Math.max(Math.sqrt(dx * dx + dz * dz), 0.0001);
            Vec3 velocity = this.fish.m_20184_();
            // The horizontal pull is 0.18 per call away from the angler, and the existing Y
            // velocity is kept.
            Vec3 pulled = new Vec3(dx / len * 0.18, velocity.f_82480_, dz / len * 0.18);
            // Velocity moves 20% of the way toward the pull each call, so the escape builds up
            // gradually.
            this.fish.m_20256_(velocity.m_165921_(pulled, 0.2));

            this.updateRotation(dx, dz);
            return;
        }

        // Approach: move toward the hook
        this.fish.m_21563_().m_24960_(hook, 30.0f, 30.0f);

        // Aim slightly below the hook
        Vec3 hookPos = new Vec3(hook.m_20185_(), hook.m_20186_() - 0.3, hook.m_20189_());
        // The target is 0.3 below the hook and is measured from the fish's m_146892_ position.
        Vec3 toTarget = hookPos.m_82546_(this.fish.m_146892_());
        double dist = toTarget.m_82553_();

        // Too far: navigate via pathfinding
        if (dist > 3.0) {
            // repathCooldown starts at 0, so the first far call paths at once. After that, paths
            // are refreshed every m_183277_(10) calls.
            if (--this.repathCooldown <= 0) {
                this.repathCooldown = this.m_183277_(10);
                this.fish.m_21573_().m_26519_(hookPos.f_82479_, hookPos.f_82480_, hookPos.f_82481_, 1.0);
            }
            return;
        }

        // Close enough: switch to direct swim regardless of navigator done-state
        this.fish.m_21573_().m_26573_();

        // Roll hesitation once per approach: ~40% chance fish stops swimming for 15-50 ticks
        if (!this.hesitationRolled) {
            // The flag is set before the roll, so a failed roll is not retried during this run.
            this.hesitationRolled = true;
            if (this.fish.m_217043_().m_188501_() < 0.40f) {
                this.hesitationTicks = Mth.m_216271_(this.fish.m_217043_(), 15, 50);
            }
        }

        if (this.hesitationTicks > 0) {
            this.hesitationTicks--;
            Vec3 velocity = this.fish.m_20184_();
            // Damping by 0.85 per call leaves about 9% of the speed after 15 calls (0.85^15 ≈
            // 0.087).
            this.fish.m_20256_(velocity.m_82490_(0.85));
            return;
        }

        // Swim toward hook (slow approach speed to avoid snapping on)
        Vec3 direction = toTarget.m_82541_().m_82490_(0.12);
        // Velocity blends 30% toward a fixed 0.12-length step toward the target.
        this.fish.m_20256_(this.fish.m_20184_().m_165921_(direction, 0.3));
        this.updateRotation(toTarget.f_82479_, toTarget.f_82481_);
    }

    private void updateRotation(double dx, double dz) {
        // The -90 offset turns the direction angle into the yaw frame used by m_146922_.
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        this.fish.m_146922_(Mth.m_14189_(0.3f, this.fish.m_146908_(), yaw));
        // f_20883_ is copied from the new yaw so both stay in step.
        this.fish.f_20883_ = this.fish.m_146908_();
    }
}
