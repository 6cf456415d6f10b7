/*
 * Changes how ItemStack reports rarity, foil, maximum damage, damageability and wear for stacks
 * that QuiverContents.isQuiver accepts. A quiver then acts as a damageable item capped at
 * QuiverContents.MAX_DURABILITY, and its wear goes through QuiverContents.damage. Stacks that are
 * not quivers pass through every hook untouched.
 */
package net.lanneza.coralinesystems.mixin.compat.rediscovered;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.lanneza.coralinesystems.quiver.QuiverContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class QuiverItemStackMixin {

    @Inject(method = "getRarity", at = @At("RETURN"), cancellable = true)
    private void coraline$cyanLoadedQuiver(CallbackInfoReturnable<Rarity> callback) {
        ItemStack self = (ItemStack)(Object)this;
        // Because this is injected at RETURN, the original rarity is computed first and kept
        // unless the quiver holds arrows, in which case RARE replaces it.
        if (QuiverContents.isQuiver(self) && QuiverContents.hasArrows(self)) {
            callback.setReturnValue(Rarity.RARE);
        }
    }

    @Inject(method = "hasFoil", at = @At("HEAD"), cancellable = true)
    private void coraline$noQuiverGlint(CallbackInfoReturnable<Boolean> callback) {
        if (QuiverContents.isQuiver((ItemStack)(Object)this)) {
            callback.setReturnValue(false);
        }
    }

    @Inject(method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
    private void coraline$quiverMaxDamage(CallbackInfoReturnable<Integer> callback) {
        if (QuiverContents.isQuiver((ItemStack)(Object)this)) {
            callback.setReturnValue(QuiverContents.MAX_DURABILITY);
        }
    }

    @Inject(method = "isDamageableItem", at = @At("HEAD"), cancellable = true)
    private void coraline$quiverIsDamageable(CallbackInfoReturnable<Boolean> callback) {
        ItemStack self = (ItemStack)(Object)this;
        if (QuiverContents.isQuiver(self)) {
            // The result follows the negation of m_41619_, so a quiver stack for which m_41619_ is
            // true reports as not damageable.
            callback.setReturnValue(!self.m_41619_());
        }
    }

    @Inject(method = "hurtAndBreak", at = @At("HEAD"), cancellable = true)
    private <T extends LivingEntity> void coraline$routeQuiverWear(int amount, T wearer, Consumer<T> onBroken, CallbackInfo callback) {
        ItemStack self = (ItemStack)(Object)this;
        // Wear goes to QuiverContents.damage only for a quiver worn by a ServerPlayer; for any
        // other wearer, or a stack that is not a quiver, the original hurtAndBreak runs. When wear
        // is routed, the cancel skips the original entirely, including its onBroken callback.
        if (wearer instanceof ServerPlayer player && QuiverContents.isQuiver(self)) {
            QuiverContents.damage(player, self, amount);
            callback.cancel();
        }
    }
}
