/*
 * Overrides Item's durability bar width and color for stacks that QuiverContents.isQuiver accepts;
 * for every other stack both hooks set nothing, so the original methods run unchanged.
 */
package net.lanneza.coralinesystems.mixin.compat.rediscovered;

import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.quiver.QuiverContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class QuiverItemBarMixin {

    @Inject(method = "getBarWidth", at = @At("HEAD"), cancellable = true)
    private void coraline$quiverBarWidth(ItemStack stack, CallbackInfoReturnable<Integer> callback) {
        if (QuiverContents.isQuiver(stack)) {
            // Width falls from 13 toward 0 as m_41773_ grows relative to m_41776_; for example, 10
            // of 40 gives round(13 - 3.25) = 10.
            callback.setReturnValue(Math.round(13.0F - stack.m_41773_() * 13.0F / stack.m_41776_()));
        }
    }

    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void coraline$quiverBarColor(ItemStack stack, CallbackInfoReturnable<Integer> callback) {
        if (QuiverContents.isQuiver(stack)) {
            // The remaining share is clamped at zero, then divided by 3 before going to
            // Mth.m_14169_; for example, 30 left of 40 gives 0.75, then 0.25.
            float health = Math.max(0.0F, (float) (stack.m_41776_() - stack.m_41773_()) / stack.m_41776_());
            callback.setReturnValue(Mth.m_14169_(health / 3.0F, 1.0F, 1.0F));
        }
    }
}
