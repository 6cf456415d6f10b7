/*
 * Empties Quark backpacks found among dropped item entities and returns what they held. For each
 * drop whose stack is the backpack item, every slot's stack is copied into the result and the slot
 * is then set to empty. The items then exist only in the returned list, while the backpack entity
 * stays among the drops.
 */
package net.lanneza.coralinesystems.util.compat.quark;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.violetmoon.quark.addons.oddities.module.BackpackModule;
import org.violetmoon.quark.base.util.InventoryIIH;

public final class BackpackCompat {

    public static final String QUARK_ODDITIES_MOD_ID = "quarkoddities";

    private BackpackCompat() {}

    public static List<ItemStack> coraline$emptyBackpacks(Collection<ItemEntity> drops) {
        List<ItemStack> contents = new ArrayList<>();
        for (ItemEntity drop : drops) {
            ItemStack backpack = drop.m_32055_();
            if (!backpack.m_150930_(BackpackModule.backpack)) continue;

            InventoryIIH backpackInventory = new InventoryIIH(backpack);
            // Empty slots are included as empty copies, so the result has one entry for every slot
            // of each backpack, not only the filled ones.
            for (int slot = 0; slot < backpackInventory.getSlots(); slot++) {
                contents.add(backpackInventory.getStackInSlot(slot).m_41777_());
                backpackInventory.setStackInSlot(slot, ItemStack.f_41583_);
            }
        }
        return contents;
    }
}
