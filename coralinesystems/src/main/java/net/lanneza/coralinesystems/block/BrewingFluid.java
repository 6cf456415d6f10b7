/*
 * Lists the liquids a brewing cauldron can show, each with a name string and a flag for whether
 * the overlay tint layer is colored, and picks one from a brew's culture, implied culture and brew
 * state.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum BrewingFluid implements StringRepresentable {
    NONE("none",    false),
    JUICE("juice",  false),
    TEA("tea",      false),
    WINE("wine",    true),
    KOMBUCHA("kombucha", true),
    DREGS("dregs",  true);

    private final String name;

    // True when the overlay layer (tint index 2) should be colored as well.
    private final boolean opaqueOverlay;

    BrewingFluid(String name, boolean opaqueOverlay) {
        this.name = name;
        this.opaqueOverlay = opaqueOverlay;
    }

    /**
     * BrewingCauldronColors reads this to decide whether tint index 2 gets the content color; only
     * WINE, KOMBUCHA and DREGS set it.
     */
    public boolean hasOpaqueOverlay() {
        return opaqueOverlay;
    }

    @Override
    public @NotNull String m_7912_() {
        return name;
    }

    /**
     * Checks run in order: SPOILED wins over everything, and the FINISHED checks look at culture
     * alone, so FINISHED with culture NONE and implied WINE falls through and yields JUICE, not
     * WINE.
     */
    public static BrewingFluid of(CultureType culture, CultureType impliedCulture, BrewState brewState) {
        if (brewState == BrewState.SPOILED) return DREGS;
        if (brewState == BrewState.FINISHED && culture == CultureType.WINE)     return WINE;
        if (brewState == BrewState.FINISHED && culture == CultureType.KOMBUCHA) return KOMBUCHA;
        // Unfinished brews use their culture, or the implied one when no culture is set.
        CultureType branch = (culture != CultureType.NONE) ? culture : impliedCulture;
        if (branch == CultureType.WINE)     return JUICE;
        if (branch == CultureType.KOMBUCHA) return TEA;
        return NONE;
    }
}
