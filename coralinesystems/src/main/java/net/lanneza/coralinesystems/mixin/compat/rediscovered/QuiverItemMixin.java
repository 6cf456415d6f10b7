/*
 * Reworks Rediscovered's QuiverItem so its own contents handling gives way to QuiverContents.
 * Inside m_7203_, every call to Player.m_36341_ reads false. Both slot-stacking hooks report false
 * without running. The tooltip is built from QuiverContents.read, and the item-entity hook drops
 * the stacks it reads. Each head injection here sets a value or cancels, so the original body of
 * that method never runs.
 */
package net.lanneza.coralinesystems.mixin.compat.rediscovered;

import com.legacy.rediscovered.item.QuiverItem;

import java.util.Optional;

import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.lanneza.coralinesystems.quiver.QuiverContents;
import net.lanneza.coralinesystems.quiver.QuiverContentsTooltip;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = QuiverItem.class, remap = false)
public abstract class QuiverItemMixin {

    @Redirect(method = "m_7203_(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResultHolder;",
              at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;m_36341_()Z", remap = false))
    private boolean coraline$neverOpenMenu(Player player) {
        // Only this call is swapped, so the rest of m_7203_ still runs and takes whatever path
        // follows a false result.
        return false;
    }

    @Inject(method = "m_142207_", at = @At("HEAD"), cancellable = true)
    private void coraline$disableStackedOnOther(ItemStack bundle, Slot slot, ClickAction action, Player player, CallbackInfoReturnable<Boolean> callback) {
        // Returning false before the original runs means the quiver moves no stacks itself when it
        // is clicked onto another slot's item or another item is clicked onto it.
        callback.setReturnValue(false);
    }

    @Inject(method = "m_142305_", at = @At("HEAD"), cancellable = true)
    private void coraline$disableOtherStackedOnMe(ItemStack bundle, ItemStack cursor, Slot slot, ClickAction action, Player player, SlotAccess carried, CallbackInfoReturnable<Boolean> callback) {
        callback.setReturnValue(false);
    }

    /**
     * Replaces Rediscovered's contents tooltip with the quiver's nine cells, drawn by
     * ClientQuiverContentsTooltip.
     */
    @Inject(method = "m_142422_", at = @At("HEAD"), cancellable = true)
    private void coraline$contentsTooltip(ItemStack stack, CallbackInfoReturnable<Optional<TooltipComponent>> callback) {
        callback.setReturnValue(Optional.of(new QuiverContentsTooltip(QuiverContents.read(stack))));
    }

    @Inject(method = "m_142023_(Lnet/minecraft/world/entity/item/ItemEntity;)V", at = @At("HEAD"), cancellable = true)
    private void coraline$spillAllArrows(ItemEntity entity, CallbackInfo callback) {
        // Every stack that QuiverContents.read finds in the entity's m_32055_ stack goes to
        // ItemUtils.m_150952_, and the cancel keeps the original from also running afterward.
        ItemUtils.m_150952_(entity, QuiverContents.read(entity.m_32055_()).stream());
        callback.cancel();
    }
}
