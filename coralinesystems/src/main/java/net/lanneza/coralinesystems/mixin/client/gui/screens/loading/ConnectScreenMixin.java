package net.lanneza.coralinesystems.mixin.client.gui.screens.loading;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.network.chat.Component;
import net.lanneza.coralinesystems.util.CoralineLoadingUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces vanilla's connecting background and status text with our animated
 * scrolling background, and draws our own branding on top so it stays
 * visible while connecting to a server.
 */
@Mixin(value = ConnectScreen.class, priority = 900)
public class ConnectScreenMixin {

    /**
     * Returning false skips vanilla's background call, so the background drawn at HEAD is not
     * painted over.
     */
    @WrapWithCondition(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/ConnectScreen;renderBackground(Lnet/minecraft/client/gui/GuiGraphics;)V"))
    private boolean coraline$suppressVanillaBackground(ConnectScreen instance, GuiGraphics guiGraphics) {
        return false;
    }

    /**
     * This matches every drawCenteredString call inside render, not only the status line. Any
     * vanilla centered text on this screen is dropped.
     */
    @WrapWithCondition(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;drawCenteredString(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;III)V"))
    private boolean coraline$suppressVanillaStatusText(GuiGraphics instance, Font font, Component text, int centerX, int y, int color) {
        return false;
    }

    /**
     * This runs at HEAD so the background is drawn before vanilla's widgets, which then render on
     * top of it.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void coraline$renderBackgroundAtHead(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        CoralineLoadingUtils.renderSusBackgroundOnly(guiGraphics, guiGraphics.m_280182_(), guiGraphics.m_280206_());
        CoralineLoadingUtils.hideTextWidgets((ConnectScreen) (Object) this);
    }

    /**
     * Draws branding AFTER vanilla's own render (at RETURN, not HEAD) so the
     * text/background drawn during vanilla's render doesn't wipe it.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void coraline$renderBrandingOnTop(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        CoralineLoadingUtils.renderBrandingOnly(guiGraphics, Minecraft.m_91087_().f_91062_, guiGraphics.m_280182_(), guiGraphics.m_280206_(), true);
    }
}
