/*
 * Adds backpack wear charging and hotbar routing to the backpack menu. Around each m_150399_ call,
 * a HEAD hook records the server player's chest backpack and a snapshot of its filled slots. A
 * TAIL hook then passes both to BackpackDurability to charge for changed slots and clears them. A
 * third hook makes a shift-click from the hotbar fill backpack slots first. Every hook uses
 * require = 0, so the mixin still applies if a target method is not found.
 */
package net.lanneza.coralinesystems.mixin.compat.quark;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.util.compat.quark.BackpackDurability;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.violetmoon.quark.addons.oddities.inventory.BackpackMenu;

@Pseudo
@Mixin(value = BackpackMenu.class, remap = false)
public abstract class BackpackMenuMixin extends InventoryMenu {

    /**
     * Menu slot indices: 46 is the first backpack slot, and 73 is the exclusive end passed to
     * m_38903_, covering the 27 slots 46 to 72.
     */
    @Unique private static final int BACKPACK_FIRST_SLOT = 46;
    @Unique private static final int BACKPACK_END_SLOT   = 73;

    /**
     * Holds the chest backpack only between the HEAD and TAIL hooks of one click;
     * ItemStack.f_41583_ together with a null snapshot means there is nothing to charge.
     */
    @Unique private ItemStack coraline$backpackBeforeClick = ItemStack.f_41583_;
    @Unique private boolean[] coraline$filledSlotsBeforeClick;

    protected BackpackMenuMixin(Inventory inv, boolean active, Player player) {
        super(inv, active, player);
    }

    @Inject(method = "m_150399_", at = @At("HEAD"), remap = false, require = 0)
    private void coraline$snapshotBackpackSlots(
            int slotId, int button, ClickType type, Player player, CallbackInfo ci) {

        // Only a server player wearing a backpack in the chest slot gets a snapshot. Every other
        // case clears both fields, so a snapshot left over from an earlier click is never charged.
        if (player instanceof ServerPlayer sp) {
            ItemStack chest = sp.m_6844_(EquipmentSlot.CHEST);
            if (BackpackDurability.isBackpack(chest)) {
                coraline$backpackBeforeClick      = chest;
                coraline$filledSlotsBeforeClick   = BackpackDurability.coraline$snapshotFilledSlots(chest);
                return;
            }
        }
        coraline$backpackBeforeClick    = ItemStack.f_41583_;
        coraline$filledSlotsBeforeClick = null;
    }

    @Inject(method = "m_150399_", at = @At("TAIL"), remap = false, require = 0)
    private void coraline$chargeChangedBackpackSlots(
            int slotId, int button, ClickType type, Player player, CallbackInfo ci) {

        // The stored stack and snapshot come from the HEAD hook of this same click; if that hook
        // cleared them, nothing is charged.
        if (player instanceof ServerPlayer sp
                && !coraline$backpackBeforeClick.m_41619_()
                && coraline$filledSlotsBeforeClick != null) {
            BackpackDurability.coraline$chargeSlotChanges(
                    sp, coraline$backpackBeforeClick, coraline$filledSlotsBeforeClick);
        }

        // Cleared after every click, charged or not, so the next click starts from its own
        // snapshot.
        coraline$backpackBeforeClick    = ItemStack.f_41583_;
        coraline$filledSlotsBeforeClick = null;
    }

    /**
     * Routes shift-clicked hotbar items (slots 36–44) into the backpack range
     * (46–72) first, falling back to the player inventory (9–35) when the
     * backpack is full. Items that would equip to armor or offhand, empty
     * slots and all other slots are left to the original method.
     */
    @Inject(method = "m_7648_", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void coraline$hotbarToBackpackFirst(Player player, int index,
            CallbackInfoReturnable<ItemStack> cir) {

        // Only intercept hotbar slots
        if (index < 36 || index >= 45) return;
        // Menus with fewer than 73 slots have no backpack range, so the original method handles
        // them.
        if (this.f_38839_.size() < BACKPACK_END_SLOT) return;

        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return;
        }

        ItemStack stack = slot.m_7993_();

        // Let vanilla handle armor and offhand — don't intercept those
        EquipmentSlot equipSlot = Mob.m_147233_(stack);
        // The menu slot checked is 8 minus m_20749_ of the equipment slot; for a value of 3 that
        // is slot 5. If that slot holds nothing, the original equip handling is kept.
        boolean canEquipArmor = equipSlot.m_20743_() == EquipmentSlot.Type.ARMOR
                && !this.f_38839_.get(8 - equipSlot.m_20749_()).m_6657_();
        boolean canEquipOffhand = equipSlot == EquipmentSlot.OFFHAND
                && !this.f_38839_.get(45).m_6657_();
        if (canEquipArmor || canEquipOffhand) {
            return;
        }

        // Try backpack range first, then player inventory
        ItemStack copy = stack.m_41777_();
        boolean movedToBackpack = this.m_38903_(stack, BACKPACK_FIRST_SLOT, BACKPACK_END_SLOT, false);
        // The second attempt gets only what the backpack did not take, and runs only if m_41619_
        // is false for that remainder.
        boolean movedToInventory = !stack.m_41619_() && this.m_38903_(stack, 9, 36, false);

        if (!movedToBackpack && !movedToInventory) {
            // If neither range accepted anything, the original method is cancelled and
            // ItemStack.f_41583_ is returned.
            cir.setReturnValue(ItemStack.f_41583_);
        } else {
            // The slot is set to f_41583_ when m_41619_ is true for the remainder; otherwise
            // m_6654_ is called. In both cases m_142406_ runs before the copy is returned.
            if (stack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            slot.m_142406_(player, stack);
            cir.setReturnValue(copy);
        }
    }
}
