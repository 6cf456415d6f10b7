/*
 * Block tint for brewing cauldron contents; it passes state and tint index to
 * BrewingCauldronColors and ignores level and position.
 */
package net.lanneza.coralinesystems.client.color;

import net.minecraft.client.color.block.BlockColor;
import net.lanneza.coralinesystems.block.BrewingCauldronColors;

public final class CoralineBlockColors {
    public static final BlockColor CAULDRON_CONTENT = (state, level, pos, tintIndex) ->
            BrewingCauldronColors.getContentColor(state, tintIndex);

    private CoralineBlockColors() {}
}
