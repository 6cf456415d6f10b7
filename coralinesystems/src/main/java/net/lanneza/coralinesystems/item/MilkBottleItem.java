/*
 * Bottled milk that removes a single effect rather than all of them. After the drink finishes, the
 * server picks one random active effect that is curable by Items.f_42455_ and removes it, unless a
 * Forge removal event is cancelled. Creative players keep the stack. Otherwise one bottle is used
 * up and a glass bottle is returned in hand, or added to the inventory and dropped if the
 * inventory is full.
 */
package net.lanneza.coralinesystems.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;

import org.jetbrains.annotations.NotNull;

public class MilkBottleItem extends Item {

    public MilkBottleItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    /**
     * Removes one curable effect and returns a glass bottle.
     */
    public @NotNull ItemStack m_5922_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pEntityLiving) {
        // The parent's return value is discarded; the stack is handled by the code below.
        super.m_5922_(pStack, pLevel, pEntityLiving);

        if (!pLevel.f_46443_) {
            coraline$affectConsumer(pStack, pLevel, pEntityLiving);
        }

        // Creative players return before the stack shrinks, so the effect is still removed but
        // nothing is consumed or handed back.
        if (pEntityLiving instanceof Player player && player.m_150110_().f_35937_) {
            return pStack;
        }

        pStack.m_41774_(1);
        // If this was the last drink, the glass bottle takes its place in hand.
        if (pStack.m_41619_()) {
            return new ItemStack(Items.f_42590_);
        }

        // Non-player living entities still lose one item but receive no bottle.
        if (pEntityLiving instanceof Player player) {
            ItemStack emptyBottle = new ItemStack(Items.f_42590_);
            if (!player.m_150109_().m_36054_(emptyBottle)) {
                player.m_36176_(emptyBottle, false);
            }
        }

        return pStack;
    }

    @Override
    /**
     * Milk Bottles take 32 ticks to drink.
     */
    public int m_8105_(@NotNull ItemStack pStack) {
        return 32;
    }

    @Override
    /**
     * Renders the held use animation like drinking a potion bottle.
     */
    public @NotNull UseAnim m_6164_(@NotNull ItemStack pStack) {
        return UseAnim.DRINK;
    }

    @Override
    /**
     * Begins drinking when the player starts using the item.
     */
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        return ItemUtils.m_150959_(pLevel, pPlayer, pUsedHand);
    }

    /**
     * Removes one random effect that milk would cure, unless the removal event is cancelled.
     */
    private void coraline$affectConsumer(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // Collects effect types rather than instances, so the chosen type is looked up again on
        // the entity below.
        List<MobEffect> compatibleEffects = new ArrayList<>();
        for (MobEffectInstance effect : pEntityLiving.m_21220_()) {
            // Curability is checked against a fresh stack of Items.f_42455_ for each effect.
            if (effect.isCurativeItem(new ItemStack(Items.f_42455_))) {
                compatibleEffects.add(effect.m_19544_());
            }
        }

        if (!compatibleEffects.isEmpty()) {
            // Picks uniformly; with three curable effects, the bound of 3 yields index 0, 1 or 2.
            MobEffectInstance selectedEffect = pEntityLiving.m_21124_(compatibleEffects.get(pLevel.f_46441_.m_188503_(compatibleEffects.size())));
            // A true result from posting the event means it was cancelled, and in that case the
            // effect stays.
            if (selectedEffect != null && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(pEntityLiving, selectedEffect))) {
                pEntityLiving.m_21195_(selectedEffect.m_19544_());
            }
        }
    }
}
