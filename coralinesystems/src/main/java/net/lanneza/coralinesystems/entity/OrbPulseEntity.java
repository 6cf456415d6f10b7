package net.lanneza.coralinesystems.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.registry.CoralineEffects;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.IsotopicEntities;

import org.jetbrains.annotations.NotNull;

/**
 * Orb pulse projectile fired by {@link OrbEntity}. A {@link SmallFireball}
 * subclass with an Orb sparkle trail.
 *
 * On entity or block impact it applies the haphazard effect to every player within
 * SPLASH_RADIUS and spawns impact particles; on any hit it plays the impact sound,
 * spawns particles and removes itself. It ignores damage.
 */
public class OrbPulseEntity extends SmallFireball {

    private static final double SPLASH_RADIUS = 5.0;
    private static final int HAPHAZARD_DURATION_TICKS = 100; // 5 s

    public OrbPulseEntity(EntityType<? extends OrbPulseEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Spawns the pulse at the shooter's mid-height, owned by the shooter, with its
     * power set along the normalised direction.
     */
    public OrbPulseEntity(Level level, LivingEntity shooter, double dirX, double dirY, double dirZ) {
        super(IsotopicEntities.ORB_PULSE.get(), level);
        // The shooter becomes the owner before positioning, so the pulse is attributed to the Orb
        // that fired it.
        this.m_5602_(shooter);
        this.m_6034_(shooter.m_20185_(),
                shooter.m_20227_(0.5D),
                shooter.m_20189_());
        // Only the direction is kept. (3, 0, 4) has length 5 and becomes (0.12, 0, 0.16) after
        // scaling by 0.2.
        double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        // When shooter and target coincide the length is 0, and the power fields keep their
        // existing values instead of dividing by zero.
        if (length != 0.0D) {
            this.f_36813_ = dirX / length * 0.2;
            this.f_36814_ = dirY / length * 0.2;
            this.f_36815_ = dirZ / length * 0.2;
        }
    }

    @Override
    protected boolean m_5931_() {
        return false;
    }

    // Orb-sparkle trail particle.
    @Override
    @NotNull
    protected ParticleOptions m_5967_() {
        return CoralineParticles.ORB_SPARKLE.get();
    }

    // Not pickable.
    @Override
    public boolean m_6087_() {
        return false;
    }

    /** Apply the splash field on entity impact. */
    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        if (!this.m_9236_().f_46443_) {
            // Runs only on the server, where the splash and the ServerLevel cast in the particle
            // helper are valid.
            this.applySplashEffect(result.m_82450_());
            this.spawnImpactParticles(result.m_82450_());
        }
    }

    /** Apply the splash field on block impact. */
    @Override
    protected void m_8060_(@NotNull BlockHitResult result) {
        if (!this.m_9236_().f_46443_) {
            this.applySplashEffect(result.m_82450_());
            this.spawnImpactParticles(result.m_82450_());
        }
    }

    /** Play the impact sound, spawn a pop, then end the pulse. */
    @Override
    protected void m_6532_(@NotNull HitResult hitResult) {
        // The inherited hit handling dispatches to the entity and block handlers first. Impact
        // particles are therefore spawned there and again below.
        super.m_6532_(hitResult);
        if (!this.m_9236_().f_46443_) {
            Vec3 hitPos = hitResult.m_82450_();
            this.m_9236_().m_6263_(null, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,
                    CoralineSounds.ORB_PULSE_IMPACT.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
            this.spawnImpactParticles(hitPos);
            // The pulse is removed on the server after any hit, so a single pulse applies its
            // effect only once.
            this.m_146870_();
        }
    }

    /** Apply the 5s haphazard field to every player within the splash radius. */
    private void applySplashEffect(Vec3 hitPos) {
        AABB splashBox = new AABB(
                hitPos.f_82479_ - SPLASH_RADIUS, hitPos.f_82480_ - SPLASH_RADIUS, hitPos.f_82481_ - SPLASH_RADIUS,
                hitPos.f_82479_ + SPLASH_RADIUS, hitPos.f_82480_ + SPLASH_RADIUS, hitPos.f_82481_ + SPLASH_RADIUS);
        // The box query is only a coarse filter. Its corners reach 5√3 ≈ 8.66 blocks from the hit.
        List<Player> players = this.m_9236_().m_45976_(Player.class, splashBox);
        for (Player player : players) {
            // This trims the box to a true 5-block sphere, compared squared (25) to avoid a square
            // root.
            if (player.m_20275_(hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_) <= SPLASH_RADIUS * SPLASH_RADIUS) {
                // Amplifier 0 with ambient false and particles shown. Each hit re-applies a fresh
                // 100-tick (5 s) duration.
                player.m_7292_(new MobEffectInstance(
                        CoralineEffects.HAPHAZARD.get(),
                        HAPHAZARD_DURATION_TICKS, 0, false, true));
            }
        }
    }

    private void spawnImpactParticles(Vec3 hitPos) {
        // The cast relies on callers running only on the server side.
        ServerLevel world = (ServerLevel) this.m_9236_();
        // The Orb pop: a generous burst of sparkles.
        world.m_8767_(CoralineParticles.ORB_SPARKLE.get(),
                hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, 30, 0.6, 0.6, 0.6, 0.15);
        world.m_8767_(ParticleTypes.f_123796_,
                hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, 16, 0.3, 0.3, 0.3, 0.05);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Every hit on the pulse is rejected, so nothing can damage or destroy it in flight.
        return false;
    }
}
