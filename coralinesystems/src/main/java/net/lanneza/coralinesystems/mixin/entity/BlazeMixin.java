package net.lanneza.coralinesystems.mixin.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.mixin.accessor.BlazeAccessor;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that overhauls the Blaze's sound, targeting, attacks and movement.
 *
 * <ul>
 *   <li>The ambient sound is replaced with {@link CoralineSounds#BLAZE_SONG}.</li>
 *   <li>When a Blaze survives damage it is launched upwards.</li>
 *   <li>Cyan sparkle particles are spawned around the Blaze on the client, and the particles
 *       spawned by {@code Blaze#aiStep} are suppressed.</li>
 *   <li>The attack goal is replaced by {@link CoralineBlazeAttackGoal}, which fires longer volleys,
 *       and the target goal only picks players within 24 blocks.</li>
 *   <li>While it has a target, the Blaze periodically strafes in a random direction, sometimes
 *       surging towards or away from the target.</li>
 * </ul>
 */
@Mixin(Blaze.class)
public abstract class BlazeMixin extends Monster
{
    // ── Movement-tuning constants (balance tweaks safe to tune) ───────────────

    /**
     * How far Blazes can zone in on the player (or can begin attempting to track them down).
     */
    @Unique private static final   double PLAYER_TARGET_RANGE = 24.0D;

    /**
     * Strafe period: ticks between each lateral jink (12 ticks ≈ 0.6 s).
     * Shorter → more frequent direction changes → harder to predict.
     */
    @Unique private static final   int    STRAFE_INTERVAL       = 12;

    /**
     * Horizontal speed added (in block/tick) on each strafe pulse.
     */
    @Unique private static final   float  STRAFE_STRENGTH       = 0.22f;

    // ── Speed burst ──────────────────────────────────────────────────────────

    /**
     * Probability that a Blaze surges toward or away from its target on any given strafe pulse.
     *
     * <p>18 % means a Blaze will still zig-zag most of the time, maintaining
     * unpredictability.</p>
     */
    @Unique private static final   float  BURST_CHANCE          = 0.18f;

    /**
     * Needed only so this abstract class compiles as a subclass of Monster. Mixin does not add
     * this constructor to Blaze, so it never runs.
     */
    protected BlazeMixin(EntityType<? extends Monster> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * Replaces the Blaze's ambient sound with the custom {@link CoralineSounds#BLAZE_SONG} track.
     */
    @Inject(method = "getAmbientSound", at = @At("HEAD"), cancellable = true)
    private void coraline$replaceSong(CallbackInfoReturnable<SoundEvent> cir)
    {
        // Setting a return value on this cancellable HEAD injection skips the vanilla body, so the
        // vanilla ambient sound is never returned.
        cir.setReturnValue(CoralineSounds.BLAZE_SONG.get());
    }

    /**
     * Launches the Blaze upwards at {@code 1.4}-{@code 1.6} block/tick when it survives damage
     * (server side only).
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount)
    {
        // The parent handles the hit first, so health is read after the damage. A rejected hit or
        // a killing blow leaves the motion untouched.
        final boolean wasHurt = super.m_6469_(source, amount);
        if (wasHurt && !m_9236_().f_46443_ && m_21223_() > 0.0f)
        {
            // Keep the horizontal motion and replace the vertical motion with an upward boost.
            final double boost = 1.4D + f_19796_.m_188500_() * 0.2D;
            final Vec3 vec3 = m_20184_();
            // Horizontal motion is kept and only the vertical part is overwritten, with a boost in
            // [1.4, 1.6). A roll of 0.5 gives 1.5, whatever the Blaze was already doing
            // vertically.
            m_20334_(vec3.f_82479_, boost, vec3.f_82481_);
            f_19812_ = true;
        }
        return wasHurt;
    }

    /**
     * Spawns cyan {@link net.lanneza.coralinesystems.registry.CoralineParticles#BLAZE_SPARKLE}
     * particles at random locations within and around the Blaze's hitbox every so often.
     */
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void coraline$spawnCyanSparkles(CallbackInfo ci)
    {
        // Client-side only
        if (!m_9236_().f_46443_) return;

        // Spawn roughly every 4 ticks (25 % chance per tick ≈ once per 4 ticks on average)
        if (f_19796_.m_188503_(4) != 0) return;

        // Random offsets close to the Blaze's hitbox
        final int count = 1 + f_19796_.m_188503_(2); // 1-2 particles per burst
        // One or two particles on roughly one tick in four gives about 0.25 × 1.5 = 0.375
        // particles per tick on average.
        for (int i = 0; i < count; i++)
        {
            // X and Z offsets fall within ±0.3 of the Blaze's position, and Y falls 0 to 1.2 above
            // it.
            final double ox = (f_19796_.m_188500_() - 0.5D) * 0.6D;
            final double oy =  f_19796_.m_188500_() * 1.2D;
            final double oz = (f_19796_.m_188500_() - 0.5D) * 0.6D;

            // This call sits in the injected handler, not in aiStep's own body, so the addParticle
            // redirect below does not swallow it. That redirect demands exactly one addParticle
            // call in aiStep (require and allow of 1). The last three arguments give a slow upward
            // drift of 0.02.
            m_9236_().m_7106_(
                CoralineParticles.BLAZE_SPARKLE.get(),
                m_20185_() + ox,
                m_20186_() + oy,
                m_20189_() + oz,
                0.0D, 0.02D, 0.0D);
        }
    }

    /**
     * Swaps out the Blaze's goals: replaces the targeting goal at {@code priority 2} with one that
     * targets players within 24 blocks, and the attack goal at {@code priority 4} with the
     * {@link CoralineBlazeAttackGoal}, for longer volleys of fireballs.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void coraline$replaceGoals(CallbackInfo ci)
    {
        // goalSelector: priority 4 = attack goal.
        // targetSelector: priority 2 = player target goal.

        f_21345_.m_148105_().removeIf(w -> w.m_26012_() == 4);
        // removeIf drops every goal at these priorities, not only the vanilla attack and target
        // goals. Removal must come before the adds below, or the replacements would be removed
        // too.
        f_21346_.m_148105_().removeIf(w -> w.m_26012_() == 2);

        // Both adds run at the tail of registerGoals, after vanilla has added its goals, so at
        // this point the replacements are the only goals at priorities 4 and 2.
        f_21345_.m_25352_(4, new CoralineBlazeAttackGoal((Blaze) (Object) this));
        // 576 is 24 squared, comparing squared distance against the 24-block player range. 10 is
        // the random check interval, and the first true requires line of sight.
        f_21346_.m_25352_(2, new net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, entity -> entity.m_20280_(this) <= 576.0D));
    }

    /**
     * Suppresses the particles emitted by {@code Blaze#aiStep}.
     */
    @Redirect(
        method = "aiStep",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"),
        require = 1,
        allow = 1
    )
    private void coraline$suppressSmokeParticles(Level instance, net.minecraft.core.particles.ParticleOptions particleData, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed){}

    /**
     * Adds an unpredictable zig-zag strafing pattern to the Blaze's movement.
     *
     * <p>After the server AI step, a horizontal velocity kick of {@link #STRAFE_STRENGTH}
     * in a random direction is added every {@link #STRAFE_INTERVAL} ticks while the Blaze
     * has a target.</p>
     *
     * <p><b>Speed burst</b>
     * With {@link #BURST_CHANCE}, an extra kick along the direction to the target is added,
     * either towards or away from it.</p>
     */
    @Inject(method = "customServerAiStep", at = @At("TAIL"))
    private void coraline$zigZagStrafe(CallbackInfo ci)
    {
        final LivingEntity target = m_5448_();
        if (target == null) return;
        // Pulses fall only when the counter is a multiple of STRAFE_INTERVAL (0, 12, 24, …), so a
        // newly gained target may wait up to 11 ticks for the first kick.
        if (this.f_19797_ % STRAFE_INTERVAL != 0) return;

        // Random horizontal direction
        final double angle = f_19796_.m_188500_() * Math.PI * 2.0D;
        // Cos and sin of one angle give a vector of length STRAFE_STRENGTH in any direction. An
        // angle of π/2 gives X of about 0 and Z of 0.22.
        double strafeX = Math.cos(angle) * STRAFE_STRENGTH;
        double strafeZ = Math.sin(angle) * STRAFE_STRENGTH;

        // Occasional surge along the direction to the target.
        // Only the horizontal components are used.
        if (f_19796_.m_188501_() < BURST_CHANCE)
        {
            // The direction is normalised in 3D but only X and Z are used. A target far above or
            // below yields a weaker surge, and one straight overhead gives almost none.
            final Vec3 toTarget = target.m_20182_()
                .m_82546_(this.m_20182_())
                .m_82541_();
            // Half chance burst backward, half burst forward; adds depth variety
            final double burst = f_19796_.m_188499_() ? -0.30D : 0.25D;
            // A negative burst pushes away from the target. With the target along +X on the same
            // level, -0.30 changes X by -0.30 and 0.25 changes it by +0.25, on top of the random
            // kick.
            strafeX += toTarget.f_82479_ * burst;
            strafeZ += toTarget.f_82481_ * burst;
        }

        // Add the kick to the current velocity.
        this.m_20256_(this.m_20184_().m_82520_(strafeX, 0.0D, strafeZ));
    }


    /**
     * A replacement for the vanilla Blaze attack goal, with tweaks.
     *
     * <ul>
     *   <li>A {@code 25}-tick charge-up, then a shot every {@code 3} ticks on attack steps
     *       {@code 2} to {@code 8}.</li>
     *   <li>A barrage break of {@code 60} ticks follows each volley.</li>
     * </ul>
     */
    @Unique
    private static final class CoralineBlazeAttackGoal extends Goal
    {
        /** Ticks spent charging before each volley. */
        private static final int CHARGE_DURATION   = 25;
        /** Last attack step of a volley; shots are fired on steps 2 to this value. */
        private static final int LAST_FIRING_STEP   =  8;
        /** Ticks between consecutive shots. */
        private static final int TICKS_BETWEEN_SHOTS =  3;
        /** Ticks before next volley after firing is done. */
        private static final int TICKS_AFTER_VOLLEY  = 60;

        private final Blaze       blaze;
        private final BlazeAccessor accessor;

        /**
         * Counts down each tick. Once it reaches 0 or below, the next action happens.
         */
        private int  attackTime  = 0;
        /**
         * Current step within the current volley:
         * {@code 0} = idle, {@code 1} = charge-up,
         * {@code 2 … LAST_FIRING_STEP} while firing; the step after that sets the longer cooldown and resets to {@code 0}.
         */
        private int  attackStep  = 0;
        /**
         * Counts how many consecutive ticks the blaze can't see its target; the blaze stops
         * following it after 5 ticks.
         */
        private int  lastSeen    = 0;

        /**
         * Claiming MOVE and LOOK keeps other goals that need those flags from running alongside
         * this one.
         */
        CoralineBlazeAttackGoal(Blaze blaze)
        {
            this.blaze    = blaze;
            // The cast goes through Object because Blaze does not declare BlazeAccessor at compile
            // time. A mixin adds the interface when the class loads.
            this.accessor = (BlazeAccessor)(Object) blaze;
            this.m_7021_(java.util.EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /** Can start whenever the blaze has a living target it can attack. */
        @Override
        public boolean m_8036_()
        {
            final LivingEntity target = blaze.m_5448_();
            return target != null && target.m_6084_() && blaze.m_6779_(target);
        }
        /**
         * Resets the step so every volley starts from the charge-up
         * phase.
         */
        @Override
        public void m_8056_() { attackStep = 0; }
        /** Cleans up when the goal stops (target lost or goal deselected). */
        @Override
        public void m_8041_() { accessor.coraline$setCharged(false); lastSeen = 0; }
        public boolean m_183429_() { return true; }
        /**
         * Runs every tick while the goal is active.
         *
         * <p>Attacks in melee when the target is very close; otherwise, while the target is within
         * follow range and visible, charges up and fires volleys of small fireballs; otherwise keeps
         * moving towards a recently seen target.</p>
         */
        @Override
        public void m_8037_()
        {
            // The timer counts down every tick, even with no target, and may go negative. Every
            // check below uses <= 0, so after a long pause the next action fires at once.
            this.attackTime--;

            final LivingEntity target = blaze.m_5448_();
            if (target == null) return;

            final boolean hasLos = blaze.m_21574_().m_148306_(target);
            if (hasLos)
            {
                lastSeen = 0;
            }
            else
            {
                // lastSeen is reset only by sight or when the goal stops, and is only ever
                // compared against 5.
                ++lastSeen;
            }

            final double distSqr = blaze.m_20280_(target);

            // 4.0 is 2 blocks squared.
            if (distSqr < 4.0D)
            {
                // Blaze is very close to target: melee attack, hold position.
                if (hasLos && this.attackTime <= 0)
                {
                    // Melee and the volley share attackTime. A melee swing delays the next volley
                    // step by 20 ticks without resetting attackStep or the charged flag.
                    this.attackTime = 20;
                    blaze.m_7327_(target);
                }
                blaze.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
            }
            else if (distSqr < followDistanceSqr() && hasLos)
            {
                // Blaze is in firing range and can see the target. Try to shoot fireballs.
                // Charge-up → rapid-fire → barrage-break loop.
                final double dX = target.m_20185_() - blaze.m_20185_();
                final double dY = target.m_20227_(0.5D) - blaze.m_20227_(0.5D);
                final double dZ = target.m_20189_() - blaze.m_20189_();

                // Uninterrupted cycle: step 1 charges for 25 ticks, and steps 2 to 8 fire 7 shots
                // 3 ticks apart (ticks 25 to 43). Step 9 at tick 46 starts the 60-tick break, and
                // step 1 comes again at tick 106.
                if (this.attackTime <= 0)
                {
                    // Advance to the next step
                    ++this.attackStep;

                    if (this.attackStep == 1)
                    {
                        // ── Phase START: begin charging ──────────────────────────────────────
                        this.attackTime = CHARGE_DURATION;
                        // The charged flag stays true from the charge-up through all shots. It is
                        // cleared only by the break step or by m_8041_.
                        accessor.coraline$setCharged(true);
                    }
                    else if (this.attackStep <= LAST_FIRING_STEP)
                    {
                        // ── Firing phase: shots in rapid succession ────────────────
                        this.attackTime = TICKS_BETWEEN_SHOTS;
                    }
                    else
                    {
                        // ── Phase DONE: all shots fired, take a longer barrage break ─────────
                        this.attackTime  = TICKS_AFTER_VOLLEY;
                        // Resetting to 0 makes the next increment land on step 1, so every volley
                        // begins with a fresh charge.
                        this.attackStep  = 0;
                        accessor.coraline$setCharged(false);
                    }

                    // Fire on steps 2 to LAST_FIRING_STEP inclusive (step 1 is the charge-up).
                    if (this.attackStep > 1 && this.attackStep <= LAST_FIRING_STEP)
                    {
                        // Spread increases with distance.
                        final double spread = Math.sqrt(Math.sqrt(distSqr)) * 0.5D;

                        if (!blaze.m_20067_()){
                            blaze.m_9236_().m_5898_(null, 1018, blaze.m_20183_(), 0);
                        }

                        // Aim at the target with a random spread on the horizontal axes.
                        final SmallFireball fireball = new SmallFireball(
                            blaze.m_9236_(), blaze,
                            blaze.m_217043_().m_216328_(dX, 2.297D * spread),
                            dY,
                            blaze.m_217043_().m_216328_(dZ, 2.297D * spread));

                        // Only the height is moved, to 0.5 above blaze.m_20227_(0.5). X and Z keep
                        // what the constructor set.
                        fireball.m_6034_(
                            fireball.m_20185_(),
                            blaze.m_20227_(0.5D) + 0.5D,
                            fireball.m_20189_());
                        blaze.m_9236_().m_7967_(fireball);
                    }
                }

                // Looking at the target is refreshed every tick only in the firing branch; the
                // other branches only steer movement.
                blaze.m_21563_().m_24960_(target, 10.0F, 10.0F);
            
            }
            else if (this.lastSeen < 5)
            {
                // Target is out of firing range or out of sight; keep following it while it was seen recently.
                blaze.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
            }

            super.m_8037_();
        }

        /**
         * The follow/shoot distance threshold² in blocks², read from the blaze's follow range attribute.
         */
        private double followDistanceSqr()
        {
            // A range of 16 gives 256. A range of 0 gives 0, so the firing branch never runs and
            // the Blaze only melees or follows. A player targeted at up to 24 blocks is shot at
            // only while inside this range.
            final double range = blaze.m_21133_(Attributes.f_22277_);
            return range * range;
        }
    }

}
