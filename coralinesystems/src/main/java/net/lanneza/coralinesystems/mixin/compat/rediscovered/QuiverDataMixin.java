/*
 * Makes QuiverData.getFromChestplate report no quiver data for every chestplate stack, so any code
 * asking through this method finds none.
 */
package net.lanneza.coralinesystems.mixin.compat.rediscovered;

import com.legacy.rediscovered.item.util.QuiverData;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = QuiverData.class, remap = false)
public abstract class QuiverDataMixin {

    @Inject(method = "getFromChestplate", at = @At("HEAD"), cancellable = true)
    private static void coraline$disableRediscoveredQuiver(ItemStack chestplate, CallbackInfoReturnable<Optional<QuiverData>> callback) {
        // Setting the return value at the head cancels the original, so its own lookup never runs.
        callback.setReturnValue(Optional.empty());
    }
}
