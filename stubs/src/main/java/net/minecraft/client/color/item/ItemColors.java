// Stand-in for Minecraft 1.20.1: net.minecraft.client.color.item.ItemColors, the client's item colour handlers.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<Item, ItemColor> colors = new HashMap<>();
    public void register(ItemColor itemColor, ItemLike... items) {
        for (ItemLike item : items) colors.put(item.m_5456_(), itemColor);
    }
    /** The stack's colour for the tint index through its item's handler; -1 (white, no tint) when it has none. */
    public int getColor(ItemStack stack, int tintIndex) {
        ItemColor color = colors.get(stack.m_41720_());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }
}
