package net.lanneza.coralinesystems.mixin.client.gui.screens.loading;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.lanneza.coralinesystems.util.CoralineLoadingUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces vanilla's background on the disconnect screen with our own
 * animated scrolling background, then draws our branding on top.
 */
@Mixin(DisconnectedScreen.class)
public class DisconnectedScreenMixin {

    /**
     * Our background is drawn at the exact point where vanilla's would have been. Everything
     * vanilla draws afterwards stays on top, and returning false skips the vanilla call.
     */
    @WrapWithCondition(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/DisconnectedScreen;renderBackground(Lnet/minecraft/client/gui/GuiGraphics;)V"))
    private boolean coraline$replaceVanillaBackground(DisconnectedScreen instance, GuiGraphics guiGraphics) {
        CoralineLoadingUtils.renderSusBackgroundOnly(guiGraphics, guiGraphics.m_280182_(), guiGraphics.m_280206_());
        return false;
    }

    /**
     * Draws branding AFTER vanilla's own render (at RETURN, not HEAD) so
     * nothing drawn during vanilla's render covers it.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void coraline$renderBrandingOnTop(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // The final flag is false here and true on the connect screen.
        CoralineLoadingUtils.renderBrandingOnly(guiGraphics, Minecraft.m_91087_().f_91062_, guiGraphics.m_280182_(), guiGraphics.m_280206_(), false);
    }
}
