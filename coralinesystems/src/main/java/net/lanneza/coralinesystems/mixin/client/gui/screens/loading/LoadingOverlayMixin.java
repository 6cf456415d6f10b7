/*
 * Reworks the resource-loading overlay. Fonts are loaded as soon as the overlay is built. The
 * vanilla blit calls in render and the whole progress bar are skipped. After render returns, a
 * full-screen layer and the startup progress from CoralineLoadingUtils are drawn, with an alpha
 * worked out from the overlay's shadowed time fields and its f_96166_ flag.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens.loading;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.font.FontManager;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadInstance;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.util.profiling.InactiveProfiler;
import net.lanneza.coralinesystems.mixin.IMinecraftMixin;
import net.lanneza.coralinesystems.util.CoralineLoadingUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LoadingOverlay.class)
public abstract class LoadingOverlayMixin extends Overlay {
    @Unique private static final Logger coraline$LOGGER = LogManager.getLogger();
    @Shadow @Final private Minecraft f_96163_;
    /**
     * f_96169_ and f_96168_ are read as time values against Util.m_137550_, and -1 means the time
     * is unset; f_96167_ is passed straight through as the last argument of renderStartupProgress.
     */
    @Shadow private long f_96169_;
    @Shadow private long f_96168_;
    @Shadow @Final private boolean f_96166_;
    @Shadow private float f_96167_;

    /**
     * Runs at the end of the constructor, and join() waits for the preparation result, so the
     * overlay is not finished until fonts are applied. Any exception is logged and swallowed, so
     * the overlay is still built, just without the pre-loaded fonts.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void coraline$preloadFonts(Minecraft minecraft, ReloadInstance reload, Consumer<?> onFinish, boolean fadeIn, CallbackInfo ci) {
        try {
            FontManager fontManager = ((IMinecraftMixin) minecraft).getFontManager();
            FontManager.Preparation preparation = fontManager.m_284410_(minecraft.m_91098_(), Util.m_183991_()).join();
            fontManager.m_284460_(preparation, InactiveProfiler.f_18554_);
        } catch (Exception ex) {
            coraline$LOGGER.error("[Coraline Systems] Failed to pre-load fonts for the loading screen!", ex);
        }
    }

    /**
     * Returning false skips every call inside render that matches this exact blit signature, not
     * just one.
     */
    @WrapWithCondition(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIFFIIII)V"))
    private boolean coraline$suppressMojangLogo(GuiGraphics instance, ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        return false;
    }

    /**
     * Cancelling at HEAD means none of drawProgressBar's body ever runs.
     */
    @Inject(method = "drawProgressBar", at = @At("HEAD"), cancellable = true)
    private void coraline$suppressVanillaProgressBar(GuiGraphics guiGraphics, int minX, int minY, int maxX, int maxY, float partialTick, CallbackInfo ci) {
        ci.cancel();
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void coraline$renderOverlay(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        int width = guiGraphics.m_280182_();
        int height = guiGraphics.m_280206_();
        long currentTime = Util.m_137550_();
        // Dividing by 500 means 250 time units after f_96169_ gives 0.5; fade-out uses 1000
        // instead, so 1500 units after f_96168_ gives 1.5.
        float fadeInTimer = (this.f_96169_ > -1L) ? (float)(currentTime - this.f_96169_) / 500.0F : -1.0F;
        float fadeOutTimer = (this.f_96168_ > -1L) ? (float)(currentTime - this.f_96168_) / 1000.0F : -1.0F;
        float alpha;
        // The background only starts to fade out once a full fade-out unit has passed; before
        // that, it follows the fade-in flag or stays fully opaque.
        if (fadeOutTimer >= 1.0F) {
            alpha = 1.0F - Mth.m_14036_(fadeOutTimer - 1.0F, 0.0F, 1.0F);
        } else if (this.f_96166_) {
            alpha = Mth.m_14036_(fadeInTimer, 0.0F, 1.0F);
        } else {
            alpha = 1.0F;
        }
        int alphaInt = Mth.m_14167_(alpha * 255.0F);
        // Once alpha rounds to zero, nothing is drawn at all, including the progress display.
        if (alphaInt <= 0) return;
        guiGraphics.m_280509_(0, 0, width, height, FastColor.ARGB32.m_13660_(alphaInt, 0, 0, 0));
        // While fade-out runs, the progress display uses 1 - fadeOutTimer, which falls from 1 to 0
        // during the same first unit in which the background stays opaque.
        float dotsAlpha = (fadeOutTimer >= 0.0F) ? Mth.m_14036_(1.0F - fadeOutTimer, 0.0F, 1.0F) : alpha;
        CoralineLoadingUtils.renderStartupProgress(guiGraphics, this.f_96163_.f_91062_, width, height, Mth.m_14167_(dotsAlpha * 255.0F), this.f_96167_);
    }
}
