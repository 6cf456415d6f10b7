/*
 * Egg projectile that pairs the platypus type from the Alex's Mobs registry with this mod's
 * platypus egg item. Hatch odds, break particles and the zero-damage hit all come from the shared
 * egg base class, and both values are resolved lazily through registry suppliers.
 */
package net.lanneza.coralinesystems.entity.projectile;

import com.github.alexthe666.alexsmobs.entity.AMEntityRegistry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.registry.IsotopicEntities;

public class ThrownPlatypusEgg extends ThrownModdedEgg {
    public ThrownPlatypusEgg(EntityType<? extends ThrownPlatypusEgg> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Thrower constructor; the entity type is read from its registry supplier here, so
     * registration must already be complete.
     */
    public ThrownPlatypusEgg(Level level, LivingEntity shooter) {
        super(IsotopicEntities.THROWN_PLATYPUS_EGG.get(), shooter, level);
    }

    @Override
    protected EntityType<? extends Animal> getBabyEntityType() {
        return AMEntityRegistry.PLATYPUS.get();
    }

    @Override
    protected Item m_7881_() {
        return CoralineItems.PLATYPUS_EGG.get();
    }
}
