/*
 * Item colour handlers for the five bottle drinks. Juice, wine and tea blend between the
 * BrewingCauldronColors start and end colours by the bottle's strength, while kombucha and dregs
 * each use one fixed colour. Every handler colours only tint index 1 and returns NO_TINT for every
 * other layer.
 */
package net.lanneza.coralinesystems.client.color;

import net.minecraft.client.color.item.ItemColor;
import net.lanneza.coralinesystems.block.BrewingCauldronColors;
import net.lanneza.coralinesystems.item.CoralineFluidUtils;
import net.lanneza.coralinesystems.util.CoralineTintUtils;

/**
 * Bottle tints. Only the liquid layer (tint index 1) is coloured, with the same colours the
 * Brewing Cauldron shows for that liquid; the glass stays untinted.
 */
public final class CoralineItemColors {

    /**
     * Layers with any other index, such as the glass, get NO_TINT.
     */
    private static final int LIQUID_TINT_INDEX = 1;
    /** Same value as the cauldron's private kombucha colour. */
    private static final int KOMBUCHA_COLOR = 0xFD737E;

    public static final ItemColor MULBERRY_JUICE = byStrength(
            BrewingCauldronColors.MULBERRY_JUICE_START, BrewingCauldronColors.MULBERRY_JUICE_END);
    public static final ItemColor WINE = byStrength(
            BrewingCauldronColors.WINE_START, BrewingCauldronColors.WINE_END);
    public static final ItemColor TEA = byStrength(
            BrewingCauldronColors.TEA_START, BrewingCauldronColors.TEA_END);
    public static final ItemColor KOMBUCHA = fixed(KOMBUCHA_COLOR);
    public static final ItemColor DREGS = fixed(BrewingCauldronColors.DREGS_COLOR);

    private CoralineItemColors() {}

    /** The liquid darkens from start to end as the bottle's strength goes from 1 to 5. */
    private static ItemColor byStrength(int startRgb, int endRgb) {
        // Strength is read with CoralineFluidUtils.getStrength, which reads what
        // CoralineFluidUtils.setStrength writes when a bottle is drawn. A bottle therefore keeps
        // the shade the cauldron had.
        return (stack, tintIndex) -> tintIndex == LIQUID_TINT_INDEX
                ? CoralineTintUtils.lerpStrength(startRgb, endRgb, CoralineFluidUtils.getStrength(stack))
                : BrewingCauldronColors.NO_TINT;
    }

    private static ItemColor fixed(int rgb) {
        // The stack is ignored, so every bottle of this drink gets the same colour.
        return (stack, tintIndex) -> tintIndex == LIQUID_TINT_INDEX ? rgb : BrewingCauldronColors.NO_TINT;
    }
}
