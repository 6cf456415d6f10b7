/*
 * Defines a tea bottle drink whose tooltip, tint and effect all come from the strength that
 * CoralineFluidUtils reads from the stack. The constructor gives the superclass the base item and
 * a tooltip builder. The class overrides getDrinkColor and applyDrinkEffect so that a player who
 * drinks it gets a brief instant stamina effect.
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

import org.jetbrains.annotations.NotNull;

public class TeaBottleItem extends AbstractCoralineDrinkItem {

    /**
     * Tooltip level numerals, indexed by the clamped strength minus one, so five entries cover
     * every case.
     */
    private static final String[] ROMAN = {"I", "II", "III", "IV", "V"};

    public TeaBottleItem(Item.Properties properties) {
        super(properties, Items.f_42590_, stack -> {
            int strength = CoralineFluidUtils.getStrength(stack);
            // Clamping to 1..5 keeps the ROMAN index in range: strength 0 shows I, 3 shows III and
            // 8 shows V.
            int clamped = Math.max(1, Math.min(5, strength));

            return blue(Component.m_237110_("tooltip.coraline_systems.tea_bottle", Component.m_237115_("effect.coraline_systems.instant_stamina"), ROMAN[clamped - 1]));
        });
    }

    @Override
    protected int getDrinkColor(ItemStack stack) {
        // The tint is interpolated between the tea start and end colours using the unclamped
        // strength.
        return CoralineTintUtils.lerpStrength(BrewingCauldronColors.TEA_START, BrewingCauldronColors.TEA_END, CoralineFluidUtils.getStrength(stack));
    }

    @Override
    public boolean m_5812_(@NotNull ItemStack stack) {
        // Returns false for every stack, whatever its strength.
        return false;
    }

    @Override
    protected void applyDrinkEffect(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Only players get the effect; other drinkers get nothing from it.
        if (!(livingEntity instanceof Player player)) {
            return;
        }

        int strength = CoralineFluidUtils.getStrength(stack);

        // Lasts one tick, and the amplifier is the raw strength rather than the clamped tooltip
        // value.
        player.m_7292_(new MobEffectInstance(CoralineEffects.INSTANT_STAMINA.get(), 1, strength, false, false, false));
    }
}
