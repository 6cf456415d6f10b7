/*
 * Replaces Nostalgic Tweaks' debug text background with one filled rectangle per line in
 * TextBackgroundHelper's color, and forces the shadow flag on the text draw call. The background
 * hook cancels the original, so only this box is drawn.
 */
package net.lanneza.coralinesystems.mixin.compat.nostalgic_tweaks;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.lanneza.coralinesystems.util.helper.TextBackgroundHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Modifies the rendering of the Debug background to use the custom background color.
 */
@Mixin(targets = "mod.adrenix.nostalgic.helper.candy.debug.DebugInfoRenderer", priority = 1500)
public abstract class DebugInfoRendererBackgroundMixin {

    /**
     * Gap between the screen edge and the text; BOX_PADDING extends the box one pixel past the
     * text horizontally and shifts it one pixel up.
     */
    @Unique private static final int SCREEN_MARGIN = 2;
    @Unique private static final int BOX_PADDING = 1;

    @Shadow(remap = false)
    @Final
    private GuiGraphics graphics;

    @Inject(method = "drawBackground", at = @At("HEAD"), cancellable = true, remap = false)
    private void coraline$drawUnifiedBackground(String text, int line, boolean leftSide, CallbackInfo ci) {
        Font font = Minecraft.m_91087_().f_91062_;
        int screenWidth = this.graphics.m_280182_();
        int stringWidth = font.m_92895_(text);
        int fontHeight = Objects.requireNonNull(font).f_92710_;

        int x1 = leftSide ? SCREEN_MARGIN - BOX_PADDING : screenWidth - SCREEN_MARGIN - stringWidth - BOX_PADDING;
        int x2 = leftSide ? SCREEN_MARGIN + stringWidth + BOX_PADDING : screenWidth - SCREEN_MARGIN + BOX_PADDING;
        int y1 = SCREEN_MARGIN + fontHeight * line - BOX_PADDING;
        int y2 = y1 + fontHeight;

        graphics.m_280509_(x1, y1, x2, y2, TextBackgroundHelper.getColor());
        ci.cancel();
    }

    /**
     * Forces shadowed text.
     */
    @ModifyArg(
        method = "drawText",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;m_280056_(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)I", remap = false),
        index = 5, remap = false
    )
    private boolean coraline$forceTextShadow(boolean dropShadow) {
        // Index 5 is the boolean parameter of m_280056_, set to true whatever drawText passed.
        return true;
    }
}
