/*
 * Upgrades sack items from COMMON to RARE once their encumbrance is above zero, after the base
 * rarity has been worked out.
 */
package net.lanneza.coralinesystems.mixin.compat.supplementaries;

import net.mehvahdjukaar.supplementaries.common.items.SackItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Raises the rarity of common Supplementaries sack items to Rare when their encumbrance is above zero.
 */
@Mixin(Item.class)
public abstract class ItemMixin {

    /**
     * Injecting at RETURN on the base Item class runs for every item and sees the rarity already
     * computed.
     */
    @Inject(method = "getRarity", at = @At("RETURN"), cancellable = true)
    private void coraline$colorFilledSacks(ItemStack stack, CallbackInfoReturnable<Rarity> cir) {
        // Only COMMON is replaced, so a sack that already reports a higher rarity keeps it; a sack
        // with encumbrance 0 stays COMMON.
        if (cir.getReturnValue() == Rarity.COMMON &&
            (stack.m_41720_() instanceof SackItem)
            && SackItem.getEncumber(stack) > 0) {
            cir.setReturnValue(Rarity.RARE);
        }
    }
}
