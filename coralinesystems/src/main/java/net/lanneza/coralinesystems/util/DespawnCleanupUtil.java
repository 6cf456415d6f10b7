/*
 * Marks stacks a mob picks up, and later drops only those marked stacks from its equipment,
 * leaving other gear in place. The marker is a boolean in the stack's tag, so it travels with the
 * stack and is stripped again before the drop.
 */
package net.lanneza.coralinesystems.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class DespawnCleanupUtil {

    public static final String PICKED_TAG = "coraline_picked";

    public static void onMobPickupItem(Mob mob, EquipmentSlot slot, ItemStack stack) {
        // Empty stacks are never marked.
        if (stack.m_41619_()) return;
        stack.m_41784_().m_128379_(PICKED_TAG, true);
    }

    public static void dropPickedItems(Mob mob) {
        // Returns at once when the level's f_46443_ flag is set, so drops happen on one side only.
        if (mob.m_9236_().f_46443_) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = mob.m_6844_(slot);
            if (stack.m_41619_()) continue;
            // Stacks without a tag or without the marker stay equipped.
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128471_(PICKED_TAG)) {
                tag.m_128473_(PICKED_TAG);
                // If the marker was the only data, the whole tag is removed so the dropped stack
                // carries no tag at all.
                if (tag.m_128456_()) {
                    stack.m_41751_(null);
                }
                ItemEntity dropped = mob.m_19983_(stack);
                if (dropped != null) {
                    dropped.m_32060_();
                }
                // The slot is emptied after the drop so the item is not both dropped and still
                // equipped.
                mob.m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }
}
