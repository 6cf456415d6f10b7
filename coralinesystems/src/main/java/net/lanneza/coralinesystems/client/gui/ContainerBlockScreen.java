package net.lanneza.coralinesystems.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeTabStyle;

import org.jetbrains.annotations.NotNull;

/**
 * Client screen for the Container Block: a chest-style panel with a scroll
 * bar over its 12-row container grid. Slot rendering and clicking come from
 * the menu, which shifts slots out of view as the scroll offset changes.
 */
public class ContainerBlockScreen extends AbstractContainerScreen<ContainerBlockMenu> {

    /**
     * Vanilla six-row chest panel texture.
     */
    private static final ResourceLocation PANEL_TEXTURE =
            new ResourceLocation("textures/gui/container/generic_54.png");

    /**
     * Panel width in pixels.
     */
    private static final int PANEL_WIDTH = 176;

    /**
     * Top panel band: title and the container rows.
     */
    private static final int TOP_PANEL_HEIGHT = 125;

    /**
     * Texture row holding the bottom panel band (player inventory baked in).
     */
    private static final int BOTTOM_PANEL_TEXTURE_V = 126;

    /**
     * Bottom panel band height: player inventory and hotbar.
     */
    private static final int BOTTOM_PANEL_HEIGHT = 96;

    /**
     * One-pixel border that surrounds each slot and the container grid in the
     * panel texture.
     */
    private static final int SLOT_FRAME_OFFSET = 1;

    /**
     * Backing-plate color under the container grid.
     */
    private static final int PANEL_BODY_COLOR = 0xFFC6C6C6;

    /**
     * Texture coordinates of a plain slot cell in the panel texture.
     */
    private static final int SLOT_TEXTURE_U = 7;
    private static final int SLOT_TEXTURE_V = 17;

    /**
     * Container grid geometry: the vanilla nine-column width and the six
     * visible rows.
     */
    private static final int VANILLA_GRID_WIDTH = 162;
    private static final int GRID_HEIGHT =
            ContainerBlockMenu.VISIBLE_ROWS * ContainerBlockMenu.SLOT_SIZE;

    /**
     * Scroll-bar palette: a white ring, a dark interior outline, and a gray
     * fill under the knob widget.
     */
    private static final int TRACK_SHADOW_COLOR = 0xFF373737;
    private static final int TRACK_HIGHLIGHT_COLOR = 0xFFFFFFFF;
    private static final int TRACK_FILL_COLOR = 0xFF8B8B8B;

    /**
     * Gap between the vanilla panel edge and the scroll bar, in pixels.
     */
    private static final int TRACK_GAP = 4;

    /**
     * Scroll-bar frame and track geometry relative to the panel origin.
     */
    private static final int TRACK_X = 155;
    private static final int TRACK_Y = ContainerBlockMenu.CONTAINER_SLOTS_Y - SLOT_FRAME_OFFSET;
    private static final int TRACK_HEIGHT = GRID_HEIGHT;

    /**
     * Knob travel range: the track interior minus the 15-pixel knob.
     */
    private static final int KNOB_TRAVEL = TRACK_HEIGHT - 2 * SLOT_FRAME_OFFSET - 15;

    /**
     * Last scroll offset sent to the menu.
     */
    private float coraline$scrollOffset;

    /**
     * True while the user drags the scroll knob.
     */
    private boolean coraline$isScrolling;

    /**
     * Constructs a new ContainerBlockScreen.
     *
     * @param menu  the active menu
     * @param title the screen title
     */
    public ContainerBlockScreen(ContainerBlockMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = PANEL_WIDTH;
        // The 222-pixel height puts the inventory label at 222 - 94 = 128.
        this.f_97727_ = 222;
        this.f_97731_ = this.f_97727_ - 94;
    }

    /**
     * Draws the background, the panel, and item tooltips.
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first so slots render over it; tooltips come last so they sit on
        // top.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    /**
     * Composes the panel from the vanilla chest texture, redraws the visible
     * container grid, and draws the scroll bar.
     */
    @Override
    protected void m_7286_(@NotNull GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Recessed panel: backing plate and slot cells for the container grid.
        graphics.m_280218_(PANEL_TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, TOP_PANEL_HEIGHT);
        // The bottom band is taken from texture row 126 but drawn directly under the 125-pixel top
        // band.
        graphics.m_280218_(PANEL_TEXTURE, this.f_97735_,
                this.f_97736_ + TOP_PANEL_HEIGHT, 0, BOTTOM_PANEL_TEXTURE_V, this.f_97726_, BOTTOM_PANEL_HEIGHT);

        int gridLeft = this.f_97735_ + ContainerBlockMenu.CONTAINER_SLOTS_X - SLOT_FRAME_OFFSET;
        int gridTop = this.f_97736_ + ContainerBlockMenu.CONTAINER_SLOTS_Y - SLOT_FRAME_OFFSET;
        // The plate is 162 pixels wide, covering all nine texture columns so the baked-in ninth
        // column is hidden. It spans x 7-169 of the panel, where the scroll bar is drawn
        // afterwards on top of it.
        graphics.m_280509_(gridLeft, gridTop,
                gridLeft + VANILLA_GRID_WIDTH, gridTop + GRID_HEIGHT, PANEL_BODY_COLOR);
        for (int row = 0; row < ContainerBlockMenu.VISIBLE_ROWS; row++) {
            for (int column = 0; column < ContainerBlockMenu.CONTAINER_COLUMNS; column++) {
                // Each 18x18 cell includes its one-pixel frame, so it starts one pixel up and left
                // of the slot's item position.
                graphics.m_280218_(PANEL_TEXTURE,
                        gridLeft + column * ContainerBlockMenu.SLOT_SIZE,
                        gridTop + row * ContainerBlockMenu.SLOT_SIZE,
                        SLOT_TEXTURE_U, SLOT_TEXTURE_V,
                        ContainerBlockMenu.SLOT_SIZE, ContainerBlockMenu.SLOT_SIZE);
            }
        }

        // Scroll bar: a white ring around a dark interior, a gray track, and
        // the creative-tab scroll-button widget as the knob.
        int trackLeft = this.f_97735_ + TRACK_X;
        int trackTop = this.f_97736_ + TRACK_Y;
        // The track is 14 pixels wide, at panel x 155-169, which ends at the plate's right edge.
        int trackRight = trackLeft + 14;
        int trackBottom = trackTop + TRACK_HEIGHT;
        // Draw order matters: the dark rect leaves the white showing only on the right and bottom
        // edges, and the gray fill is inset one pixel on every side.
        graphics.m_280509_(trackLeft, trackTop, trackRight, trackBottom, TRACK_HIGHLIGHT_COLOR);
        graphics.m_280509_(trackLeft, trackTop, trackRight - 1, trackBottom - 1, TRACK_SHADOW_COLOR);
        graphics.m_280509_(trackLeft + 1, trackTop + 1, trackRight - 1, trackBottom - 1, TRACK_FILL_COLOR);

        // Offset 0.5 places the knob 1 + 45 pixels below the track top.
        int knobY = trackTop + 1 + (int) (KNOB_TRAVEL * coraline$scrollOffset);
        // The 12-pixel knob sits inside the one-pixel frame on each side of the 14-pixel track.
        graphics.m_280218_(RecipeTabStyle.CREATIVE_TABS_TEXTURE, trackLeft + 1, knobY, 232, 0, 12, 15);
    }

    /**
     * Centres the scroll knob on the cursor, then syncs the offset to the
     * menu.
     */
    private void coraline$scrollToMouse(double mouseY) {
        double knobTop = this.f_97736_ + TRACK_Y + SLOT_FRAME_OFFSET;
        // Subtracting 7.5, half the knob height, centres the knob on the cursor. A cursor at
        // knobTop + 7.5 gives 0; at knobTop + 98.5 it gives 1.
        coraline$scrollOffset = Mth.m_14036_((float) ((mouseY - knobTop - 7.5) / KNOB_TRAVEL), 0.0F, 1.0F);
        this.f_97732_.coraline$scrollTo(coraline$scrollOffset);
    }

    /**
     * Starts dragging the scroll knob when the track is clicked.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        double trackLeft = this.f_97735_ + TRACK_X;
        double trackTop = this.f_97736_ + TRACK_Y;
        // Only the left button starts a drag, and the hit area spans the whole track including its
        // frame.
        if (button == 0 && mouseX >= trackLeft && mouseX < trackLeft + 14.0 && mouseY >= trackTop
                && mouseY < trackTop + TRACK_HEIGHT) {
            coraline$isScrolling = true;
            coraline$scrollToMouse(mouseY);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Moves the knob along the track while it is being dragged.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (coraline$isScrolling) {
            coraline$scrollToMouse(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Stops grabbing the scroll knob on button release.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Any left-button release ends the drag, even one outside the track.
            coraline$isScrolling = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Mouse-wheel scrolling, clamped to the top and bottom of the container.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The wheel scrolls from anywhere on the screen and always consumes the event.
        coraline$scrollOffset = this.f_97732_.coraline$scrollBy(coraline$scrollOffset, delta);
        this.f_97732_.coraline$scrollTo(coraline$scrollOffset);
        return true;
    }
}
