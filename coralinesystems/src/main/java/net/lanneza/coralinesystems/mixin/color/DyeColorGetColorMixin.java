/*
 * Takes over DyeColor.getColor so that dye items and tag matches can resolve to injected mod
 * colors too.
 */
package net.lanneza.coralinesystems.mixin.color;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DyeColor.class)
public abstract class DyeColorGetColorMixin {

    /**
     * Each path sets a return value, so the original method body never runs. A DyeItem yields its
     * own color. Otherwise the first color in values() order whose tag the stack carries wins, and
     * null means no match.
     */
    @Inject(method = "getColor", at = @At("HEAD"), cancellable = true, remap = false)
    private static void coraline$extendColorTagLookup(ItemStack stack, CallbackInfoReturnable<DyeColor> cir) {
        if (stack.m_41720_() instanceof DyeItem dyeItem) {
            cir.setReturnValue(dyeItem.m_41089_());
            return;
        }

        // Match the stack against each color's dye tag, including the
        // injected mod colors.
        for (DyeColor dyeColor : DyeColor.values()) {
            if (stack.m_204117_(dyeColor.getTag())) {
                cir.setReturnValue(dyeColor);
                return;
            }
        }

        cir.setReturnValue(null);
    }
}
