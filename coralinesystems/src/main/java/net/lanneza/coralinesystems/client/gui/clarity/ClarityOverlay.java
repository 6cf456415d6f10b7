/*
 * Draws the player's coordinates as one line in the top-left of the HUD, sliding down from above
 * the screen while the Clarity effect is active and back up once it ends. A static phase machine
 * (HIDDEN, SLIDING_IN, VISIBLE, SLIDING_OUT) and a wall-clock start time are advanced inside each
 * render call. An eased 0..1 value then picks the y position between -20 and a resting row. The
 * resting row drops by one text line when ScoreOverlay reports itself visible, so the two lines
 * stack.
 */
package net.lanneza.coralinesystems.client.gui.clarity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.client.gui.score.ScoreOverlay;
import net.lanneza.coralinesystems.registry.CoralineEffects;
import net.lanneza.coralinesystems.util.helper.TextBackgroundHelper;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClarityOverlay {

    /**
     * Length of either slide in milliseconds; timing uses System.currentTimeMillis, not the
     * partial tick.
     */
    private static final long SLIDE_MS = 600L;
    private static final int FONT_LINE_HEIGHT = 9;
    private static final int LINE_SPACING = 2;
    private static final int SCORE_RESTING_Y = 3;

    private enum Phase { HIDDEN, SLIDING_IN, VISIBLE, SLIDING_OUT }

    /**
     * Shared by every render call and read by isVisible; only render changes it.
     */
    private static Phase phase = Phase.HIDDEN;
    private static long  phaseStartMs = 0L;

    /**
     * True during both slides as well as VISIBLE, so callers see the line as present while it is
     * still moving.
     */
    public static boolean isVisible() { return phase != Phase.HIDDEN; }

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "clarity", (gui, guiGraphics, partialTick, width, height) -> render(guiGraphics, partialTick));
    }

    public static void render(GuiGraphics gfx, float partial) {
        Minecraft mc = Minecraft.m_91087_();
        // The phase is left untouched while mc.f_91074_ is null, so the animation picks up where
        // it stopped.
        if (mc.f_91074_ == null) return;

        boolean hasEffect = mc.f_91074_.m_21023_(CoralineEffects.CLARITY.get());

        switch (phase) {
            case HIDDEN -> {
                if (hasEffect) {
                    // Control falls through to drawing in this same frame with elapsed near 0, so
                    // the line starts at y = -20.
                    phase        = Phase.SLIDING_IN;
                    phaseStartMs = System.currentTimeMillis();
                } else return;
            }
            case SLIDING_IN -> {
                if (!hasEffect) {
                    phase = Phase.SLIDING_OUT;
                    long  el = System.currentTimeMillis() - phaseStartMs;
                    float t  = Math.min(1f, el / (float) SLIDE_MS);
                    // Rewinds the start time so the slide-out begins at the progress already
                    // reached: 150 ms into the slide-in gives t = 0.25, and phaseStartMs = now -
                    // 450 makes the slide-out read t = 0.75.
                    phaseStartMs = System.currentTimeMillis() - (long)((1f - t) * SLIDE_MS);
                } else if (System.currentTimeMillis() - phaseStartMs >= SLIDE_MS) {
                    phase = Phase.VISIBLE;
                }
            }
            case VISIBLE -> {
                if (!hasEffect) {
                    phase        = Phase.SLIDING_OUT;
                    // Starts a full slide-out from t = 0, because VISIBLE is fully shown.
                    phaseStartMs = System.currentTimeMillis();
                }
            }
            case SLIDING_OUT -> {
                if (hasEffect) {
                    long  el = System.currentTimeMillis() - phaseStartMs;
                    float t  = Math.min(1f, el / (float) SLIDE_MS);
                    phase        = Phase.SLIDING_IN;
                    // Mirrors the progress the other way: 450 ms into a slide-out (t = 0.75)
                    // restarts the slide-in as if 150 ms had passed.
                    phaseStartMs = System.currentTimeMillis() - (long)((1f - t) * SLIDE_MS);
                } else if (System.currentTimeMillis() - phaseStartMs >= SLIDE_MS) {
                    // Returns before drawing, so nothing is shown once the slide-out completes.
                    phase = Phase.HIDDEN; return;
                }
            }
        }

        long  elapsed = System.currentTimeMillis() - phaseStartMs;
        float eased   = switch (phase) {
            case SLIDING_IN  -> {
                float t = Math.min(1f, elapsed / (float) SLIDE_MS);
                yield Mth.m_14031_(t * (float)(Math.PI / 2));
            }
            case SLIDING_OUT -> {
                float t = Math.min(1f, elapsed / (float) SLIDE_MS);
                // 1 - t² stays near 1 early and drops fastest at the end; at t = 0.5 it gives
                // 0.75.
                yield 1f - t * t;
            }
            case VISIBLE -> 1f;
            default      -> 0f;
        };

        // 3 with no score line, or 3 + 9 + 2 = 14 to sit one line below it.
        int restingY = ScoreOverlay.isVisible() ? SCORE_RESTING_Y + FONT_LINE_HEIGHT + LINE_SPACING : SCORE_RESTING_Y;
        // eased 0 puts the text at -20, off the top of the screen; eased 1 puts it at restingY.
        float slideY = Mth.m_14179_(eased, -20f, restingY);

        double x = mc.f_91074_.m_20185_();
        double y = mc.f_91074_.m_20186_();
        double z = mc.f_91074_.m_20189_();
        Component coordLine = Component.m_237113_(String.format("%.1f, %.1f, %.1f", x, y, z));

        int drawX = 1;
        int drawY = (int) slideY;
        TextBackgroundHelper.drawBehindText(gfx, coordLine, drawX, drawY);
        gfx.m_280614_(mc.f_91062_, coordLine, drawX, drawY, 0xFFD4, true);
    }
}
