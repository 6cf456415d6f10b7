package net.lanneza.coralinesystems.util;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.LoadingDotsText;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.world.inventory.InventoryMenu;

import org.joml.Matrix4f;

public class CoralineLoadingUtils {

    private static final Component TEXT_MINECRAFT_VERSION = Component.m_237115_("coraline_systems.loading.version.minecraft");
    private static final Component TEXT_FORGE_VERSION = Component.m_237115_("coraline_systems.loading.version.forge");
    private static final Component TEXT_MODPACK_VERSION = Component.m_237115_("coraline_systems.loading.version.modpack");

    private static final Component TEXT_COPYRIGHT_MOJANG = Component.m_237115_("coraline_systems.loading.copyright.mojang");
    private static final Component TEXT_COPYRIGHT_FORGE = Component.m_237115_("coraline_systems.loading.copyright.forge");
    private static final Component TEXT_COPYRIGHT_MODPACK = Component.m_237115_("coraline_systems.loading.copyright.modpack");

    /**
     * Same key as TEXT_MINECRAFT_VERSION, so renderFooter can ask the language table for it to
     * tell whether this mod's entries exist yet.
     */
    private static final String LANG_READY_PROBE_KEY = "coraline_systems.loading.version.minecraft";
    /**
     * Sprite tiled over the background, looked up in the same atlas that tickAtlasAnimation
     * updates.
     */
    private static final ResourceLocation SPRITE_SUSPICIOUS_BLOCK = new ResourceLocation("coraline_systems",
            "block/suspicious_block");

    /**
     * Each tile covers 32x32 screen pixels and maps to the sprite's full 0 to 16 UV range.
     */
    private static final int TILE_SIZE = 32;
    /**
     * RGB multiplier on every tile vertex, darkening the sprite to a quarter of its brightness.
     */
    private static final float TILE_BRIGHTNESS = 0.25f;
    /**
     * Alpha fractions of the black overlay: 0.10 gives alpha 25 at the top and 0.50 gives 127 at
     * the bottom after the int truncation in drawGradient.
     */
    private static final float GRADIENT_TOP = 0.10f;
    private static final float GRADIENT_BOTTOM = 0.50f;

    private static final int FOOTER_MARGIN = 5;

    private static final int FULL_ALPHA = 255;
    /**
     * Alphas 0 to 4 make the text render methods return without drawing anything.
     */
    private static final int MIN_TEXT_ALPHA = 5;

    /**
     * Throttle for tickAtlasAnimation; lastAtlasTick starts at 0, so the first call always runs.
     */
    private static final long ATLAS_TICK_INTERVAL_MS = 70L;
    private static long lastAtlasTick = 0L;

    /**
     * Runs the atlas update at most once per 70 ms however often frames are drawn: a call 40 ms
     * after the last run returns early, one 70 ms or more after it runs and resets the timer.
     */
    private static void tickAtlasAnimation() {
        long now = Util.m_137550_();
        if (now - lastAtlasTick < ATLAS_TICK_INTERVAL_MS) return;
        lastAtlasTick = now;
        TextureAtlas atlas = (TextureAtlas)
                Minecraft.m_91087_()
                        .m_91097_()
                        .m_118506_(InventoryMenu.f_39692_);
        atlas.m_118270_();
    }

    private static void drawTiledBackground(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        tickAtlasAnimation();

        // Opaque black base, so nothing behind shows through the semi-transparent gradient,
        // including when the sprite is missing.
        guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, 0xFF000000);
        var atlas = Minecraft.m_91087_()
                .m_91258_(InventoryMenu.f_39692_);
        TextureAtlasSprite sprite = atlas.apply(SPRITE_SUSPICIOUS_BLOCK);

        // The atlas hands back the missing sprite when ours is not loaded yet
        if (!SPRITE_SUSPICIOUS_BLOCK.equals(sprite.m_245424_().m_246162_())) {
            drawGradient(guiGraphics, screenWidth, screenHeight);
            return;
        }

        // Rounded up so a partial tile covers the leftover strip: a 1000-pixel width gives
        // ceil(31.25) = 32 columns, the last one 8 pixels wide.
        int tilesX = (int) Math.ceil(screenWidth / (double) TILE_SIZE);
        int tilesY = (int) Math.ceil(screenHeight / (double) TILE_SIZE);

        // Every tile starts at the sprite's top-left UV; only the far edge varies per tile.
        float uDefaultMin = sprite.m_118367_(0.0D);
        float vDefaultMin = sprite.m_118393_(0.0D);

        // Blend state is set before the quads and disabled after the upload, so it does not carry
        // into later GUI drawing.
        RenderSystem.setShaderTexture(0, sprite.m_247685_());
        RenderSystem.setShader(GameRenderer::m_172814_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        var poseStack = guiGraphics.m_280168_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        // One buffer holds every tile as a quad with position, colour and UV, drawn in a single
        // upload below.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);

        for (int row = 0; row < tilesY; row++) {
            for (int col = 0; col < tilesX; col++) {
                int x = col * TILE_SIZE;
                int y = row * TILE_SIZE;
                // Edge tiles are clipped to the screen rather than overhanging it.
                int tileW = Math.min(TILE_SIZE, screenWidth - x);
                int tileH = Math.min(TILE_SIZE, screenHeight - y);

                float uMin = uDefaultMin;
                float vMin = vDefaultMin;
                // The UV range shrinks with the clipped size so partial tiles crop the sprite
                // instead of squashing it: an 8-pixel edge tile samples 8/32*16 = 4 of 16 units.
                float uMax = sprite.m_118367_((tileW / (double) TILE_SIZE) * 16.0D);
                float vMax = sprite.m_118393_((tileH / (double) TILE_SIZE) * 16.0D);

                // Vertices go top-left, bottom-left, bottom-right, top-right, each tinted by
                // TILE_BRIGHTNESS at full alpha.
                buffer.m_252986_(matrix, (float) x, (float) y, 0.0F)
                        .m_85950_(TILE_BRIGHTNESS, TILE_BRIGHTNESS, TILE_BRIGHTNESS, 1.0F)
                        .m_7421_(uMin, vMin).m_5752_();
                buffer.m_252986_(matrix, (float) x, (float) (y + tileH), 0.0F)
                        .m_85950_(TILE_BRIGHTNESS, TILE_BRIGHTNESS, TILE_BRIGHTNESS, 1.0F)
                        .m_7421_(uMin, vMax).m_5752_();
                buffer.m_252986_(matrix, (float) (x + tileW), (float) (y + tileH), 0.0F)
                        .m_85950_(TILE_BRIGHTNESS, TILE_BRIGHTNESS, TILE_BRIGHTNESS, 1.0F)
                        .m_7421_(uMax, vMax).m_5752_();
                buffer.m_252986_(matrix, (float) (x + tileW), (float) y, 0.0F)
                        .m_85950_(TILE_BRIGHTNESS, TILE_BRIGHTNESS, TILE_BRIGHTNESS, 1.0F)
                        .m_7421_(uMax, vMin).m_5752_();
            }
        }

        // Draws every tile in one call while blend is still enabled.
        BufferUploader.m_231202_(buffer.m_231175_());

        RenderSystem.disableBlend();

        // The gradient goes on last, so it darkens the tiles more toward the bottom.
        drawGradient(guiGraphics, screenWidth, screenHeight);
    }

    /**
     * Full-screen vertical black gradient from the GRADIENT_TOP to the GRADIENT_BOTTOM alpha; also
     * used alone when the sprite is missing.
     */
    private static void drawGradient(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        int topColor = FastColor.ARGB32.m_13660_(
                (int) (255f * GRADIENT_TOP), 0x00,
                0x00, 0x00);
        int bottomColor = FastColor.ARGB32.m_13660_(
                (int) (255f * GRADIENT_BOTTOM), 0x00,
                0x00, 0x00);
        guiGraphics.m_280024_(0, 0, screenWidth, screenHeight, topColor, bottomColor);
    }

    /**
     * One shadowed footer row: left text at the margin, right text ending FOOTER_MARGIN pixels
     * from the right edge.
     */
    private static void drawFooterRow(
            GuiGraphics guiGraphics, Font font,
            Component left, Component right,
            int screenWidth, int y, int color
    ) {
        guiGraphics.m_280614_(font, left, FOOTER_MARGIN, y, color, true);
        // Right-aligns by subtracting the measured width: a 60-pixel text on a 400-pixel screen
        // starts at 400 - 60 - 5 = 335.
        guiGraphics.m_280614_(font, right, screenWidth - font.m_92852_(right) - FOOTER_MARGIN, y, color, true);
    }

    /**
     * Draws the three rows stacked up from the bottom margin at the caller's alpha, so callers can
     * fade the footer.
     */
    public static void renderFooter(GuiGraphics guiGraphics, Font font, int screenWidth, int screenHeight, int alpha) {
        if (alpha < MIN_TEXT_ALPHA) return;
        // Skip until the mod's language entries are loaded
        if (!Language.m_128107_().m_6722_(LANG_READY_PROBE_KEY)) return;

        int color = FastColor.ARGB32.m_13660_(alpha, 0xFF, 0xFF, 0xFF);
        // Row pitch is font height plus 2: with height 9 and a 480-pixel screen, blockBottom is
        // 475 and the rows start at y 442, 453 and 464.
        int lineHeight = font.f_92710_ + 2;
        int blockBottom = screenHeight - FOOTER_MARGIN;

        drawFooterRow(guiGraphics, font, TEXT_MINECRAFT_VERSION, TEXT_COPYRIGHT_MOJANG, screenWidth, blockBottom - lineHeight * 3, color);
        drawFooterRow(guiGraphics, font, TEXT_FORGE_VERSION, TEXT_COPYRIGHT_FORGE, screenWidth, blockBottom - lineHeight * 2, color);
        drawFooterRow(guiGraphics, font, TEXT_MODPACK_VERSION, TEXT_COPYRIGHT_MODPACK, screenWidth, blockBottom - lineHeight, color);
    }

    private static void drawBranding(GuiGraphics guiGraphics, Font font, int screenWidth, int screenHeight, boolean showDots) {
        if (showDots) renderDots(guiGraphics, font, screenWidth, screenHeight, FULL_ALPHA);
        renderFooter(guiGraphics, font, screenWidth, screenHeight, FULL_ALPHA);
    }

    // ================= STARTUP LOADING ANIMATION =================
    private static final int STARTUP_CELL_ADVANCE = 8;
    private static final int STARTUP_ROW_GAP = 2;
    /**
     * The snake moves on a grid from -8 to 8 in x (17 columns) and -3 to 3 in y (7 rows), centred
     * on the screen.
     */
    private static final int STARTUP_GRID_HALF_WIDTH = 8;
    private static final int STARTUP_GRID_HALF_HEIGHT = 3;
    /**
     * The target length is always at least 3, and its cap grows from 5 to 16 as progress goes from
     * 0 to 1.
     */
    private static final int STARTUP_MIN_LENGTH = 3;
    private static final int STARTUP_START_MAX_LENGTH = 5;
    private static final int STARTUP_FINAL_MAX_LENGTH = 16;
    /**
     * Limits shrinking: with the new head added each step, the snake loses at most one cell net
     * per step.
     */
    private static final int STARTUP_MAX_TAIL_DROPS_PER_STEP = 2;
    /**
     * One step in four recolours a single random segment.
     */
    private static final int STARTUP_RECOLOR_ODDS = 4;
    /**
     * After a gap longer than 5 steps (550 ms) the missed steps are skipped instead of replayed.
     */
    private static final int STARTUP_MAX_CATCH_UP_STEPS = 5;
    private static final long STARTUP_STEP_MS = 110L;

    /**
     * RGB only; renderStartupProgress ORs in the caller's alpha.
     */
    private static final int[] STARTUP_COLORS = {
            0xFFFFFF,
            0xFF5555,
            0x5555FF,
            0x55FF55,
            0xAAAAFF
    };

    /**
     * Right, left, down, up in grid units; startupDirection indexes this table.
     */
    private static final int[][] STARTUP_DIRECTIONS = {
            { 1, 0 }, { -1, 0 },
            { 0, 1 }, { 0, -1 }
    };

    /**
     * Segments ordered head first: new cells go in at index 0 and the tail is the last element.
     */
    private static final List<int[]> startupSnake = new ArrayList<>();
    private static final Random startupRandom = new Random();
    /**
     * Current heading, the length being steered toward, and steps left before that target is
     * rerolled; 0 forces a roll on the first move.
     */
    private static int startupDirection = 0;
    private static int startupTargetLength = STARTUP_START_MAX_LENGTH;
    private static int startupPhaseStepsLeft = 0;

    /**
     * Time up to which steps have been simulated; it advances in fixed 110 ms increments so
     * leftover time carries into the next frame.
     */
    private static long startupLastStepTime = 0L;

    // Segment layout: grid x, grid y, glyph flag (1 draws "0", 0 draws "o"), colour index
    private static int[] createStartupSegment(int gridX, int gridY) {
        // Glyph flag is 1 with chance 2 in 5; colour index is uniform over STARTUP_COLORS.
        return new int[] {
                gridX,
                gridY,
                startupRandom.nextInt(5) < 2 ? 1 : 0,
                startupRandom.nextInt(STARTUP_COLORS.length)
        };
    }

    private static boolean isStartupCellOccupied(int gridX, int gridY) {
        for (int[] segment : startupSnake) {
            if (segment[0] == gridX && segment[1] == gridY) return true;
        }
        return false;
    }

    /**
     * One move: reroll the target when the phase ends, pick a weighted free neighbour of the head,
     * add the new head, trim the tail, sometimes recolour.
     */
    private static void stepStartupSnake(int maxLength) {
        if (--startupPhaseStepsLeft <= 0) {
            // Target is uniform in 3..maxLength, e.g. 3 to 10 for maxLength 10; the phase then
            // lasts 4 to 10 steps.
            startupTargetLength = STARTUP_MIN_LENGTH
                    + startupRandom.nextInt(maxLength - STARTUP_MIN_LENGTH + 1);
            startupPhaseStepsLeft = 4 + startupRandom.nextInt(7);
        }

        // The cell behind the head is normally held by the second segment, so reversing is
        // excluded by the occupancy check, not by direction.
        int[] head = startupSnake.get(0);
        float[] weights = new float[STARTUP_DIRECTIONS.length];
        float totalWeight = 0.0F;

        // Weight free neighbours: prefer going straight and turning back from the grid edges
        for (int dir = 0; dir < STARTUP_DIRECTIONS.length; dir++) {
            int nextX = head[0] + STARTUP_DIRECTIONS[dir][0];
            int nextY = head[1] + STARTUP_DIRECTIONS[dir][1];
            if (Math.abs(nextX) > STARTUP_GRID_HALF_WIDTH || Math.abs(nextY) > STARTUP_GRID_HALF_HEIGHT
                    || isStartupCellOccupied(nextX, nextY)) continue;

            // Keeping the heading weighs 4 against 2 for a turn; near an edge, a move back toward
            // the centre gains 3.
            float weight = dir == startupDirection ? 4.0F : 2.0F;
            // Side edge means |x| of 6 to 8; vertical edge means |y| = 3, the outer rows.
            boolean nearSideEdge = Math.abs(head[0]) > 5;
            boolean nearVerticalEdge = Math.abs(head[1]) > STARTUP_GRID_HALF_HEIGHT - 1;
            if (nearSideEdge && Math.abs(nextX) < Math.abs(head[0])) weight += 3.0F;
            if (nearVerticalEdge && Math.abs(nextY) < Math.abs(head[1])) weight += 3.0F;

            weights[dir] = weight;
            totalWeight += weight;
        }

        // Boxed in: continue from the tail instead
        if (totalWeight == 0.0F) {
            // The old tail becomes the head so the next step searches from there; this step adds
            // no cell.
            Collections.reverse(startupSnake);
            return;
        }

        // Roulette pick: subtract each free direction's weight until the draw is used up; with
        // weights 4 and 2, a draw of 5 passes the first and lands on the second.
        float chosen = startupRandom.nextFloat() * totalWeight;
        // If float rounding leaves a remainder, the last free direction tried is kept, so a
        // blocked one is never chosen.
        int chosenDir = 0;
        for (int dir = 0; dir < weights.length; dir++) {
            if (weights[dir] == 0.0F) continue;
            chosenDir = dir;
            chosen -= weights[dir];
            if (chosen <= 0.0F) break;
        }

        startupDirection = chosenDir;
        startupSnake.add(0, createStartupSegment(
                head[0] + STARTUP_DIRECTIONS[chosenDir][0],
                head[1] + STARTUP_DIRECTIONS[chosenDir][1]
        ));

        // Also capped by the current maxLength, since the target was rolled with whatever
        // maxLength held when the phase began.
        int lengthLimit = Math.min(startupTargetLength, maxLength);
        // From length 10 with limit 4, each step adds one and drops two, a net loss of one cell
        // per step.
        for (int drop = 0; drop < STARTUP_MAX_TAIL_DROPS_PER_STEP && startupSnake.size() > lengthLimit; drop++) {
            startupSnake.remove(startupSnake.size() - 1);
        }

        if (startupRandom.nextInt(STARTUP_RECOLOR_ODDS) == 0) {
            int[] segment = startupSnake.get(startupRandom.nextInt(startupSnake.size()));
            segment[3] = startupRandom.nextInt(STARTUP_COLORS.length);
        }
    }

    /**
     * Animated dots centred horizontally at half the screen height, white at the given alpha, no
     * shadow.
     */
    public static void renderDots(GuiGraphics guiGraphics, Font font, int screenWidth, int screenHeight, int alpha) {
        if (alpha < MIN_TEXT_ALPHA) return;
        String dots = LoadingDotsText.m_232744_(Util.m_137550_());
        int color = FastColor.ARGB32.m_13660_(alpha, 0xFF, 0xFF, 0xFF);
        guiGraphics.m_280056_(font, dots, (screenWidth - font.m_92895_(dots)) / 2, screenHeight / 2, color, false);
    }

    /**
     * Advances the snake by as many 110 ms steps as have elapsed since the last simulated time,
     * then draws each segment.
     */
    public static void renderStartupProgress(
            GuiGraphics guiGraphics, Font font,
            int screenWidth, int screenHeight,
            int alpha, float progress
    ) {
        if (alpha < MIN_TEXT_ALPHA) return;

        long time = Util.m_137550_();
        // Cap scales linearly with progress: 0 gives 5, 0.5 gives 5 + 5 = 10, 1 gives 16.
        int maxLength = STARTUP_START_MAX_LENGTH
                + (int) (progress * (STARTUP_FINAL_MAX_LENGTH - STARTUP_START_MAX_LENGTH));

        // The first call seeds one segment at the grid centre and starts the clock without
        // stepping.
        if (startupSnake.isEmpty()) {
            startupSnake.add(createStartupSegment(0, 0));
            startupLastStepTime = time;
        } else if (time - startupLastStepTime > STARTUP_STEP_MS * STARTUP_MAX_CATCH_UP_STEPS) {
            // Too far behind: the clock jumps to now and this frame runs no steps; gaps up to 550
            // ms still run up to 5.
            startupLastStepTime = time;
        }

        // A 300 ms gap runs two steps and leaves 80 ms for the next frame.
        while (time - startupLastStepTime >= STARTUP_STEP_MS) {
            stepStartupSnake(maxLength);
            startupLastStepTime += STARTUP_STEP_MS;
        }

        int rowAdvance = font.f_92710_ + STARTUP_ROW_GAP;
        // Grid x = 0 is centred as an 8-pixel cell; each column moves 8 pixels and each row moves
        // font height plus 2.
        int originX = (screenWidth - STARTUP_CELL_ADVANCE) / 2;
        int originY = screenHeight / 2 - font.f_92710_ / 2;

        for (int[] segment : startupSnake) {
            int x = originX + segment[0] * STARTUP_CELL_ADVANCE;
            int y = originY + segment[1] * rowAdvance;
            // Caller's alpha in the top byte over the segment's RGB.
            int color = (alpha << 24) | STARTUP_COLORS[segment[3]];
            guiGraphics.m_280056_(font, segment[2] == 1 ? "0" : "o", x, y, color, false);
        }
    }

    /**
     * Background alone: black fill, tiles when the sprite is available, then the gradient.
     */
    public static void renderSusBackgroundOnly(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        drawTiledBackground(guiGraphics, screenWidth, screenHeight);
    }

    public static void renderBrandingOnly(GuiGraphics guiGraphics, Font font, int screenWidth, int screenHeight, boolean showDots) {
        drawBranding(guiGraphics, font, screenWidth, screenHeight, showDots);
    }

    /**
     * Sets f_93624_ to false on each of the screen's renderables that is an AbstractWidget with
     * class simple name exactly TextWidget.
     */
    public static void hideTextWidgets(Screen screen) {
        for (Renderable renderable : screen.f_169369_) {
            if (renderable instanceof AbstractWidget widget) {
                // Matched by simple name only, so a TextWidget class from any package is affected
                // and subclasses with other names are not.
                if (widget.getClass().getSimpleName().equals("TextWidget")) {
                    widget.f_93624_ = false;
                }
            }
        }
    }
}
