/*
 * Gives swords a SWORD_BLOCK use animation and a use duration of 72000. The right-click override
 * puts the hand into use when swords are dual-wielded, or when the main hand is used and the
 * off-hand item's animation is NONE. Otherwise it returns a pass-style result with the hand's
 * stack.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.event.DualWieldEvents;
import net.lanneza.coralinesystems.registry.CoralineAnimationTypes;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(SwordItem.class)
public abstract class SwordItemMixin extends TieredItem {


    public SwordItemMixin(Tier pTier, Item.Properties pProperties) {
        super(pTier, pProperties);
    }

    /**
     * Returned for every sword stack, whatever it holds.
     */
    public int m_8105_(@NotNull ItemStack pStack) {
        return 72000;
    }


    @NotNull
    public UseAnim m_6164_(@NotNull ItemStack pStack) {
        return CoralineAnimationTypes.SWORD_BLOCK;
    }


    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        if (DualWieldEvents.coraline$isDualWieldingSwords(player)) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19090_(player.m_21120_(hand));
        }

        ItemStack stack = player.m_21120_(InteractionHand.OFF_HAND);
        // offhandHasUseAnim is true when the off-hand item's m_6164_ is anything but UseAnim.NONE.
        boolean offhandHasUseAnim = stack.m_41720_().m_6164_(stack) != UseAnim.NONE;

        if (hand == InteractionHand.MAIN_HAND && !offhandHasUseAnim) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19090_(player.m_21120_(hand));
        }

        // This covers off-hand use, and any use while the off-hand item has its own animation;
        // both return the pass-style result without putting the hand into use.
        if (hand == InteractionHand.OFF_HAND || offhandHasUseAnim) {
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }

        return super.m_7203_(world, player, hand);
    }

}
