package net.lanneza.coralinesystems.client.gui.recipe_book;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.resources.ResourceLocation;

/**
 * The tab row's geometry, drawn from the creative inventory's tab art.
 */
public final class RecipeTabStyle {

    /**
     * Holds constants and one helper only, so it is never instantiated.
     */
    private RecipeTabStyle() {}

    /** The vanilla creative tab art, one 26px plate per cell. */
    public static final ResourceLocation CREATIVE_TABS_TEXTURE =
            new ResourceLocation("textures/gui/container/creative_inventory/tabs.png");

    /** A category tab's size. */
    public static final int TAB_WIDTH = 26;
    /**
     * 32 is also SPRITE_V_SELECTED, so the selected row starts one tab height down the sheet. The
     * 27 px stride against a 26 px width leaves a 1 px gap between tabs.
     */
    public static final int TAB_HEIGHT = 32;
    /** The cell pitch across the row. */
    public static final int TAB_STRIDE = 27;
    /** The visible height of an unselected tab. */
    public static final int TAB_VISIBLE_HEIGHT = 28;

    /** Width of one plate cell within {@link #CREATIVE_TABS_TEXTURE}. */
    public static final int SPRITE_CELL_WIDTH = 26;
    /** The sprite columns: left edge, middle, right edge. */
    public static final int SPRITE_COLUMN_FIRST = 0;
    public static final int SPRITE_COLUMN_MIDDLE = 1;
    /**
     * Column 6 starts at u = 6 × 26 = 156 in the sheet.
     */
    public static final int SPRITE_COLUMN_LAST = 6;
    /** The sprite rows: unselected plate on top, the selected plate below. */
    public static final int SPRITE_V_UNSELECTED = 0;
    public static final int SPRITE_V_SELECTED = 32;

    /** Where the category icon sits on a plate. */
    public static final int ICON_OFFSET_X = 5;
    public static final int ICON_OFFSET_Y = 9;

    /** Whether a category is an all-recipes tab, recognized by its {@code _SEARCH} name suffix. */
    public static boolean isAllRecipesTab(RecipeBookCategories category) {
        // Matched by enum name alone, so any category whose name ends in _SEARCH counts, and
        // renaming one changes the result.
        return category.name().endsWith("_SEARCH");
    }
}
