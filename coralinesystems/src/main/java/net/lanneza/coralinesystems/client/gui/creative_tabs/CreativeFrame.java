/*
 * Stateless helpers that draw creative-style chrome. drawPanel draws a nine-slice panel whose
 * 5-pixel corners are copied as-is, while its edges and centre stretch a one-texel strip of the
 * 256x256 texture. drawSearchField draws a 12-pixel field with fixed 3-pixel caps around a
 * stretched middle. drawInset draws a flat sunken box from filled rectangles.
 */
package net.lanneza.coralinesystems.client.gui.creative_tabs;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeBookLayout;

public final class CreativeFrame {

	private static final int TEXTURE_SIZE = 256;
	private static final int PANEL_EDGE = 5;
	private static final int PANEL_RIGHT_U = 190;
	private static final int PANEL_BOTTOM_V = 131;
	private static final int PANEL_CLEAN_U = 100;
	private static final int PANEL_CLEAN_V = 60;
	private static final int PANEL_FILL_V = 4;

	private static final int FIELD_U = 80;
	private static final int FIELD_V = 4;
	private static final int FIELD_CAP_WIDTH = 3;
	private static final int FIELD_STRETCH_U = 100;
	private static final int FIELD_RIGHT_CAP_U = 167;

	public static void drawPanel(GuiGraphics guiGraphics, int x, int y, int width, int height) {

		ResourceLocation panel = RecipeBookLayout.CREATIVE_PANEL_TEXTURE;

		// Example: width 100 gives innerWidth 90 and right at x + 95. Widths below 10 make the
		// inner size negative.
		int innerWidth = width - PANEL_EDGE * 2;
		int innerHeight = height - PANEL_EDGE * 2;
		int right = x + width - PANEL_EDGE;
		int bottom = y + height - PANEL_EDGE;

		// Corners come from u 0 or 190 and v 0 or 131, each 5x5.
		guiGraphics.m_280218_(panel, x, y, 0, 0, PANEL_EDGE, PANEL_EDGE);
		guiGraphics.m_280218_(panel, right, y, PANEL_RIGHT_U, 0, PANEL_EDGE, PANEL_EDGE);
		guiGraphics.m_280218_(panel, x, bottom, 0, PANEL_BOTTOM_V, PANEL_EDGE, PANEL_EDGE);
		guiGraphics.m_280218_(panel, right, bottom, PANEL_RIGHT_U, PANEL_BOTTOM_V, PANEL_EDGE, PANEL_EDGE);

		// The top and bottom edges stretch a source column one texel wide at u 100 across
		// innerWidth.
		guiGraphics.m_280411_(panel, x + PANEL_EDGE, y, innerWidth, PANEL_EDGE, PANEL_CLEAN_U, 0f, 1, PANEL_EDGE, TEXTURE_SIZE, TEXTURE_SIZE);
		guiGraphics.m_280411_(panel, x + PANEL_EDGE, bottom, innerWidth, PANEL_EDGE, PANEL_CLEAN_U, PANEL_BOTTOM_V, 1, PANEL_EDGE, TEXTURE_SIZE, TEXTURE_SIZE);

		// The side edges stretch a source row one texel high at v 60 down innerHeight.
		guiGraphics.m_280411_(panel, x, y + PANEL_EDGE, PANEL_EDGE, innerHeight, 0f, PANEL_CLEAN_V, PANEL_EDGE, 1, TEXTURE_SIZE, TEXTURE_SIZE);
		guiGraphics.m_280411_(panel, right, y + PANEL_EDGE, PANEL_EDGE, innerHeight, PANEL_RIGHT_U, PANEL_CLEAN_V, PANEL_EDGE, 1, TEXTURE_SIZE, TEXTURE_SIZE);

		// The centre stretches the single texel at (100, 4) over the whole interior.
		guiGraphics.m_280411_(panel, x + PANEL_EDGE, y + PANEL_EDGE, innerWidth, innerHeight, PANEL_CLEAN_U, PANEL_FILL_V, 1, 1, TEXTURE_SIZE, TEXTURE_SIZE);
	}

	public static void drawSearchField(GuiGraphics guiGraphics, int x, int y, int width) {

		ResourceLocation field = RecipeBookLayout.CREATIVE_SEARCH_TEXTURE;
		int height = 12;

		guiGraphics.m_280218_(field, x, y, FIELD_U, FIELD_V, FIELD_CAP_WIDTH, height);
		// Example: width 80 puts caps at x and x + 77, and the middle spans 74 pixels stretched
		// from u 100.
		guiGraphics.m_280411_(field, x + FIELD_CAP_WIDTH, y, width - FIELD_CAP_WIDTH * 2, height, FIELD_STRETCH_U, FIELD_V, 1, height, TEXTURE_SIZE, TEXTURE_SIZE);
		guiGraphics.m_280218_(field, x + width - FIELD_CAP_WIDTH, y, FIELD_RIGHT_CAP_U, FIELD_V, FIELD_CAP_WIDTH, height);
	}

	/**
	 * Order matters because later fills paint over earlier ones. The dark base remains only on the
	 * top row and left column, the right and bottom one-pixel strips turn white, and the grey
	 * interior sits one pixel inside.
	 */
	public static void drawInset(GuiGraphics guiGraphics, int x, int y, int width, int height) {
		guiGraphics.m_280509_(x, y, x + width, y + height, 0xFF373737);
		guiGraphics.m_280509_(x + width - 1, y + 1, x + width, y + height, 0xFFFFFFFF);
		guiGraphics.m_280509_(x + 1, y + height - 1, x + width, y + height, 0xFFFFFFFF);
		guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF8B8B8B);
	}

	private CreativeFrame() {
	}
}
