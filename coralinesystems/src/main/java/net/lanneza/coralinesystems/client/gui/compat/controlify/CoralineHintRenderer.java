/*
 * Draws controller button hints as rows down the left edge, starting at startY; each row is an
 * icon followed by a label over a translucent box.
 */
package net.lanneza.coralinesystems.client.gui.compat.controlify;

import dev.isxander.controlify.font.BindingFontHelper;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class CoralineHintRenderer {

    public static final int MARGIN            = 6;
    private static final int ICON_LABEL_GAP   = 4;
    private static final int ROW_SPACING      = 3;
    private static final int BACKGROUND_COLOR = 0x80000000;

    public record Hint(Component icon, Component label) {}

    /**
     * Row height is the taller of the icon and the font line. The box spans from x = 4 to two
     * pixels past the label, with one pixel above and below. An empty list draws nothing.
     */
    public static void coraline$draw(GuiGraphics graphics, List<Hint> hints, int startY) {
        Font font = Minecraft.m_91087_().f_91062_;
        int  y    = startY;

        for (Hint hint : hints) {
            int iconHeight = BindingFontHelper.getComponentHeight(font, hint.icon());
            int rowHeight  = Math.max(iconHeight, font.f_92710_);
            // Offsets the text by half the icon height minus half the line height: a 13-pixel icon
            // with a 9-pixel line gives y + 6 - 4 = y + 2; the label uses the same y.
            int iconY      = y + iconHeight / 2 - font.f_92710_ / 2;
            int labelX     = MARGIN + font.m_92852_(hint.icon()) + ICON_LABEL_GAP;

            graphics.m_280509_(4, y - 1, labelX + font.m_92852_(hint.label()) + 2, y + rowHeight + 1, BACKGROUND_COLOR);

            graphics.m_280614_(font, hint.icon(), MARGIN, iconY, 0xFFFFFFFF, false);
            graphics.m_280614_(font, hint.label(), labelX, iconY, 0xFFFFFFFF, false);
            // Boxes reach one pixel past each row, so the 3-pixel spacing leaves a 1-pixel gap
            // between neighbouring boxes.
            y += rowHeight + ROW_SPACING;
        }
    }
}
