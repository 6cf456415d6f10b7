/*
 * Dregs drink that returns an empty bottle and tints its drink particle with the brewing
 * cauldron's dregs color. It drops the glint the base class gives, and on the server gives a
 * drinking player a timed effect.
 */
package net.lanneza.coralinesystems.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.block.BrewingCauldronColors;

import org.jetbrains.annotations.NotNull;

public class DregsBottleItem extends AbstractCoralineDrinkItem {

    public DregsBottleItem(Properties pProperties) {
        super(pProperties, Items.f_42590_);
    }

    @Override
    protected int getDrinkColor(ItemStack stack) {
        return BrewingCauldronColors.DREGS_COLOR;
    }

    @Override
    /*
    Dregs bottles have no enchantment glint.
     */
    public boolean m_5812_(@NotNull ItemStack pStack) {
        return false;
    }

    @Override
    /*
    Applies a 10 second effect to the drinking player.
     */
    protected void applyDrinkEffect(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // Only players get the effect, and other drinkers get nothing; 200 ticks at 20 per second
        // is the 10 seconds.
        if (pEntityLiving instanceof Player player) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200));
        }
    }
}
