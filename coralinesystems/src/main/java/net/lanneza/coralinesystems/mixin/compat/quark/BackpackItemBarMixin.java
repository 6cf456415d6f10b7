/*
 * Overrides the durability bar for stacks that BackpackDurability recognises as backpacks,
 * computing width and colour from the stack's m_41773_ and m_41776_ values. Other stacks fall
 * through to Item's own methods.
 */
package net.lanneza.coralinesystems.mixin.compat.quark;

import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.util.compat.quark.BackpackDurability;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class BackpackItemBarMixin {

    @Inject(method = "getBarWidth", at = @At("HEAD"), cancellable = true)
    private void coraline$backpackBarWidth(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        if (BackpackDurability.isBackpack(stack)) {
            // Width falls from 13 toward 0 as m_41773_ grows toward m_41776_; for 50 of 200 it is
            // round(13 - 650/200) = round(9.75) = 10.
            int width = Math.round(13.0f - stack.m_41773_() * 13.0f / stack.m_41776_());
            cir.setReturnValue(width);
        }
    }

    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void coraline$backpackBarColor(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        if (BackpackDurability.isBackpack(stack)) {
            float health = Math.max(0.0f, (stack.m_41776_() - stack.m_41773_())
                    / (float) stack.m_41776_());
            // The first argument ranges from 0 when nothing remains to one third at full; for
            // m_41773_ 50 of m_41776_ 200, health is 0.75 and the argument is 0.25. Clamping at 0
            // keeps it from going negative when m_41773_ exceeds m_41776_.
            cir.setReturnValue(Mth.m_14169_(health / 3.0f, 1.0f, 1.0f));
        }
    }
}
