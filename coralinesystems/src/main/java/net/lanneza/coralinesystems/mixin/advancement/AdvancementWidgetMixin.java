/*
 * Replaces the advancement widget's edge drawing, frame and icon drawing, hover box and hit test,
 * and exposes its fields through IAdvancementWidget. Edges are drawn recursively: each widget
 * draws the grid route from its parent to itself and then asks its children to do the same, once
 * for pending edges and once for completed ones. An obscured state is worked out from the widget's
 * own progress, its display info and its parent's progress. That state dims the frame, blacks out
 * the icon and swaps the hover text for a fixed placeholder. Each tinted draw resets the shader
 * colour afterwards.
 */
package net.lanneza.coralinesystems.mixin.advancement;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.client.gui.screens.advancements.AdvancementWidgetType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.lanneza.coralinesystems.client.advancement.GridPos;
import net.lanneza.coralinesystems.util.interfaces.IAdvancementWidget;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/** Draws advancement edges along grid routes and dims advancements that are still obscured. */
@Mixin(AdvancementWidget.class)
@Implements(@Interface(iface = IAdvancementWidget.class, prefix = "coralineApi$"))
public abstract class AdvancementWidgetMixin {

    /**
     * Shader colour multiplier applied to red, green and blue of an obscured widget's frame, with
     * alpha left at 1.
     */
    @Unique
    private static final float FRAME_DIM = 0.2F;

    /**
     * The four edge colours are chosen by pass in coraline$drawRoute: completed or pending, and
     * shadow or main line.
     */
    @Unique
    private static final int COMPLETED_LINE   = 0xFF55FF55;

    @Unique
    private static final int COMPLETED_SHADOW = 0xFF004000;

    @Unique
    private static final int PENDING_LINE     = 0xFF404040;

    @Unique
    private static final int PENDING_SHADOW   = 0xFF101010;

    /**
     * Added to both widget and cell positions, so edge endpoints land at the same point relative
     * to every frame.
     */
    @Unique
    private static final int FRAME_CENTER_X = 16;

    @Unique
    private static final int FRAME_CENTER_Y = 13;

    /**
     * Placeholder used as both the title and the single description line while a widget is
     * obscured.
     */
    @Unique
    private static final Component LOCKED_LABEL = Component.m_237113_("???");

    @Mutable @Final @Shadow private int   f_97251_;
    @Mutable @Final @Shadow private int   f_97252_;
    @Shadow @Final private static ResourceLocation f_97239_;
    @Shadow @Final private Advancement f_97242_;
    @Shadow @Final private AdvancementTab f_97241_;
    @Shadow @Final private DisplayInfo   f_97243_;
    @Shadow @Final private Minecraft     f_97247_;
    @Shadow @Final private FormattedCharSequence f_97244_;
    @Shadow @Final private int            f_97245_;
    @Shadow @Final private List<FormattedCharSequence> f_97246_;
    @Shadow @Final private List<AdvancementWidget> f_97249_;
    @Shadow @Nullable private AdvancementWidget    f_97248_;
    @Shadow @Nullable private AdvancementProgress  f_97250_;

    /**
     * Grid cells from the parent to this widget, stored as given by coralineApi$setIncomingRoute;
     * it must be non-null whenever the widget has a parent and edges are drawn.
     */
    @Unique
    private List<GridPos> coraline$incomingRoute;

    public void coralineApi$setX(int x) { this.f_97251_ = x; }

    public void coralineApi$setY(int y) { this.f_97252_ = y; }

    /**
     * Returns the live children list, so a caller that changes it changes this widget's tree.
     */
    public List<AdvancementWidget> coralineApi$getChildren() { return this.f_97249_; }

    public AdvancementProgress coralineApi$getProgress() { return this.f_97250_; }

    public AdvancementWidget coralineApi$getParentWidget() { return this.f_97248_; }

    public void coralineApi$setIncomingRoute(List<GridPos> cells) { this.coraline$incomingRoute = cells; }

    /**
     * Draws only the edge into this widget, and only when its completed state matches
     * completePass, then recurses through every child, so one call on the root covers the whole
     * subtree for one pass. A widget with no parent draws no edge of its own but still recurses.
     */
    public void coralineApi$drawEdges(GuiGraphics guiGraphics, int x, int y,
                                     boolean shadowPass, boolean completePass) {
        if (this.f_97248_ != null) {
            // An edge is completed when the parent is done and this widget is not obscured; a done
            // parent with an obscured child still gives a pending edge.
            boolean completed = coraline$isParentDone() && !coraline$isObscured();
            if (completed == completePass) {
                coraline$drawRoute(guiGraphics, x, y, shadowPass, completed);
            }
        }
        for (AdvancementWidget child : this.f_97249_) {
            // The cast holds because this mixin implements IAdvancementWidget on every
            // AdvancementWidget.
            IAdvancementWidget childWidget = (IAdvancementWidget) child;
            childWidget.drawEdges(guiGraphics, x, y, shadowPass, completePass);
        }
    }

    @Unique
    private boolean coraline$isParentDone() {
        // The caller must ensure f_97248_ is non-null; a missing progress counts as not done.
        IAdvancementWidget parent = (IAdvancementWidget) this.f_97248_;
        AdvancementProgress progress = parent.getProgress();
        return progress != null && progress.m_8193_();
    }

    @Unique
    private boolean coraline$isObscured() {
        // The checks run in order. A widget whose own progress is done is never obscured, even
        // when m_14997_ is set.
        if (this.f_97250_ != null && this.f_97250_.m_8193_()) {
            return false;
        }
        if (this.f_97243_.m_14997_()) {
            return true;
        }
        // A widget with no parent is obscured exactly when m_138319_ is non-null; any other widget
        // stays obscured until its parent is done.
        if (this.f_97248_ == null) {
            return this.f_97242_.m_138319_() != null;
        }
        return !coraline$isParentDone();
    }

    @Unique
    private void coraline$drawRoute(GuiGraphics guiGraphics, int offsetX, int offsetY,
                                   boolean shadowPass, boolean completed) {
        // Walks the route from the parent's anchor point and draws one segment per cell, each one
        // pixel thick. A step that keeps Y becomes a horizontal segment; any other step is drawn
        // vertically at the previous X, so consecutive cells must share a row or a column. The
        // shadow pass shifts each segment by one pixel across its length.
        int line = completed
                ? (shadowPass ? COMPLETED_SHADOW : COMPLETED_LINE)
                : (shadowPass ? PENDING_SHADOW : PENDING_LINE);
        int shadow = shadowPass ? 1 : 0;

        int previousPixelX = offsetX + this.f_97248_.m_97315_() + FRAME_CENTER_X;
        int previousPixelY = offsetY + this.f_97248_.m_97314_() + FRAME_CENTER_Y;
        // Each grid cell is 34 pixels wide and 30 pixels tall
        for (GridPos cell : this.coraline$incomingRoute) {
            int pixelX = offsetX + cell.x() * GridPos.CELL_WIDTH + FRAME_CENTER_X;
            int pixelY = offsetY + cell.y() * GridPos.CELL_HEIGHT + FRAME_CENTER_Y;
            // For example, previous (50,40) and next (84,40) share Y, giving x bounds 50 to 85 and
            // y bounds 40 to 41, or 41 to 42 in the shadow pass.
            if (previousPixelY == pixelY) {
                guiGraphics.m_280509_(Math.min(previousPixelX, pixelX), previousPixelY + shadow,
                        Math.max(previousPixelX, pixelX) + 1, previousPixelY + 1 + shadow, line);
            } else {
                guiGraphics.m_280509_(previousPixelX + shadow, Math.min(previousPixelY, pixelY),
                        previousPixelX + 1 + shadow, Math.max(previousPixelY, pixelY) + 1, line);
            }
            // The current cell becomes the start of the next segment, chaining the route.
            previousPixelX = pixelX;
            previousPixelY = pixelY;
        }
    }

    @Unique
    private void coraline$drawFrame(GuiGraphics guiGraphics, int offsetX, int offsetY,
                                     AdvancementWidgetType frameType, boolean obscured) {
        // The tint is reset to white afterwards, so later draws are not dimmed.
        if (obscured) {
            RenderSystem.setShaderColor(FRAME_DIM, FRAME_DIM, FRAME_DIM, 1.0F);
        }
        // The texture row depends on frameType through m_97325_, so OBTAINED and UNOBTAINED pick
        // different frame images.
        guiGraphics.m_280218_(f_97239_, offsetX + this.f_97251_ + 3, offsetY + this.f_97252_,
                this.f_97243_.m_14992_().m_15551_(), 128 + frameType.m_97325_() * 26, 26, 26);
        if (obscured) {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Unique
    private void coraline$drawIcon(GuiGraphics guiGraphics, int offsetX, int offsetY, boolean obscured) {
        // Zero red, green and blue multipliers draw the item as a black silhouette.
        if (obscured) {
            RenderSystem.setShaderColor(0.0F, 0.0F, 0.0F, 1.0F);
        }
        guiGraphics.m_280203_(this.f_97243_.m_14990_(), offsetX + this.f_97251_ + 8, offsetY + this.f_97252_ + 5);
        if (obscured) {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /** @reason Replaces tree-edge drawing with grid routing, pending edges first. */
    @Overwrite
    public void m_97298_(GuiGraphics guiGraphics, int offsetX, int offsetY, boolean dropShadow) {
        // Pending edges are drawn first and completed edges second, so where routes overlap the
        // completed colour ends up on top.
        IAdvancementWidget self = (IAdvancementWidget) this;
        self.drawEdges(guiGraphics, offsetX, offsetY, dropShadow, false);
        self.drawEdges(guiGraphics, offsetX, offsetY, dropShadow, true);
    }

    /** @reason Adds obscured-frame dimming on top of vanilla. */
    @Overwrite
    public void m_280229_(GuiGraphics guiGraphics, int offsetX, int offsetY) {
        // The frame type follows this widget's own progress, with a missing progress counted as 0,
        // while dimming follows the obscured state.
        boolean obscured = coraline$isObscured();
        float progress = this.f_97250_ == null ? 0.0F : this.f_97250_.m_8213_();
        AdvancementWidgetType frameType = progress >= 1.0F
                ? AdvancementWidgetType.OBTAINED : AdvancementWidgetType.UNOBTAINED;
        coraline$drawFrame(guiGraphics, offsetX, offsetY, frameType, obscured);
        coraline$drawIcon(guiGraphics, offsetX, offsetY, obscured);

        // Children are drawn after this widget, so one call on the root draws the whole subtree.
        for (AdvancementWidget child : this.f_97249_) {
            child.m_280229_(guiGraphics, offsetX, offsetY);
        }
    }

    /** @reason Hides the title, description and progress of obscured advancements. */
    @Overwrite
    public void m_280255_(GuiGraphics guiGraphics, int offsetX, int offsetY, float alpha, int adjustedX, int adjustedY) {
        // While obscured, the title and lines become the placeholder, the progress text is dropped
        // and progress is forced to 0, so the bar takes the all-UNOBTAINED branch.
        boolean obscured = coraline$isObscured();
        Font font = this.f_97247_.f_91062_;
        FormattedCharSequence lockedTitle = LOCKED_LABEL.m_7532_();
        // For example, a placeholder 15 pixels wide gives an obscured width of 29 + 15 + 8 = 52.
        int textWidth = obscured ? 29 + font.m_92724_(lockedTitle) + 8 : this.f_97245_;
        FormattedCharSequence displayTitle = obscured ? lockedTitle : this.f_97244_;
        List<FormattedCharSequence> lines = obscured ? List.of(lockedTitle) : this.f_97246_;
        String progressText = !obscured && this.f_97250_ != null ? this.f_97250_.m_8218_() : null;
        int progressWidth = progressText == null ? 0 : font.m_92895_(progressText);
        float progress = !obscured && this.f_97250_ != null ? this.f_97250_.m_8213_() : 0.0F;

        // Flips the box to the left of the frame when its right edge would reach f_96543_ of the
        // tab's m_97190_().
        boolean alignedRight = adjustedX + offsetX + this.f_97251_ + textWidth + 26
                >= this.f_97241_.m_97190_().f_96543_;
        boolean below = 113 - offsetY - this.f_97252_ - 26 <= 6 + lines.size() * font.f_92710_;
        int boxHeight = 32 + lines.size() * font.f_92710_;
        int fillWidth = Mth.m_14143_(progress * textWidth);

        AdvancementWidgetType primaryFrame;
        AdvancementWidgetType fillFrame;
        AdvancementWidgetType emptyFrame;
        // Full progress, a fill under 2 pixels, or a fill within 2 pixels of full each reset
        // fillWidth to half with uniform frames. With textWidth 100, progress 0.5 gives fillWidth
        // 50 and the mixed last branch, while 0.01 gives 1 and the all-UNOBTAINED branch.
        if (progress >= 1.0F) {
            fillWidth = textWidth / 2;
            primaryFrame = fillFrame = emptyFrame = AdvancementWidgetType.OBTAINED;
        } else if (fillWidth < 2) {
            fillWidth = textWidth / 2;
            primaryFrame = fillFrame = emptyFrame = AdvancementWidgetType.UNOBTAINED;
        } else if (fillWidth > textWidth - 2) {
            fillWidth = textWidth / 2;
            primaryFrame = fillFrame = AdvancementWidgetType.OBTAINED;
            emptyFrame = AdvancementWidgetType.UNOBTAINED;
        } else {
            primaryFrame = AdvancementWidgetType.OBTAINED;
            fillFrame = emptyFrame = AdvancementWidgetType.UNOBTAINED;
        }

        // The two bar halves always span exactly textWidth between them.
        int emptyWidth = textWidth - fillWidth;
        // boxY holds offsetY + f_97252_, the vertical coordinate of the box.
        int boxY = offsetY + this.f_97252_;
        int originX = alignedRight ? offsetX + this.f_97251_ - textWidth + 26 + 6 : offsetX + this.f_97251_;
        RenderSystem.enableBlend();
        // The background is skipped when there are no lines, which never happens while obscured.
        // When drawn below, it is shifted up so it ends at the frame's bottom edge.
        if (!lines.isEmpty()) {
            guiGraphics.m_280260_(f_97239_, originX, below ? boxY + 26 - boxHeight : boxY,
                    textWidth, boxHeight, 10, 200, 26, 0, 52);
        }
        guiGraphics.m_280218_(f_97239_, originX, boxY, 0, primaryFrame.m_97325_() * 26, fillWidth, 26);
        guiGraphics.m_280218_(f_97239_, originX + fillWidth, boxY, 200 - emptyWidth, fillFrame.m_97325_() * 26,
                emptyWidth, 26);
        // The frame is drawn after the bar so it sits on top; its type is OBTAINED only when
        // progress is at least 1.0.
        coraline$drawFrame(guiGraphics, offsetX, offsetY, emptyFrame, obscured);

        if (alignedRight) {
            guiGraphics.m_280648_(font, displayTitle, originX + 5, boxY + 9, 0xFFFFFFFF);
            if (progressText != null) {
                guiGraphics.m_280488_(font, progressText, offsetX + this.f_97251_ - progressWidth, boxY + 9, 0xFFFFFFFF);
            }
        } else {
            guiGraphics.m_280648_(font, displayTitle, offsetX + this.f_97251_ + 32, boxY + 9, 0xFFFFFFFF);
            if (progressText != null) {
                guiGraphics.m_280488_(font, progressText,
                        offsetX + this.f_97251_ + textWidth - progressWidth - 5, boxY + 9, 0xFFFFFFFF);
            }
        }

        // Lines start just inside the top of an upward box, or directly under the bar otherwise.
        int lineY = below ? boxY + 26 - boxHeight + 7 : boxY + 26;
        for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
            guiGraphics.m_280649_(font, lines.get(lineIndex), originX + 5, lineY + lineIndex * font.f_92710_, -5592406, false);
        }

        // The icon goes last so neither the frame nor the bar covers it.
        coraline$drawIcon(guiGraphics, offsetX, offsetY, obscured);
    }

    /** @reason Hit-tests the 26x26 frame at the widget's position. */
    @Overwrite
    public boolean m_97259_(int offsetX, int offsetY, int mouseX, int mouseY) {
        int left = offsetX + this.f_97251_;
        int top = offsetY + this.f_97252_;
        // Bounds are inclusive at both ends, so with left at 10 any mouseX from 10 to 36 hits.
        return mouseX >= left && mouseX <= left + 26 && mouseY >= top && mouseY <= top + 26;
    }
}
