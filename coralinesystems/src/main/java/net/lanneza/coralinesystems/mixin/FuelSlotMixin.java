/*
 * Makes the brewing stand fuel slot accept only stacks that m_150930_ matches against
 * CoralineItems.TIMEDUST.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.registry.CoralineItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.BrewingStandMenu$FuelSlot")
public class FuelSlotMixin {
    @Inject(method = "mayPlaceItem", at = @At("HEAD"), cancellable = true)
    private static void coralineSystems$replaceFuelItem(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
        // Setting the return value at HEAD cancels the vanilla check, so items it would accept are
        // refused unless they match.
        cir.setReturnValue(itemStack.m_150930_(CoralineItems.TIMEDUST.get()));
    }
}
