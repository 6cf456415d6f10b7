/*
 * Blocks three behaviours of EntityTasmanianDevil by cancelling at the head of its methods:
 * sitting unless howling, basking, and item targeting. Calls that set sitting or basking to false
 * still run normally.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntityTasmanianDevil;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityTasmanianDevil.class, remap = false)
public class EntityTasmanianDevilMixin {

    @Inject(method = "setSitting", at = @At("HEAD"), cancellable = true)
    private void coraline$preventRandomSitting(boolean sit, CallbackInfo ci) {
        EntityTasmanianDevil devil = (EntityTasmanianDevil) (Object) this;

        // Only a request to sit is filtered, and it goes through just while the current animation
        // is ANIMATION_HOWL.
        if (sit && devil.getAnimation() != EntityTasmanianDevil.ANIMATION_HOWL) {
            ci.cancel();
        }
    }

    @Inject(method = "setBasking", at = @At("HEAD"), cancellable = true)
    private void coraline$preventRandomBasking(boolean bask, CallbackInfo ci) {
        if (bask) {
            ci.cancel();
        }
    }

    @Inject(method = "canTargetItem", at = @At("HEAD"), cancellable = true)
    private void coraline$disableItemPickup(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Returning false at HEAD skips the original check, so no ItemStack is ever reported as
        // targetable.
        cir.setReturnValue(false);
    }
}
