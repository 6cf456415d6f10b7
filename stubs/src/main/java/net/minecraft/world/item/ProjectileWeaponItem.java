// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ProjectileWeaponItem.
package net.minecraft.world.item;

import java.util.function.Predicate;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.m_204117_(ItemTags.f_13161_);

    public static final Predicate<ItemStack> ARROW_OR_FIREWORK = ARROW_ONLY.or(stack -> stack.m_150930_(Items.f_42688_));

    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    public Predicate<ItemStack> m_6442_() { // getSupportedHeldProjectiles
        return m_6437_();
    }

    public abstract Predicate<ItemStack> m_6437_(); // getAllSupportedProjectiles

    public static ItemStack m_43010_(LivingEntity entity, Predicate<ItemStack> predicate) { // getHeldProjectile
        if (predicate.test(entity.m_21120_(InteractionHand.OFF_HAND))) return entity.m_21120_(InteractionHand.OFF_HAND);
        return predicate.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
    }
}
