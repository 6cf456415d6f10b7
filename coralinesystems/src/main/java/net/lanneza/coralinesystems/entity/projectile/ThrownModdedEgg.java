/*
 * Shared base for thrown eggs: subclasses supply only the baby type and the item. On impact this
 * class decides on the server whether to hatch babies, then broadcasts entity event 3 and discards
 * itself. Each client handles event 3 by drawing eight break particles of the egg's item. An
 * entity hit also deals a zero-damage thrown hit credited to the owner.
 */
package net.lanneza.coralinesystems.entity.projectile;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class ThrownModdedEgg extends ThrowableItemProjectile {
    protected ThrownModdedEgg(EntityType<? extends ThrownModdedEgg> entityType, Level level) {
        super(entityType, level);
    }

    protected ThrownModdedEgg(EntityType<? extends ThrownModdedEgg> entityType, LivingEntity shooter, Level level) {
        super(entityType, shooter, level);
    }

    /**
     * Called once per hatched baby, so it can run up to four times for one impact.
     */
    protected abstract EntityType<? extends Animal> getBabyEntityType();

    @Override
    public void m_7822_(byte id) {
        // Event 3 is broadcast on impact: show egg break particles
        if (id == 3) {
            for (int i = 0; i < 8; i++) {
                // Each particle uses the egg's own item, with small random velocities in (-0.04,
                // 0.04) on each axis.
                m_9236_().m_7106_(
                        new ItemParticleOption(ParticleTypes.f_123752_, m_7846_()),
                        m_20185_(), m_20186_(), m_20189_(),
                        (f_19796_.m_188501_() - 0.5) * 0.08,
                        (f_19796_.m_188501_() - 0.5) * 0.08,
                        (f_19796_.m_188501_() - 0.5) * 0.08
                );
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Zero damage, with the thrower recorded as the attacker through the thrown damage source.
        result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 0.0F);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        if (m_9236_().f_46443_) return;

        // 1 in 8 chance to hatch; of those, 1 in 32 hatch four babies
        if (f_19796_.m_188503_(8) == 0) {
            int count = f_19796_.m_188503_(32) == 0 ? 4 : 1;
            for (int i = 0; i < count; i++) {
                Animal baby = getBabyEntityType().m_20615_(m_9236_());
                // If the factory returns null, that baby is skipped without notice.
                if (baby != null) {
                    // Makes it a baby whose age counts up from -24000.
                    baby.m_146762_(-24000);
                    baby.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
                    m_9236_().m_7967_(baby);
                }
            }
        }

        // Sent while the entity is still alive, just before it is discarded.
        m_9236_().m_7605_(this, (byte) 3);
        m_146870_();
    }
}
