/*
 * Concrete egg projectile that pairs the caiman entity type from the Alex's Mobs registry with
 * this mod's caiman egg item and inherits all hatching, particle and hit behaviour from the shared
 * egg base class. Both values come from registry suppliers, so they are resolved only when the
 * base class asks for them.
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

public class ThrownCaimanEgg extends ThrownModdedEgg {
    public ThrownCaimanEgg(EntityType<? extends ThrownCaimanEgg> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Thrower constructor; the registered entity type is taken from its supplier at construction
     * time, so registration must already be complete.
     */
    public ThrownCaimanEgg(Level level, LivingEntity shooter) {
        super(IsotopicEntities.THROWN_CAIMAN_EGG.get(), shooter, level);
    }

    @Override
    protected EntityType<? extends Animal> getBabyEntityType() {
        return AMEntityRegistry.CAIMAN.get();
    }

    @Override
    protected Item m_7881_() {
        return CoralineItems.CAIMAN_EGG.get();
    }
}
