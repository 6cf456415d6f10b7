package net.lanneza.coralinesystems.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Drinkable Mulberry Juice in a bottle that returns an empty bottle after use.
 */
public class MulberryJuiceBottleItem extends AbstractCoralineDrinkItem {

    public MulberryJuiceBottleItem(Properties pProperties) {
        // Drinking hands back the glass bottle passed here.
        super(pProperties, Items.f_42590_);
    }

    @Override
    /**
     * Unused, since Mulberry Juice spawns no drink particles.
     */
    protected int getDrinkColor(ItemStack stack) {
        return 0x000000;
    }

    @Override
    /**
     * Mulberry Juice spawns no drink particles.
     */
    protected boolean shouldSpawnDrinkParticles() {
        // Returning false makes the base class skip the particle, so getDrinkColor is never
        // reached.
        return false;
    }

    @Override
    /**
     * Mulberry Juice has no enchantment glint.
     */
    public boolean m_5812_(@NotNull ItemStack pStack) {
        return false;
    }

    @Override
    /**
     * Mulberry Juice has no drink effect.
     */
    protected void applyDrinkEffect(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
    }
}
