// Stand-in for Minecraft 1.20.1: net.minecraft.world.inventory.Slot.
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_; // container
    public int f_40219_; // index
    public final int f_40220_; // x
    public final int f_40221_; // y

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public void m_142406_(Player player, ItemStack stack) { // onTake
        m_6654_();
    }

    public boolean m_5857_(ItemStack stack) { // mayPlace
        return true;
    }

    public ItemStack m_7993_() { // getItem
        return f_40218_.m_8020_(slot);
    }

    public boolean m_6657_() { // hasItem
        return !m_7993_().m_41619_();
    }

    public void m_269060_(ItemStack stack) { // setByPlayer
        m_5852_(stack);
    }

    public void m_5852_(ItemStack stack) { // set
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() { // setChanged
        f_40218_.m_6596_();
    }

    public int m_6641_() { // getMaxStackSize
        return f_40218_.m_6893_();
    }

    public int m_5866_(ItemStack stack) { // getMaxStackSize(ItemStack)
        return Math.min(m_6641_(), stack.m_41741_());
    }

    public ItemStack m_6201_(int amount) { // remove
        return f_40218_.m_7407_(slot, amount);
    }

    public boolean m_8010_(Player player) { // mayPickup
        return true;
    }

    public boolean m_6659_() { // isActive
        return true;
    }

    public int m_150661_() { // getContainerSlot
        return slot;
    }

    public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
        if (!m_8010_(player)) return Optional.empty();
        if (!allowModification(player) && decrement < m_7993_().m_41613_()) return Optional.empty();
        count = Math.min(count, decrement);
        ItemStack removed = m_6201_(count);
        if (removed.m_41619_()) return Optional.empty();
        if (m_7993_().m_41619_()) m_269060_(ItemStack.f_41583_);
        return Optional.of(removed);
    }

    public ItemStack safeTake(int count, int decrement, Player player) {
        Optional<ItemStack> removed = tryRemove(count, decrement, player);
        removed.ifPresent(stack -> m_142406_(player, stack));
        return removed.orElse(ItemStack.f_41583_);
    }

    public ItemStack safeInsert(ItemStack stack, int increment) {
        if (!stack.m_41619_() && m_5857_(stack)) {
            ItemStack current = m_7993_();
            int amount = Math.min(Math.min(increment, stack.m_41613_()), m_5866_(stack) - current.m_41613_());
            if (current.m_41619_()) {
                m_269060_(stack.m_41620_(amount));
            } else if (ItemStack.m_150942_(current, stack)) {
                stack.m_41774_(amount);
                current.m_41769_(amount);
                m_269060_(current);
            }
        }
        return stack;
    }

    public boolean allowModification(Player player) {
        return m_8010_(player) && m_5857_(m_7993_());
    }
}
