/*
 * Makes backpack stacks act as damageable items with BackpackDurability.MAX_DURABILITY as their
 * limit. When the entity is a server player, their wear is routed to BackpackDurability.damage.
 * Each hook checks isBackpack first, so every other stack runs the original ItemStack method.
 */
package net.lanneza.coralinesystems.mixin.compat.quark;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.util.compat.quark.BackpackDurability;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class BackpackItemStackMixin {

    @Inject(method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
    private void coraline$backpackMaxDamage(CallbackInfoReturnable<Integer> cir) {
        if (BackpackDurability.isBackpack((ItemStack)(Object)this)) {
            cir.setReturnValue(BackpackDurability.MAX_DURABILITY);
        }
    }

    @Inject(method = "isDamageableItem", at = @At("HEAD"), cancellable = true)
    private void coraline$backpackIsDamageable(CallbackInfoReturnable<Boolean> cir) {
        ItemStack self = (ItemStack)(Object)this;
        if (BackpackDurability.isBackpack(self)) {
            // A backpack stack counts as damageable only when m_41619_ is false for it.
            cir.setReturnValue(!self.m_41619_());
        }
    }

    @Inject(method = "hurtAndBreak", at = @At("HEAD"), cancellable = true)
    private <T extends LivingEntity> void coraline$routeBackpackWear(
            int amount, T entity, Consumer<T> breakFn, CallbackInfo ci) {

        ItemStack self = (ItemStack)(Object)this;

        // Any entity that is not a ServerPlayer falls through to the original hurtAndBreak, so
        // only server-player wear goes through BackpackDurability.
        if (!(entity instanceof ServerPlayer player)) return;
        if (!BackpackDurability.isBackpack(self)) return;

        BackpackDurability.damage(player, self, amount);
        // Cancelling skips the original method, so breakFn is not called here for routed backpack
        // wear. What happens at zero durability is left to BackpackDurability.damage.
        ci.cancel();
    }
}
