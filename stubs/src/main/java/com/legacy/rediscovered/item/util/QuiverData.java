// Stand-in for Rediscovered: com.legacy.rediscovered.item.util.QuiverData.
package com.legacy.rediscovered.item.util;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class QuiverData {
    public static final String ATTACHED_QUIVER_KEY = "rediscovered:attached_quiver";
    private final ItemStack quiver;
    private QuiverData(ItemStack chestplate, ItemStack quiver) {
        this.quiver = quiver;
    }
    public static Optional<QuiverData> getFromChestplate(ItemStack chestplate) {
        CompoundTag tag = chestplate.m_41783_();
        if (tag == null || !tag.m_128441_(ATTACHED_QUIVER_KEY)) return Optional.empty();
        return Optional.of(new QuiverData(chestplate, ItemStack.m_41712_(tag.m_128469_(ATTACHED_QUIVER_KEY))));
    }
}
