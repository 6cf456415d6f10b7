/*
 * Extends Inventory with two hooks: recipe-book ingredient counting also includes the contents of
 * a Quark BackpackItem in the player's CHEST equipment slot, and findSlotMatchingUnusedItem gains
 * a fallback when vanilla finds nothing. Both read the shadowed player and slot-list fields.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.violetmoon.quark.addons.oddities.item.BackpackItem;

@Mixin(Inventory.class)
public abstract class InventoryMixin {

    @Shadow @Final public Player f_35978_;
    @Shadow @Final public NonNullList<ItemStack> f_35974_;

    /**
     * Injected at TAIL so backpack stacks are added after vanilla has counted the inventory
     * itself; an empty or non-backpack chest item returns early.
     */
    @Inject(method = "fillStackedContents", at = @At("TAIL"))
    private void addBackpackContentsToRecipeBook(StackedContents stackedContent, CallbackInfo ci) {
        ItemStack backpack = f_35978_.m_6844_(EquipmentSlot.CHEST);
        if (!(backpack.m_41720_() instanceof BackpackItem)) return;

        // If the backpack exposes no item handler capability, ifPresent skips the body and nothing
        // is added; empty slots are skipped.
        backpack.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> {
            for (int i = 0; i < handler.getSlots(); i++) {
                ItemStack stack = handler.getStackInSlot(i);
                if (!stack.m_41619_()) stackedContent.m_36491_(stack);
            }
        });
    }

    /**
     * When vanilla finds no matching slot and the wanted stack has no tag, falls back to the
     * first non-empty slot holding the same item that is not damaged, enchanted or renamed.
     */
    @Inject(method = "findSlotMatchingUnusedItem", at = @At("RETURN"), cancellable = true)
    private void coraline$fallbackNbtItemMatch(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        // Any vanilla result other than -1 is kept; the fallback runs only on the no-match result.
        if (cir.getReturnValue() != -1) return;
        if (stack.m_41782_()) return;

        // Scans in index order and stops at the first hit, so if slots 3 and 7 both qualify the
        // result is 3.
        for (int i = 0; i < f_35974_.size(); i++) {
            ItemStack slotStack = f_35974_.get(i);
            if (!slotStack.m_41619_()
                    && slotStack.m_41720_() == stack.m_41720_()
                    && !slotStack.m_41768_()
                    && !slotStack.m_41793_()
                    && !slotStack.m_41788_()) {
                cir.setReturnValue(i);
                return;
            }
        }
    }
}
