/*
 * Strips both tooltip contributions of Supplementaries sack items. The optional image component is
 * replaced with an empty Optional, and the hover-text method is cancelled before it adds any
 * lines. Both injections run at HEAD and cancel, so the sack's original tooltip code is skipped on
 * every call.
 */
package net.lanneza.coralinesystems.mixin.compat.supplementaries;

import java.util.List;
import java.util.Optional;

import net.mehvahdjukaar.supplementaries.common.items.SackItem;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides Supplementaries sack item properties:
 * - Disables image tooltip
 * - Disables hover text
 */
@Mixin(value = SackItem.class, remap = false)
public abstract class SackItemMixin {

    /**
     * Removes the image tooltip for Supplementaries sack items.
     */
    @Inject(method = "m_142422_", at = @At("HEAD"), cancellable = true)
    private void coraline$removeTooltipImage(ItemStack stack,
                                             CallbackInfoReturnable<Optional<TooltipComponent>> cir) {
        // An empty Optional means the stack offers no image component at all, whatever its
        // contents.
        cir.setReturnValue(Optional.empty());
    }

    /**
     * Removes the hover text lines for Supplementaries sack items.
     */
    @Inject(method = "m_7373_", at = @At("HEAD"), cancellable = true)
    private void coraline$removeHoverText(ItemStack stack, @Nullable Level level,
                                          List<Component> tooltip, TooltipFlag flag,
                                          CallbackInfo ci) {
        // Cancelling this void method at HEAD means the sack adds nothing to the tooltip list;
        // lines already in the list are left as they were.
        ci.cancel();
    }
}
