package net.lanneza.coralinesystems.mixin.entity;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.entity.ai.FishFleePlayerGoal;
import net.lanneza.coralinesystems.entity.ai.FishLureGoal;
import net.lanneza.coralinesystems.entity.ai.LurableFish;
import net.lanneza.coralinesystems.registry.CoralineTags;
import net.lanneza.coralinesystems.registry.CoralineTriggers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds lure attraction and player-fleeing goals to tagged fish, plus an extra swim acceleration
 * set by the lure. Also handles reel-out interactions.
 */
@Mixin(AbstractFish.class)
public abstract class AbstractFishMixin extends WaterAnimal implements LurableFish {

    /**
     * Read and written only through the LurableFish methods; null when no hook is luring this
     * fish.
     */
    @Unique @Nullable private FishingHook coraline$lureHook;
    /**
     * Extra velocity added per tick while swimming; 0 or below turns the boost off.
     */
    @Unique private double coraline$extraSwimAcceleration;
    /**
     * Never null while coraline$reelTicks is above 0, because startReel sets both together; aiStep
     * dereferences it without a null check.
     */
    @Unique @Nullable private Entity coraline$reelTarget;
    /**
     * Counts down from 60 in aiStep; reaching 0 ends the reel, whether or not the fish landed.
     */
    @Unique private int coraline$reelTicks;
    @Unique private boolean coraline$reelLaunched;
    /**
     * Ticks since launch; the landing check ignores the first two airborne ticks.
     */
    @Unique private int coraline$flightTicks;
    @Unique private double coraline$flightSpeedX;
    @Unique private double coraline$flightSpeedZ;

    protected AbstractFishMixin(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    // Register goals on any fish entity in the tag, override pre-existing entity-fleeing AI.
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void coraline$registerFishGoals(CallbackInfo ci) {
        // Untagged fish types keep their original goals unchanged.
        if (!this.m_6095_().m_204039_(CoralineTags.FISH)) {
            return;
        }

        AbstractFish fish = (AbstractFish)(Object) this;

        // Remove pre-existing AvoidEntityGoal flee goals.
        this.f_21345_.m_148105_().removeIf(p -> p.m_26015_() instanceof AvoidEntityGoal);

        // Attract AI at priority 1 (before flee at priority 2)
        this.f_21345_.m_25352_(1, new FishLureGoal(fish));

        // Flee AI at priority 2
        this.f_21345_.m_25352_(2, new FishFleePlayerGoal(fish));
    }

    // Swimming velocity boost from the extra acceleration set by the lure.
    @Inject(method = "travel", at = @At("HEAD"))
    private void coraline$boostSwimming(Vec3 travelVector, CallbackInfo ci) {
        if (coraline$extraSwimAcceleration > 0.0 && this.m_21515_() && this.m_20069_()) {
            if (!this.m_21573_().m_26571_()) {
                Vec3 look = this.m_20171_(0.0F, this.m_146908_());
                this.m_20256_(this.m_20184_().m_82549_(look.m_82490_(coraline$extraSwimAcceleration)));
            }
        }
    }

    /**
     * Runs before the rest of aiStep, for at most 60 ticks per reel.
     */
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void coraline$applyReelPull(CallbackInfo ci) {
        if (coraline$reelTicks <= 0) return;
        coraline$reelTicks--;

        // A target failing this check ends the reel at once, with no stat or trigger.
        if (!coraline$reelTarget.m_6084_()) {
            coraline$reelTicks = 0;
            return;
        }

        // First tick out of the water — compute ballistic trajectory once.
        if (!coraline$reelLaunched && !m_20069_()) {
            // Runs only once per reel, because coraline$reelLaunched stays true until startReel
            // resets it.
            coraline$launchTowardsAngler();
        }

        if (coraline$reelLaunched) {
            // Airborne: hold the stored horizontal velocity unless blocked; gravity and drag
            // shape the vertical arc.
            coraline$flightTicks++;

            boolean grounded = coraline$flightTicks >= 3 && m_20096_() && !m_20069_();
            if (grounded) {
                // Only a ServerPlayer target gets the stat and trigger; for any other target the
                // reel just ends.
                if (coraline$reelTarget instanceof ServerPlayer reelPlayer) {
                    reelPlayer.m_36220_(Stats.f_12939_);
                    CoralineTriggers.FISH_REELED_OUT.trigger(reelPlayer);
                }
                coraline$reelTicks = 0;
                return;
            }

            // Reapplied every tick so drag cannot shorten the horizontal distance; skipped while
            // f_19862_ is set, which leaves the current motion unchanged.
            if (!this.f_19862_) {
                this.m_20334_(coraline$flightSpeedX, m_20184_().f_82480_, coraline$flightSpeedZ);
            }
            this.f_19812_ = true;

        } else {
            Vec3 vel = m_20184_();
            double dx = coraline$reelTarget.m_20185_() - m_20185_();
            double dz = coraline$reelTarget.m_20189_() - m_20189_();
            double horiz = Math.sqrt(dx * dx + dz * dz);

            // Steer horizontal velocity towards the angler while farther than 1.5 blocks.
            double reelVx = vel.f_82479_;
            double reelVz = vel.f_82481_;
            // Within 1.5 blocks the horizontal velocity is left as is, which also avoids dividing
            // by a horiz near zero.
            if (horiz > 1.5) {
                reelVx = Mth.m_14139_(0.5, vel.f_82479_, (dx / horiz) * 0.45);
                reelVz = Mth.m_14139_(0.5, vel.f_82481_, (dz / horiz) * 0.45);
            }

            // Keep at least 0.4 upward velocity to lift the fish out of the water.
            m_20334_(reelVx, Math.max(vel.f_82480_, 0.4), reelVz);
            f_19812_ = true;
        }
    }

    @Unique
    private void coraline$launchTowardsAngler() {
        double dx = coraline$reelTarget.m_20185_() - m_20185_();
        double dz = coraline$reelTarget.m_20189_() - m_20189_();
        double horiz = Math.sqrt(dx * dx + dz * dz);

        // Land about one block short of the angler, at most 14 blocks away.
        double targetDist = Mth.m_14008_(horiz - 1.0, 0.0, 14.0);
        // Example: an angler 10 blocks higher is aimed at as if he were 4 blocks higher.
        double dy = Mth.m_14008_(coraline$reelTarget.m_20186_() - m_20186_(), -6.0, 4.0);

        // Flight time grows with distance and height gain, capped at 22 ticks.
        double outTicks = 6.0 + targetDist * 0.7 + Math.max(0.0, dy) * 1.0;
        // Example: horiz 11 and dy 2 give targetDist 10 and 6 + 7 + 2 = 15 ticks. Since both terms
        // are never negative, flightTicks always stays within 6..22.
        int flightTicks = (int) Math.round(Math.min(outTicks, 22.0));

        // Vanilla gravity: vy = (vy - 0.08) * 0.98 per tick, approaching -3.92.
        // Required initial vy launchVelocityY = (dy + 3.92 * flightTicks) * 0.02 / (1 - 0.98^flightTicks) - 3.92.
        double g = 0.08, d = 0.98;
        // 0.08 * 0.98 / 0.02 = 3.92.
        double terminalFall = g * d / (1.0 - d);
        // With flightTicks at least 6, denom is at least about 0.114 and never zero.
        double denom = 1.0 - Math.pow(d, flightTicks);
        // Example: dy 0 and flightTicks 10 give denom ≈ 0.183, and launchVelocityY ≈ 0.784 / 0.183 - 3.92 ≈ 0.37.
        double launchVelocityY = (dy + terminalFall * flightTicks) * (1.0 - d) / denom - terminalFall;

        // Horizontal speed that covers targetDist in flightTicks ticks along the direction to the angler.
        double vxz = targetDist / flightTicks / Math.max(horiz, 0.0001);
        coraline$flightSpeedX = dx * vxz;
        coraline$flightSpeedZ = dz * vxz;

        // Apply velocity and face the movement direction
        m_20334_(coraline$flightSpeedX, launchVelocityY, coraline$flightSpeedZ);
        float yaw = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        m_146922_(yaw);
        f_20883_ = yaw;
        this.f_19812_ = true;
        // Reset only by startReel, so a reel launches at most once.
        coraline$reelLaunched = true;
    }

    // ---- LurableFish implementation ----

    @Override
    @Nullable
    public FishingHook coraline$getLureHook() {
        return coraline$lureHook;
    }

    @Override
    public void coraline$setLureHook(@Nullable FishingHook hook) {
        coraline$lureHook = hook;
    }

    @Override
    public void coraline$setExtraSwimAcceleration(double accel) {
        coraline$extraSwimAcceleration = accel;
    }

    @Override
    public void coraline$startReel(Entity target) {
        coraline$reelTarget = target;
        // These 60 ticks cover both the pull through the water and the flight; a fish that has not
        // landed by then stops with no stat or trigger.
        coraline$reelTicks = 60;
        coraline$reelLaunched = false;
        coraline$flightTicks = 0;
    }

    @Override
    public boolean coraline$isReeling() {
        // The reel ends when the counter hits 0, whether through timeout, landing, or the target
        // check failing.
        return coraline$reelTicks > 0;
    }
}
