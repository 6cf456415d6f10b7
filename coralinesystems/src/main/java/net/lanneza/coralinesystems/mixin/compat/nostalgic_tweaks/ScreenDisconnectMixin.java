package net.lanneza.coralinesystems.mixin.compat.nostalgic_tweaks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When Nostalgic Tweaks is loaded and a world is still loaded, draws the plain
 * background for dirt-message and progress screens instead of the normal one.
 */
@Mixin(value = Screen.class, priority = 1100)
public abstract class ScreenDisconnectMixin {

    /**
     * Null-checked before use in the background hook.
     */
    @Shadow protected Minecraft f_96541_;

    @Shadow protected abstract void m_280039_(GuiGraphics graphics);

    // ======================================================================
    // Cached NostalgicTweaks detection
    // ======================================================================

    @Unique private static boolean coraline$ntLoaded = false;
    /**
     * ModList is queried once. Later calls reuse the stored result. A repeated first query would
     * store the same value.
     */
    @Unique private static boolean coraline$ntCheckDone = false;

    @Unique
    private static boolean coraline$isNostalgicTweaksLoaded() {
        if (!coraline$ntCheckDone) {
            coraline$ntLoaded = ModList.get().isLoaded("nostalgic_tweaks");
            coraline$ntCheckDone = true;
        }
        return coraline$ntLoaded;
    }

    // ======================================================================
    // Background fix for transition screens
    // ======================================================================

    @Inject(method = "renderBackground", at = @At("HEAD"), cancellable = true)
    private void coraline$fixDisconnectBackground(GuiGraphics graphics, CallbackInfo ci) {
        // Without nostalgic_tweaks, every screen keeps the original background.
        if (!coraline$isNostalgicTweaksLoaded()) return;

        Screen self = (Screen) (Object) this;
        boolean isTransitionScreen = self instanceof GenericDirtMessageScreen
                                  || self instanceof ProgressScreen;
        if (!isTransitionScreen) return;

        // If a world is loaded, use the plain background instead.
        // Otherwise let vanilla handle it.
        if (f_96541_ != null && f_96541_.f_91073_ != null) {
            // Draws m_280039_ and cancels, so the original renderBackground body does not also
            // draw.
            this.m_280039_(graphics);
            ci.cancel();
        }
    }
}
