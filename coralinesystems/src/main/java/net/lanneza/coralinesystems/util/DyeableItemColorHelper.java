/*
 * Sets a dyeable result item's colour from two input stacks, averaging the colours when both
 * inputs are dyed.
 */
package net.lanneza.coralinesystems.util;

import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

public final class DyeableItemColorHelper {

    private DyeableItemColorHelper() {
    }

    /**
     * Both dyed: channel-wise average; only the second dyed: its colour is copied; only the first
     * dyed or neither: the result is left as it is. Non-dyeable results are ignored.
     */
    public static void coraline$blendColors(ItemStack result, ItemStack firstItem, ItemStack secondItem) {
        if (!(result.m_41720_() instanceof DyeableLeatherItem dyeable)) return;
        boolean firstDyed = dyeable.m_41113_(firstItem);
        boolean secondDyed = dyeable.m_41113_(secondItem);
        if (firstDyed && secondDyed) {
            dyeable.m_41115_(result, coraline$averageColor(dyeable.m_41121_(firstItem), dyeable.m_41121_(secondItem)));
        } else if (secondDyed) {
            dyeable.m_41115_(result, dyeable.m_41121_(secondItem));
        }
    }

    /**
     * Averages each 8-bit channel separately with integer division and keeps only the low 24 bits:
     * 0xFF0000 and 0x0000FF give 127, 0, 127, i.e. 0x7F007F.
     */
    private static int coraline$averageColor(int left, int right) {
        int leftR = left >> 16 & 255;
        int rightR = right >> 16 & 255;
        int leftG = left >> 8 & 255;
        int rightG = right >> 8 & 255;
        int blueLeft = left & 255;
        int blueRight = right & 255;
        int mixedR = (leftR + rightR) / 2;
        int mixedG = (leftG + rightG) / 2;
        int mixedB = (blueLeft + blueRight) / 2;
        return mixedR << 16 | mixedG << 8 | mixedB;
    }
}
