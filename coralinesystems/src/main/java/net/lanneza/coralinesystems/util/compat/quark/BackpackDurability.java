/*
 * Tracks wear on Quark backpacks and breaks them when it runs out. A caller takes a filled-slot
 * snapshot before an inventory action and passes it to the charge method afterwards; each slot
 * that flipped between empty and filled costs one point. When the damage reaches MAX_DURABILITY,
 * the backpack is destroyed through BagBreakHelper. If the player wears cobalt pants, the
 * resulting drop entities are kept in a per-player map so they can later be checked, collected as
 * item copies, or forgotten.
 */
package net.lanneza.coralinesystems.util.compat.quark;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.util.helper.BagBreakHelper;

import org.violetmoon.quark.addons.oddities.item.BackpackItem;
import org.violetmoon.quark.base.util.InventoryIIH;

public final class BackpackDurability {

    public static final int MAX_DURABILITY = 600;

    public static final int REPAIR_BONUS_PERCENT = 5;

    /**
     * Weak keys let a player object that nothing else references drop out of the map. The values
     * are the live drop entities from broken backpacks.
     */
    private static final Map<ServerPlayer, List<ItemEntity>> coraline$brokenBackpackDrops =
            new WeakHashMap<>();

    private BackpackDurability() {}

    public static boolean isBackpack(ItemStack stack) {
        return stack.m_41720_() instanceof BackpackItem;
    }

    // Applies `amount` of wear to the backpack, or breaks it and drops its contents once the
    // damage reaches the maximum. Skipped in creative.
    public static void damage(ServerPlayer player, ItemStack backpack, int amount) {
        if (player.m_150110_().f_35937_) return;
        int newDamage = backpack.m_41773_() + amount;

        // Example: at 598 damage, a cost of 1 gives 599, which is stored. A cost of 3 gives 601,
        // so the break path runs instead and the damage is never set.
        if (newDamage < MAX_DURABILITY) {
            backpack.m_41721_(newDamage);
            return;
        }

        InventoryIIH handler = new InventoryIIH(backpack);
        List<ItemStack> contents = new ArrayList<>();
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            ItemStack stack = handler.getStackInSlot(slot);
            if (!stack.m_41619_()) contents.add(stack);
        }

        List<ItemEntity> drops = BagBreakHelper.destroy(player, backpack, contents);
        // Drops from repeated breaks pile up in one list per player until that list is collected
        // or forgotten.
        if (player.m_6844_(EquipmentSlot.LEGS).m_150930_(CoralineItems.COBALT_PANTS.get())) {
            coraline$brokenBackpackDrops
                    .computeIfAbsent(player, ignored -> new ArrayList<>())
                    .addAll(drops);
        }
    }

    public static List<ItemStack> coraline$collectBrokenBackpackDrops(ServerPlayer player) {
        List<ItemStack> contents = new ArrayList<>();
        // The list is removed before it is read, so a second call with no new break in between
        // returns an empty list.
        List<ItemEntity> drops = coraline$brokenBackpackDrops.remove(player);
        if (drops == null) return contents;

        for (ItemEntity drop : drops) {
            // Skips drops for which m_213877_ is true and drops whose stack is empty. The check
            // method uses the same test.
            if (drop.m_213877_() || drop.m_32055_().m_41619_()) continue;
            contents.add(drop.m_32055_().m_41777_());
            drop.m_146870_();
        }
        return contents;
    }

    /**
     * Uses the same test as collection but leaves the stored list in place.
     */
    public static boolean coraline$hasBrokenBackpackDrops(ServerPlayer player) {
        List<ItemEntity> drops = coraline$brokenBackpackDrops.get(player);
        return drops != null
                && drops.stream().anyMatch(drop -> !drop.m_213877_() && !drop.m_32055_().m_41619_());
    }

    /**
     * Discards the remembered list without touching the entities in it.
     */
    public static void coraline$forgetBrokenBackpackDrops(ServerPlayer player) {
        coraline$brokenBackpackDrops.remove(player);
    }

    /**
     * The returned array has one entry per slot and is meant to be passed back to the charge
     * method after the backpack changes.
     */
    public static boolean[] coraline$snapshotFilledSlots(ItemStack backpack) {
        InventoryIIH handler = new InventoryIIH(backpack);
        boolean[] filledSlots = new boolean[handler.getSlots()];
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            filledSlots[slot] = !handler.getStackInSlot(slot).m_41619_();
        }
        return filledSlots;
    }

    public static void coraline$chargeSlotChanges(
            ServerPlayer player,
            ItemStack backpack,
            boolean[] filledSlotsBefore) {
        if (!isBackpack(backpack)) return;
        InventoryIIH handler = new InventoryIIH(backpack);
        int changedSlots = 0;
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            boolean filledAfter = !handler.getStackInSlot(slot).m_41619_();
            // Only a change between empty and filled counts. Moving an item into an empty slot
            // changes two slots and costs 2, while changing a stack's count or swapping two filled
            // slots costs nothing. filledSlotsBefore must have at least as many entries as the
            // backpack has slots.
            if (filledSlotsBefore[slot] != filledAfter) {
                changedSlots++;
            }
        }
        if (changedSlots > 0) {
            damage(player, backpack, changedSlots);
        }
    }
}
