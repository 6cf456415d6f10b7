package net.lanneza.coralinesystems.block;

import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.util.CoralineTintUtils;

public final class BrewingCauldronColors {

    /**
     * All bits set, alpha included. The named colors below have a zero top byte, so none of them
     * equals NO_TINT, which lets getSplashColor treat NO_TINT as "no content".
     */
    public static final int NO_TINT = 0xFFFFFFFF;

    public static final int MULBERRY_JUICE_START = 0xE563C7;
    public static final int MULBERRY_JUICE_END   = 0xC550B2;

    public static final int WINE_START = 0xC037C7;
    public static final int WINE_END   = 0x9F2EA7;

    public static final int TEA_START = 0xFF961D;
    public static final int TEA_END   = 0xD47200;

    public static final int DREGS_COLOR = 0x402F39;

    private static final int KOMBUCHA_COLOR = 0xFD737E;

    // Used for splash effects when the cauldron has no content tint.
    private static final int FALLBACK_SPLASH_COLOR = 0xD070D0;

    private BrewingCauldronColors() {
    }

    /**
     * Returns an RGB content color for tint indices 1 and 2, or NO_TINT for any other index and
     * for an empty cauldron.
     */
    public static int getContentColor(BlockState state, int tintIndex) {
        // Only tint indices 1 and 2 are content layers; they share one color.
        if (tintIndex != 1 && tintIndex != 2) return NO_TINT;

        BrewingFluid fluid = state.m_61143_(BrewingCauldronBlock.FLUID);
        if (fluid == BrewingFluid.NONE) return NO_TINT;

        // The STRENGTH value passes straight to lerpStrength, which blends between each fluid's
        // START and END colors.
        int t = state.m_61143_(BrewingCauldronBlock.STRENGTH);

        int baseColor = switch (fluid) {
            case JUICE -> CoralineTintUtils.lerpStrength(MULBERRY_JUICE_START, MULBERRY_JUICE_END, t);
            case TEA   -> CoralineTintUtils.lerpStrength(TEA_START, TEA_END, t);
            case WINE  -> CoralineTintUtils.lerpStrength(WINE_START, WINE_END, t);
            case KOMBUCHA -> KOMBUCHA_COLOR;
            // Only DREGS reaches this branch, because NONE has already returned.
            default    -> DREGS_COLOR;
        };

        // Layer 1 is always colored for every fluid.
        if (tintIndex == 1) return baseColor;

        // Layer 2 is the overlay; only fluids with an opaque overlay are colored there.
        return fluid.hasOpaqueOverlay() ? baseColor : NO_TINT;
    }

    /**
     * Color for splash effects: the content color of layer 1, or a fallback color
     * when the cauldron has no content tint.
     */
    public static int getSplashColor(BlockState state) {
        int c = getContentColor(state, 1);
        return c == NO_TINT ? FALLBACK_SPLASH_COLOR : c;
    }
}
