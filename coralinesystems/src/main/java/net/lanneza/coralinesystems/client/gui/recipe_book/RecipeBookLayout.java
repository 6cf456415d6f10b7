package net.lanneza.coralinesystems.client.gui.recipe_book;

import net.minecraft.resources.ResourceLocation;

/**
 * The recipe book's screen-space geometry — the panel, its grid, the strip, the scrollbar,
 * the arrows, and the tuning that drives the animations.
 */
public final class RecipeBookLayout {

    /**
     * Holds constants only, so it is never instantiated.
     */
    private RecipeBookLayout() {}

    // ---- Panel & chrome ------------------------------------------------------------------
    /** The panel background. */
    public static final ResourceLocation CREATIVE_PANEL_TEXTURE =
            new ResourceLocation("textures/gui/container/creative_inventory/tab_items.png");
    /** The panel background with the search field. */
    public static final ResourceLocation CREATIVE_SEARCH_TEXTURE =
            new ResourceLocation("textures/gui/container/creative_inventory/tab_item_search.png");
    /** The empty slot art. */
    public static final ResourceLocation SLOT_TEXTURE =
            new ResourceLocation("textures/gui/container/generic_54.png");
    /** The two-slot variant strip. */
    public static final ResourceLocation STRIP_PAIR_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/gui/crafting_2_slots_selection.png");
    /** The three-slot variant strip. */
    public static final ResourceLocation STRIP_TRIPLE_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/gui/crafting_selection.png");
    /** The selection box art. */
    public static final ResourceLocation SELECTOR_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/gui/selector_recipe.png");
    /** The up chevron. */
    public static final ResourceLocation ARROW_UP_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/gui/arrow_up.png");
    /** The down chevron. */
    public static final ResourceLocation ARROW_DOWN_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/gui/arrow_down.png");
    /** The panel's total width. */
    public static final int PANEL_WIDTH = 159;
    /** The panel's height. */
    public static final int PANEL_HEIGHT = 166;
    /** The panel offset Vanilla's recipe book uses. */
    private static final int VANILLA_PANEL_OFFSET_X = 86;
    /** The panel offset, shifted RIGHT of {@link #VANILLA_PANEL_OFFSET_X}. */
    public static final int PANEL_OFFSET_X = VANILLA_PANEL_OFFSET_X + 6;

    // Title.
    public static final int TITLE_X = 8;
    public static final int TITLE_Y = 6;
    /**
     * A plain RGB value with no alpha byte.
     */
    public static final int TITLE_COLOR = 0x404040;
    // Offscreen positions for the controller's tab scroll buttons.
    public static final int CONTROLLER_TAB_Y = -10000;
    /**
     * At -10000 these buttons sit far off any screen, so the cursor can never reach them.
     */
    public static final int CONTROLLER_TAB_NEXT_X = -10000;
    /**
     * One pixel apart from NEXT_X, so the two buttons never share a position.
     */
    public static final int CONTROLLER_TAB_PREV_X = -10001;

    // ---- Snap & drag tuning --------------------------------------------------------------
    /** Snap reach on a grid cell. */
    public static final int SNAP_RANGE_CELL = 9;
    /** Snap reach on a category tab. */
    public static final int SNAP_RANGE_TAB = 13;
    /** Snap reach on the search field. */
    public static final int SNAP_RANGE_SEARCH = 6;
    /** Snap reach on the scrollbar track. */
    public static final int SNAP_RANGE_TRACK = 9;
    /** Snap reach on a strip slot. */
    public static final int SNAP_RANGE_STRIP = 8;


    // ---- The 7x7 grid --------------------------------------------------------------------
    /** Where slot 0 sits, relative to the surface origin. */
    public static final int GRID_X = 7;
    /**
     * The grid spans 7 × 18 = 126 px each way. From (7, 29) it ends at (133, 155), inside the
     * 159×166 panel.
     */
    public static final int GRID_Y = 29;
    public static final int CELL_SIZE = 18;
    public static final int GRID_COLUMNS = 7;
    public static final int GRID_ROWS = 7;
    /** Where the slot art sits within {@link #SLOT_TEXTURE}. */
    public static final int SLOT_U = 7;
    public static final int SLOT_V = 17;

    // ---- The scrollbar -------------------------------------------------------------------
    public static final int TRACK_X = 138;
    public static final int TRACK_WIDTH = 14;
    /**
     * The same 126 px as the grid's height, so the track runs the full height of the grid.
     */
    public static final int TRACK_HEIGHT = 126;
    /** Knob size and its enabled / disabled sprite columns. */
    public static final int KNOB_WIDTH = 12;
    /**
     * A 15 px knob moving 109 px covers 124 of the track's 126 px.
     */
    public static final int KNOB_HEIGHT = 15;
    /**
     * The two columns are 12 apart, the knob's width, so the sprites sit side by side.
     */
    public static final int KNOB_U_ENABLED = 232;
    public static final int KNOB_U_DISABLED = 244;
    /** The length of the knob's travel run. */
    public static final int KNOB_TRAVEL = 109;

    // ---- The search field ----------------------------------------------------------------
    public static final int SEARCH_FIELD_X = 7;
    public static final int SEARCH_FIELD_Y = 16;
    /**
     * Matches the grid's 126 px width. The field ends at 7 + 126 = 133, before the track at 138.
     */
    public static final int SEARCH_FIELD_WIDTH = 126;
    public static final int SEARCH_FIELD_HEIGHT = 12;
    public static final int SEARCH_TEXT_PADDING = 2;
    /**
     * 2 px padding plus 9 px of text is 11, which fits the 12 px field.
     */
    public static final int SEARCH_TEXT_HEIGHT = 9;

    // ---- The variant strip ---------------------------------------------------------------
    /** Strip panel metrics. */
    public static final int STRIP_WIDTH = 24;
    public static final int STRIP_CAP_HEIGHT = 8;
    /**
     * 3 + 18 + 3 = 24, so an 18 px cell fills the 24 px strip with an even inset on each side.
     */
    public static final int STRIP_SLOT_INSET_X = 3;
    /** Most slots a strip ever lays out. */
    public static final int STRIP_MAX_SLOTS = 3;
    /** The centred slot of a full carousel. */
    public static final int STRIP_CAROUSEL_SELECTED_SLOT = STRIP_MAX_SLOTS / 2;

    /** Depth of strip content over the panel. */
    public static final float STRIP_Z = 1000.0F;

    // ---- Selector / arrow regions --------------------------------------------------------
    public static final int SELECTOR_SIZE = 24;
    /**
     * 24 = 18 + 2 × 3, so the selector frames an 18 px cell with a 3 px margin all round.
     */
    public static final int SELECTOR_MARGIN = 3;

    public static final int ARROW_WIDTH = 7;
    public static final int ARROW_HEIGHT = 4;
    public static final int ARROW_X = 8;
    public static final int ARROW_UP_OFFSET_Y = 3;
    public static final int ARROW_DOWN_OFFSET_Y = 1;

    // ---- Overlays & animation tuning -----------------------------------------------------
    /** Ticks between one variant and the next of a cycling ghost. */
    public static final int VARIANT_GHOST_CYCLE_TICKS = 30;
    /** How long a previewed variant may take to arrive before the cycle gives up. */
    public static final int VARIANT_GHOST_ARRIVAL_TIMEOUT_TICKS = 40;
    /** The wash over an uncraftable result and over a hovered one. */
    public static final int UNCRAFTABLE_OVERLAY_COLOR = 0x998B8B8B;
    /**
     * ARGB values: 0x99 gives roughly 60% coverage for uncraftable results, 0x80 about 50% for
     * hover.
     */
    public static final int HOVER_OVERLAY_COLOR = 0x80FFFFFF;
    /** The variant pip colours. */
    public static final int VARIANT_PIP_OUTLINE_COLOR = 0xFF373737;
    /**
     * Fully opaque (alpha 0xFF), like the other pip colours.
     */
    public static final int VARIANT_PIP_PINNED_COLOR = 0xFFFFFF55;
    public static final int VARIANT_PIP_PINNED_OUTLINE_COLOR = 0xFF3E3E00;
    public static final int VARIANT_PIP_COLOR = 0xFFFFFFFF;
    /** Depth the slot overlays draw at. */
    public static final float OVERLAY_Z = 200.0F;

    /** Ticks each displayed item holds before the next. */
    public static final float ITEM_CYCLE_TICKS = 30.0F;
    /** The result-button highlight bounce duration and peak icon scale. */
    public static final float HIGHLIGHT_BOUNCE_TICKS = 15.0F;
    /**
     * Added to a base scale of 1, so the icon peaks at 1.2×.
     */
    public static final float HIGHLIGHT_ICON_POP = 0.2F;
}
