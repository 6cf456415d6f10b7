/*
 * Shows a blocking notice built from integrity issues: the constructor groups display names by
 * reason, and setup turns each group into wrapped, coloured text lines. Rendering draws those
 * lines in a clipped band that scrolls by a pixel offset. The mouse wheel, the arrow keys and
 * arrow focus navigation all feed one clamped scroll routine. Escape and close requests are
 * ignored, so the quit button is the only way out.
 */
package net.lanneza.coralinesystems.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.navigation.ScreenDirection;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.lanneza.coralinesystems.registry.CoralineIntegrityChecker;
import net.lanneza.coralinesystems.util.CoralineLoadingUtils;

/** Full-screen integrity failure notice: lists the blocked content and its grouped reason. */
public class CoralineIntegrityScreen extends Screen {
    /**
     * One already-wrapped row of text with its colour, so rendering only has to stack the rows.
     */
    private record Line(FormattedCharSequence text, int color) {}

    private static final int TITLE_Y = 40;
    /**
     * The text band runs from 65 px below the top to 75 px above the bottom, and the button sits
     * 62 px above the bottom, just under that band.
     */
    private static final int CONTENT_TOP = 65, CONTENT_BOTTOM_MARGIN = 75, BUTTON_BOTTOM_MARGIN = 62;
    private static final int MAX_TEXT_WIDTH = 320, TEXT_SIDE_MARGIN = 20, LINE_SPACING = 2, SCROLL_STEP = 18;
    private static final int COLOR_HEADER = 0xFFFF55, COLOR_BODY = 0xFFFFFF;
    private static final String TEXT_KEY_PREFIX = "coraline_systems.integrity.reason.";
    private static final String TEXT_KEY_FALLBACK = TEXT_KEY_PREFIX + "fallback";

    /** Linked to keep the order of the issues; values are display names. */
    private final Map<String, List<String>> coraline$namesByReason = new LinkedHashMap<>();
    private final List<Line> coraline$lines = new ArrayList<>();
    /**
     * The wrap width is recomputed in setup; the scroll is a pixel offset, 0 at the top.
     */
    private int coraline$wrapWidth, coraline$scroll;

    /**
     * Issues sharing a reason join one group in first-seen order, and duplicate names are kept; an
     * empty list gives no text lines.
     */
    public CoralineIntegrityScreen(List<CoralineIntegrityChecker.Issue> problems) {
        super(Component.m_237115_("coraline_systems.integrity.title"));
        for (CoralineIntegrityChecker.Issue problem : problems)
            coraline$namesByReason.computeIfAbsent(problem.reason(), k -> new ArrayList<>()).add(problem.displayName());
    }

    @Override
    protected void m_7856_() {
        // Setup can run again, for example after a resize, so the scroll and lines are reset
        // before rebuilding.
        coraline$scroll = 0;
        coraline$lines.clear();
        // Capped at 320 px but kept 20 px from each side: a 300 px wide screen gives min(320, 260)
        // = 260.
        coraline$wrapWidth = Math.min(MAX_TEXT_WIDTH, f_96543_ - 2 * TEXT_SIDE_MARGIN);

        coraline$namesByReason.forEach((reason, names) -> {
            String key = TEXT_KEY_PREFIX + reason;
            // Reasons with no translation share the fallback text rather than showing a raw key.
            if (!Language.m_128107_().m_6722_(key)) key = TEXT_KEY_FALLBACK;
            coraline$addWrapped(Component.m_237110_("coraline_systems.integrity.affected", String.join(", ", names)),
                    COLOR_HEADER);
            coraline$addWrapped(Component.m_237115_(key), COLOR_BODY);
            // An empty row closes each group, so the content height includes one blank line per
            // reason.
            coraline$lines.add(new Line(FormattedCharSequence.f_13691_, COLOR_BODY)); // category gap
        });

        // The action goes through the client instance, not through closing the screen, which is
        // ignored.
        m_142416_(Button.m_253074_(Component.m_237115_("menu.quit"), b -> f_96541_.m_91395_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - BUTTON_BOTTOM_MARGIN, 200, 20)
                .m_253136_());
    }

    private void coraline$addWrapped(Component text, int color) {
        for (FormattedCharSequence row : f_96547_.m_92923_(text, coraline$wrapWidth))
            coraline$lines.add(new Line(row, color));
    }

    private int coraline$lineHeight() { return f_96547_.f_92710_ + LINE_SPACING; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        CoralineLoadingUtils.renderSusBackgroundOnly(g, f_96543_, f_96544_);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, TITLE_Y, COLOR_BODY);

        // Centres the wrapped block horizontally.
        int x = (f_96543_ - coraline$wrapWidth) / 2;
        int y = CONTENT_TOP - coraline$scroll;
        // Clips drawing to the text band so scrolled rows never cover the title or the button.
        g.m_280588_(0, CONTENT_TOP, f_96543_, f_96544_ - CONTENT_BOTTOM_MARGIN);
        for (Line line : coraline$lines) {
            g.m_280649_(f_96547_, line.text(), x, y, line.color(), true);
            y += coraline$lineHeight();
        }
        g.m_280618_();

        // Widgets are drawn after the clip is removed, so the button stays visible.
        super.m_88315_(g, mouseX, mouseY, partialTick);
        CoralineLoadingUtils.renderBrandingOnly(g, f_96547_, f_96543_, f_96544_, false);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int contentHeight = coraline$lines.size() * coraline$lineHeight();
        int viewHeight = f_96544_ - CONTENT_BOTTOM_MARGIN - CONTENT_TOP;
        // A positive delta scrolls up. With 30 rows of 11 px (330 px) on a 240 px tall screen, the
        // view is 240 − 75 − 65 = 100 px, so the scroll is clamped to 0..230. When the content
        // fits, the maximum stays 0.
        coraline$scroll = Mth.m_14045_(coraline$scroll - (int) (delta * SCROLL_STEP), 0, Math.max(0, contentHeight - viewHeight));
        return true;
    }

    @Override
    public boolean m_6913_() { return false; } // Escape does not dismiss the notice

    @Override
    public void m_7379_() {} // only the quit button leaves this screen

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // The down arrow passes delta −1, which moves the content up by one 18 px step.
        if (key == GLFW.GLFW_KEY_DOWN) { m_6050_(0, 0, -1); return true; }
        if (key == GLFW.GLFW_KEY_UP) { m_6050_(0, 0, 1); return true; }
        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public @Nullable ComponentPath m_264064_(FocusNavigationEvent event) {
        // A focused button would consume the arrows for widget navigation first.
        if (m_7222_() != null && event instanceof FocusNavigationEvent.ArrowNavigation arrow) {
            // Returning null keeps focus where it is after scrolling.
            if (arrow.f_263812_() == ScreenDirection.DOWN) { m_6050_(0, 0, -1); return null; }
            if (arrow.f_263812_() == ScreenDirection.UP) { m_6050_(0, 0, 1); return null; }
        }
        return super.m_264064_(event);
    }
}
