/*
 * Lets the server's recipe-book placement pull ingredients from a Quark backpack worn in the chest
 * slot, and return cleared grid items to it. The head hook on moveItemToGrid acts only when the
 * inventory lookup finds no matching slot; it then takes one matching item out of the backpack's
 * item handler. testClearGrid is widened so that a grid which vanilla rejects still passes when a
 * test insert shows every grid stack fits in the backpack, and that decision is kept in a flag.
 * While the flag is set, clearGrid routes each returned stack into the backpack, and clearGrid's
 * tail hook clears the flag.
 */
package net.lanneza.coralinesystems.mixin;

import javax.annotation.Nonnull;

import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.violetmoon.quark.addons.oddities.item.BackpackItem;

@Mixin(ServerPlaceRecipe.class)
public abstract class ServerPlaceRecipeMixin {

    @Shadow protected Inventory f_135427_;
    @Shadow protected RecipeBookMenu<?> f_135428_;
    /**
     * Set by the testClearGrid return hook and read by the clearGrid redirect. The testClearGrid
     * head hook and the clearGrid tail hook both reset it, so a true value from one clear is not
     * carried into a later one.
     */
    @Unique
    private boolean coraline$clearGridIntoBackpack;

    @Inject(method = "moveItemToGrid", at = @At("HEAD"), cancellable = true)
    private void fallbackToBackpackExtraction(Slot slotToFill, @Nonnull ItemStack ingredient, CallbackInfo ci) {
        // A result other than -1 means the inventory can supply the ingredient, so the vanilla
        // path runs untouched and the backpack is never searched.
        int vanillaSlot = this.f_135427_.m_36043_(ingredient);
        if (vanillaSlot != -1) {
            return;
        }

        ItemStack backpack = this.f_135427_.f_35978_.m_6844_(EquipmentSlot.CHEST);
        if (!(backpack.m_41720_() instanceof BackpackItem)) return;

        LazyOptional<IItemHandler> optional = backpack.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        if (!optional.isPresent()) return;

        // isPresent was checked just above, so orElseThrow here only unwraps the handler.
        IItemHandler handler = optional.orElseThrow(IllegalStateException::new);
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stackInSlot = handler.getStackInSlot(i);

            if (stackInSlot.m_41619_() || !ItemStack.m_150942_(ingredient, stackInSlot)) continue;

            // Only stacks for which all three checks are false are taken; any other stack is
            // passed over and the loop moves to the next slot.
            if (!stackInSlot.m_41768_() && !stackInSlot.m_41793_() && !stackInSlot.m_41788_()) {
                // Simulate is false, so the backpack really loses one item before the grid slot
                // gains it.
                ItemStack extracted = handler.extractItem(i, 1, false);
                if (!extracted.m_41619_()) {
                    // An empty target slot receives the extracted stack; otherwise the stack
                    // already in the slot grows by one.
                    if (slotToFill.m_7993_().m_41619_()) {
                        slotToFill.m_5852_(extracted);
                    } else {
                        slotToFill.m_7993_().m_41769_(1);
                    }

                    // Cancelling skips vanilla's own move for this ingredient. If no backpack slot
                    // yields an item, the method returns without cancelling and vanilla runs as
                    // usual.
                    ci.cancel();
                    return;
                }
            }
        }
    }

    @Inject(method = "testClearGrid", at = @At("HEAD"))
    private void coraline$resetBackpackGridClearCheck(CallbackInfoReturnable<Boolean> cir) {
        this.coraline$clearGridIntoBackpack = false;
    }

    @Inject(method = "testClearGrid", at = @At("RETURN"), cancellable = true)
    private void coraline$allowClearingGridIntoBackpack(CallbackInfoReturnable<Boolean> cir) {
        // If vanilla already accepts the grid, the flag stays false and clearGrid uses the
        // inventory as usual.
        if (cir.getReturnValue() || !this.coraline$canStoreGridInBackpack()) {
            return;
        }

        this.coraline$clearGridIntoBackpack = true;
        // Reporting true lets clearGrid run, and the flag set just before tells its redirect to
        // fill the backpack.
        cir.setReturnValue(true);
    }

    @Redirect(method = "clearGrid", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;placeItemBackInInventory(Lnet/minecraft/world/item/ItemStack;Z)V"))
    private void coraline$returnGridItemToBackpack(Inventory inventory, @Nonnull ItemStack stack, boolean sendPacket) {
        // With the flag off or an empty stack, the call goes to the original inventory method
        // unchanged.
        if (!this.coraline$clearGridIntoBackpack || stack.m_41619_()) {
            inventory.m_150076_(stack, sendPacket);
            return;
        }

        // Each missing piece (no backpack in the chest slot, or no item handler) falls back to the
        // same inventory call.
        ItemStack backpack = this.f_135427_.f_35978_.m_6844_(EquipmentSlot.CHEST);
        if (!(backpack.m_41720_() instanceof BackpackItem)) {
            inventory.m_150076_(stack, sendPacket);
            return;
        }

        LazyOptional<IItemHandler> optional = backpack.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        if (!optional.isPresent()) {
            inventory.m_150076_(stack, sendPacket);
            return;
        }

        IItemHandler handler = optional.orElseThrow(IllegalStateException::new);
        ItemStack remainder = stack;
        // insertItem returns what did not fit, so slots are tried in order until nothing remains.
        // For example, with 10 items, 6 may fit in slot 0 and 4 in slot 1, leaving an empty
        // remainder.
        for (int i = 0; i < handler.getSlots() && !remainder.m_41619_(); i++) {
            remainder = handler.insertItem(i, remainder, false);
        }

        // The original stack is shrunk to the leftover count, and any leftover still goes to the
        // inventory.
        stack.m_41764_(remainder.m_41613_());
        if (!stack.m_41619_()) {
            inventory.m_150076_(stack, sendPacket);
        }
    }

    @Inject(method = "clearGrid", at = @At("TAIL"))
    private void coraline$resetBackpackGridClear(CallbackInfo ci) {
        this.coraline$clearGridIntoBackpack = false;
    }

    @Unique
    private boolean coraline$canStoreGridInBackpack() {
        ItemStack backpack = this.f_135427_.f_35978_.m_6844_(EquipmentSlot.CHEST);
        if (!(backpack.m_41720_() instanceof BackpackItem)) return false;

        // Inserts are made with simulate false against the handler of a copied stack. The slots
        // fill cumulatively across grid items, as they would during the real clear.
        ItemStack simulatedBackpack = backpack.m_41777_();
        LazyOptional<IItemHandler> optional = simulatedBackpack.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        if (!optional.isPresent()) return false;

        IItemHandler handler = optional.orElseThrow(IllegalStateException::new);
        // Slot indexes run from 0 up to the product of the two menu size values, inclusive,
        // skipping the index the menu reports. For example, values 3 and 3 visit 0 to 9, and
        // skipping one index leaves nine.
        for (int slot = 0; slot < this.f_135428_.m_6635_() * this.f_135428_.m_6656_() + 1; slot++) {
            if (slot == this.f_135428_.m_6636_()) {
                continue;
            }

            ItemStack remainder = this.f_135428_.m_38853_(slot).m_7993_().m_41777_();
            for (int backpackSlot = 0; backpackSlot < handler.getSlots() && !remainder.m_41619_(); backpackSlot++) {
                remainder = handler.insertItem(backpackSlot, remainder, false);
            }

            // A single grid stack that cannot fully fit makes the check fail, and testClearGrid
            // keeps vanilla's answer.
            if (!remainder.m_41619_()) {
                return false;
            }
        }

        return true;
    }
}
