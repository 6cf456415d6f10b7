/*
 * Thrown projectile that passes through sugar gliders and deals a fixed 3 damage, credited to its
 * thrower, to any other entity it strikes. On any impact it plays a sound and discards itself.
 * Both handlers act only on the server, and the overall hit handler calls the base class first, so
 * entity damage is applied before the projectile is removed.
 */
package net.lanneza.coralinesystems.entity.projectile;

import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.lanneza.coralinesystems.registry.IsotopicEntities;

import org.jetbrains.annotations.NotNull;

public class ThrownStick extends ThrowableItemProjectile {
    private static final float STICK_DAMAGE = 3.0F;

    public ThrownStick(EntityType<? extends ThrownStick> entityType, Level level) {
        super(entityType, level);
    }

    public ThrownStick(Level level, LivingEntity shooter) {
        super(IsotopicEntities.THROWN_STICK.get(), shooter, level);
    }

    @Override
    protected @NotNull Item m_7881_() {
        return Items.f_42398_;
    }

    @Override
    protected boolean m_5603_(@NotNull Entity entity) {
        // Sugar gliders are excluded on top of the base checks, so the stick flies through them
        // rather than hitting them and being discarded.
        return super.m_5603_(entity) && !(entity instanceof EntitySugarGlider);
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        super.m_5790_(result);
        if (m_9236_().f_46443_) return;
        // The damage source names this projectile as the direct cause and its owner, if any, as
        // the attacker.
        result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), STICK_DAMAGE);
    }

    @Override
    protected void m_6532_(@NotNull HitResult result) {
        super.m_6532_(result);
        if (m_9236_().f_46443_) return;
        // Volume 0.8, pitch 1.2, neutral channel; the null player argument means no nearby player,
        // including the thrower, is left out.
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12634_, SoundSource.NEUTRAL, 0.8F, 1.2F);
        m_146870_();
    }
}
