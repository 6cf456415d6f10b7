/*
 * Adds a skin variant cycle button to the skin customization screen once vanilla's init returns.
 * The button lists every SkinVariant and starts on the choice saved in CoralineSkinConfig. On each
 * change it stores the new value and, when a connection exists, sends it to the server. Before the
 * button is added, vanilla widgets already on its row are pushed one row down.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.SkinCustomizationScreen;
import net.minecraft.network.chat.Component;
import net.lanneza.coralinesystems.client.entity.skin.CoralineSkinConfig;
import net.lanneza.coralinesystems.client.entity.skin.SkinVariant;
import net.lanneza.coralinesystems.network.ServerboundSelectSkinPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SkinCustomizationScreen.class)
public abstract class SkinCustomizationScreenMixin extends Screen {

    protected SkinCustomizationScreenMixin(@NotNull Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("RETURN"))
    private void coraline_addSkinSelector(CallbackInfo ci) {
        // Derived from the enum directly: every variant is offered.
        List<SkinVariant> available = Arrays.asList(SkinVariant.values());
        SkinVariant current = CoralineSkinConfig.getSelectedVariant();

        // The row position comes from screen height: at height 240 it is 240 / 6 + 96 = 136, and
        // anything on that row moves to 160.
        int ourButtonY = this.f_96544_ / 6 + 96;
        // Vanilla's Done sits on that row, after the seven model parts and the main-hand button, so
        // it moves one row down, below the selector.
        for (GuiEventListener child : this.m_6702_())
            if (child instanceof AbstractWidget widget && widget.m_252907_() == ourButtonY) widget.m_253211_(ourButtonY + 24);

        // Labels come from each variant's translation key; the 200-wide button is centred by
        // starting 100 pixels left of the middle.
        CycleButton<SkinVariant> button = CycleButton.<SkinVariant>m_168894_(variant -> Component.m_237115_(variant.getTranslationKey()))
                .m_232502_(available)
                .m_168948_(current)
                .m_168936_(this.f_96543_ / 2 - 100, ourButtonY, 200, 20,
                        Component.m_237115_("options.coraline_systems.skin_selector"),
                        (cycleButton, value) -> coraline_onSkinSelected(value));

        this.m_142416_(button);
    }

    @Unique
    private void coraline_onSkinSelected(SkinVariant variant) {
        // Persist the choice and, when connected, sync it to the server.
        CoralineSkinConfig.setSelectedVariant(variant);
        // A null m_91403_ means no connection, so the choice is only saved locally and nothing is
        // sent to the server.
        if (Minecraft.m_91087_().m_91403_() != null)
            CoralinePacketHandler.sendToServer(new ServerboundSelectSkinPacket(variant));
    }
}
