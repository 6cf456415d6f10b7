// Stand-in for Minecraft 1.20.1: net.minecraft.network.syncher.EntityDataSerializers.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.simple(v -> v); // BYTE
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.simple(v -> v); // INT
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.simple(v -> v); // STRING
    public static final EntityDataSerializer<ItemStack> f_135033_ = EntityDataSerializer.simple(ItemStack::m_41777_); // ITEM_STACK
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.simple(v -> v); // BOOLEAN
}
