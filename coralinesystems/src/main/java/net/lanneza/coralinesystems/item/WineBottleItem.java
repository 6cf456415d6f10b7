/*
 * Defines a wine bottle drink that gives a player the persistence effect for a time proportional
 * to the stack's strength. The constructor gives the superclass the base item and a tooltip
 * builder that names the effect and its formatted duration. getDrinkColor tints the drink between
 * the wine start and end colours according to strength.
 */
package net.lanneza.coralinesystems.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.block.BrewingCauldronColors;
import net.lanneza.coralinesystems.registry.CoralineEffects;
import net.lanneza.coralinesystems.util.CoralineTintUtils;

public class WineBottleItem extends AbstractCoralineDrinkItem {

    /**
     * 400 ticks per strength point is 20 seconds at 20 ticks per second, so strength 3 gives 1200
     * ticks.
     */
    private static final int TICKS_PER_STRENGTH = 20 * 20;

    public WineBottleItem(Item.Properties properties) {
        super(properties, Items.f_42590_, stack -> {
            int strength = CoralineFluidUtils.getStrength(stack);

            // The tooltip duration uses the same formula as the applied effect, so the two stay in
            // step.
            return blue(Component.m_237110_("tooltip.coraline_systems.wine_bottle", Component.m_237115_("effect.coraline_systems.persistence"), formatDuration(strength * TICKS_PER_STRENGTH)));
        });
    }

    @Override
    protected int getDrinkColor(ItemStack stack) {
        // The same strength that sets the effect's duration also picks the tint.
        return CoralineTintUtils.lerpStrength(BrewingCauldronColors.WINE_START, BrewingCauldronColors.WINE_END, CoralineFluidUtils.getStrength(stack));
    }

    @Override
    protected void applyDrinkEffect(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Non-player drinkers get no effect.
        if (!(livingEntity instanceof Player player)) {
            return;
        }

        int strength = CoralineFluidUtils.getStrength(stack);

        // Strength sets only the length; the amplifier stays 0, the effect is not ambient, and its
        // particles and icon are shown, unlike tea.
        player.m_7292_(new MobEffectInstance(CoralineEffects.PERSISTENCE.get(), strength * TICKS_PER_STRENGTH, 0, false, true, true));
    }
}
