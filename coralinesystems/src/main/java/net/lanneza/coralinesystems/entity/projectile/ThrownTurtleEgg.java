/*
 * Egg projectile that hatches a vanilla entity type instead of an Alex's Mobs one and pairs it
 * with this mod's own egg item. Hatching, particles and hit handling are inherited from the shared
 * egg base class.
 */
package net.lanneza.coralinesystems.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.registry.IsotopicEntities;

public class ThrownTurtleEgg extends ThrownModdedEgg {
    public ThrownTurtleEgg(EntityType<? extends ThrownTurtleEgg> entityType, Level level) {
        super(entityType, level);
    }

    public ThrownTurtleEgg(Level level, LivingEntity shooter) {
        super(IsotopicEntities.THROWN_TURTLE_EGG.get(), shooter, level);
    }

    @Override
    protected EntityType<? extends Animal> getBabyEntityType() {
        // A plain constant, so unlike the registry-backed eggs nothing is resolved lazily here.
        return EntityType.f_20490_;
    }

    @Override
    protected Item m_7881_() {
        return CoralineItems.TURTLE_EGG.get();
    }
}
