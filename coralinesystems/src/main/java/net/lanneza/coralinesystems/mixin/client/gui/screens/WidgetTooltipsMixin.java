/*
 * Blocks tooltips on every widget while the client's current screen is one of four option or
 * world-creation screens, by cancelling AbstractWidget.setTooltip before it stores anything.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.ChatOptionsScreen;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractWidget.class)
public class WidgetTooltipsMixin {

    /**
     * Prevents certain screens from applying tooltips.
     */

    @Inject(method = "setTooltip", at = @At("HEAD"), cancellable = true)
    private void coraline$suppressTooltips(Tooltip tooltip, CallbackInfo ci) {

        // The check reads the screen the client holds at call time, so a widget keeps its previous
        // tooltip, or none, when one is set during these screens.
        if (Minecraft.m_91087_().f_91080_ instanceof CreateWorldScreen
        || Minecraft.m_91087_().f_91080_ instanceof AccessibilityOptionsScreen
        || Minecraft.m_91087_().f_91080_ instanceof SoundOptionsScreen
        || Minecraft.m_91087_().f_91080_ instanceof ChatOptionsScreen) ci.cancel();
    }
}
