package net.lanneza.coralinesystems.util.helper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Translucent text backgrounds that follow the user's text-background
 * accessibility setting.
 */
public final class TextBackgroundHelper {
    /** Keeps the RGB bits so only the alpha is overwritten. */
    private static final int RGB_MASK = 0x00FFFFFF;
    /** Extra pixels of backdrop around the text. */
    private static final int BOX_PADDING = 1;

    private TextBackgroundHelper() {
    }

    /** @return the user's text-background accessibility opacity, 0.0–1.0. */
    public static double getOpacity() {
        return Minecraft.m_91087_().f_91066_.m_232104_().m_231551_();
    }

    /**
     * @param argb    base color
     * @param opacity 0.0–1.0
     * @return {@code argb} with its alpha replaced by {@code opacity} * 255.
     */
    public static int withOpacity(int argb, double opacity) {
        // Truncates, e.g. 0.5 gives 127 (0x7F); keep opacity within 0.0–1.0, since only the low 8
        // bits survive the shift and 256 would wrap to 0.
        int alpha = (int) (opacity * 255.D);
        return (alpha << 24) | (argb & RGB_MASK);
    }

    /** @return background color (black, with text-background opacity alpha) */
    public static int getColor() {
        // E.g. opacity 0.5 gives 0x7F000000.
        return withOpacity(0, getOpacity());
    }

    /**
     * Re-tint {@code argb} to the text-background opacity.
     *
     * <p>Fully transparent colors are returned unchanged.
     */
    public static int replaceVisibleAlpha(int argb) {
        // The unsigned shift yields the alpha as 0–255 even when the top bit is set.
        if ((argb >>> 24) == 0)
            return argb;
        return withOpacity(argb, getOpacity());
    }

    /**
     * Draws a translucent black backdrop of the text at (x, y), sized to the
     * text plus a small {@link #BOX_PADDING}.
     */
    public static void drawBehindText(GuiGraphics graphics, Component text, int x, int y) {
        Minecraft minecraft = Minecraft.m_91087_();
        int textWidth = minecraft.f_91062_.m_92852_(text);
        int textHeight = minecraft.f_91062_.f_92710_;
        graphics.m_280509_(x - BOX_PADDING,
                y - BOX_PADDING,
                x + textWidth + BOX_PADDING,
                y + textHeight - BOX_PADDING,
                getColor());
    }
}
