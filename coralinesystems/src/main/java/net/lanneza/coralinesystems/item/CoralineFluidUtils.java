/*
 * Reads and writes an int brew strength in an item stack's tag, falling back to DEFAULT_STRENGTH
 * when the tag or the key is missing.
 */
package net.lanneza.coralinesystems.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Brew strength carried by a filled bottle, in its tag under STRENGTH_KEY.
 */
public final class CoralineFluidUtils {

    public static final String STRENGTH_KEY = "Strength";

    /**
     * A bottle without a stored strength counts as the weakest brew, 1.
     */
    public static final int DEFAULT_STRENGTH = 1;

    public static int getStrength(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A tag that exists but lacks the key also gives 1, so an unrelated tag never reads as
        // strength 0.
        if (tag == null || !tag.m_128441_(STRENGTH_KEY)) {
            return DEFAULT_STRENGTH;
        }
        return tag.m_128451_(STRENGTH_KEY);
    }

    /**
     * For whatever fills a bottle from a brew, so the drink items read the same key.
     */
    public static ItemStack setStrength(ItemStack stack, int strength) {
        // Returns the same stack it changed, so callers can chain the call.
        stack.m_41784_().m_128405_(STRENGTH_KEY, strength);
        return stack;
    }

    private CoralineFluidUtils() {
    }
}
