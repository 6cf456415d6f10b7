/*
 * Throwable shard that acts on its first server-side impact: it bursts particles, plays a randomly
 * pitched sound, gives nearby living entities a Clarity effect that shortens with distance, and
 * then removes itself. The hit handler runs these steps in order and each one reads the
 * projectile's current position, so all of them must run before the discard.
 */
package net.lanneza.coralinesystems.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.lanneza.coralinesystems.registry.CoralineEffects;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.IsotopicEntities;

public class ThrownDimensionalShard extends ThrowableItemProjectile {
    /**
     * Full effect length in ticks, given at zero distance from the impact.
     */
    private static final int CLARITY_DURATION = 600;
    private static final float SPLASH_RANGE = 4.0F;
    /**
     * Equals 16; squared distances are compared against it, so far entities are rejected without a
     * square root.
     */
    private static final float SPLASH_RANGE_SQ = SPLASH_RANGE * SPLASH_RANGE;

    public ThrownDimensionalShard(EntityType<? extends ThrownDimensionalShard> entityType, Level level) {
        super(entityType, level);
    }

    public ThrownDimensionalShard(Level level, LivingEntity shooter) {
        super(IsotopicEntities.THROWN_DIMENSIONAL_SHARD.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return CoralineItems.DIMENSIONAL_SHARD.get();
    }

    @Override
    protected float m_7139_() {
        // Downward pull that the throwable base class applies each tick.
        return 0.05F;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        // Client copies stop here, so particles, sound and effects come only from the server and
        // are not doubled.
        if (m_9236_().f_46443_) return;

        spawnImpactParticles();
        playImpactSound();
        applyClarityInRange();
        m_146870_();
    }

    private void spawnImpactParticles() {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            RandomSource random = serverLevel.m_213780_();
            // Sends 24 single particles, each with its own random spread values: horizontal in
            // [-0.4, 0.4) and vertical in [0, 0.6).
            for (int i = 0; i < 24; i++) {
                double vx = (random.m_188500_() - 0.5) * 0.8;
                double vy = random.m_188500_() * 0.6;
                double vz = (random.m_188500_() - 0.5) * 0.8;
                serverLevel.m_8767_(CoralineParticles.SHARD_BURST.get(),
                        m_20185_(), m_20186_(), m_20189_(), 1, vx, vy, vz, 0.1);
            }
        }
    }

    private void playImpactSound() {
        // Pitch falls in [0.9, 1.1).
        m_9236_().m_5594_(null, m_20183_(), CoralineSounds.SHARD_IMPACT.get(), SoundSource.PLAYERS, 1.0F, 0.9F + m_9236_().m_213780_().m_188501_() * 0.2F);
    }

    private void applyClarityInRange() {
        // The box reaches 4 blocks sideways but only 2 up and down, so an entity 3 blocks straight
        // above is never found even though it lies inside the 4-block sphere.
        AABB searchBox = m_20191_().m_82377_(SPLASH_RANGE, 2.0, SPLASH_RANGE);

        for (LivingEntity entity : m_9236_().m_45976_(LivingEntity.class, searchBox)) {
            double distSq = m_20280_(entity);
            // The box corners extend past the sphere, and this check drops entities found there.
            if (distSq >= SPLASH_RANGE_SQ) continue;

            // Duration falls off linearly with distance from the impact point
            double falloff = 1.0 - Math.sqrt(distSq) / SPLASH_RANGE;
            // Adding 0.5 rounds to the nearest tick: at distance 2 the falloff is 0.5, which gives
            // 300.5, stored as 300.
            int scaledDuration = (int) (CLARITY_DURATION * falloff + 0.5);
            // Effects under one second are skipped; with 600 ticks this cuts off past about 3.87
            // blocks, so distance 3.9 gives 15 ticks and no effect.
            if (scaledDuration < 20) continue;

            // Amplifier 0, not ambient, particles shown; the thrower is included in the search and
            // is not excluded.
            entity.m_7292_(new MobEffectInstance(CoralineEffects.CLARITY.get(), scaledDuration, 0, false, true));
        }
    }
}
