/*
 * Draws a stretched, randomly offset patch of a static texture over the HUD, with its alpha scaled
 * by how long the local player has been in a portal. onClientTick runs once at the end of each
 * client tick. It copies currentStrength into previousStrength and recomputes currentStrength as
 * getTicksInPortal divided by PORTAL_TICKS_REQUIRED, clamped to the range 0 to 1. render blends
 * the two values with partialTick, so the fade moves smoothly between ticks, and returns early
 * when nothing remains. The two static floats are the only state shared between the tick path and
 * the render path.
 */
package net.lanneza.coralinesystems.event.static_portal;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.block.StaticPortalBlock;

/**
 * Washes the screen with flickering static while the local player stands in a Static Portal.
 * The strength follows StaticPortalManager's tick count (0 to 100, the teleport point), so it
 * builds up inside the portal and drains as the count decays outside it.
 *
 * <p>The overlay is registered on the mod bus like the mod's other HUD overlays; the client tick
 * that samples the count is a Forge-bus listener, which {@link #init()} adds in client setup.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class StaticPortalOverlay {

    /** The Helper's static texture (64x64), reused for the screen. */
    private static final ResourceLocation STATIC_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/entity/helper/static.png");
    /**
     * Passed to the blit as the texture's dimensions and also used to bound the random window
     * offset, so it must match the real texture.
     */
    private static final int TEXTURE_SIZE = 64;
    /** Each frame shows a random window of this size from the texture, stretched over the screen. */
    private static final int WINDOW_SIZE = 32;
    /** Alpha at the teleport point. */
    private static final float MAX_ALPHA = 0.8F;

    /**
     * Written only by onClientTick and read only by render. Keeping the previous value lets render
     * interpolate within a tick.
     */
    private static float previousStrength = 0.0F;
    private static float currentStrength = 0.0F;

    /** Called once from client setup. */
    public static void init() {
        // Without this listener onClientTick never runs, so both strengths stay 0 and render
        // always returns before drawing.
        MinecraftForge.EVENT_BUS.addListener(StaticPortalOverlay::onClientTick);
    }

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "static_portal", StaticPortalOverlay::render);
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Sampling only in the END phase keeps previousStrength exactly one tick behind
        // currentStrength.
        if (event.phase != TickEvent.Phase.END) return;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        previousStrength = currentStrength;
        // 50 ticks in the portal gives 0.5; no player clears it.
        currentStrength = player == null ? 0.0F
                : Mth.m_14036_(StaticPortalManager.getTicksInPortal(player)
                        / (float) StaticPortalBlock.PORTAL_TICKS_REQUIRED, 0.0F, 1.0F);
    }

    private static void render(ForgeGui gui, GuiGraphics guiGraphics,
                               float partialTick, int screenWidth, int screenHeight) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        // Example: previous 0.4, current 0.5 and partialTick 0.5 give 0.45, which becomes an alpha
        // of 0.45 × 0.8 = 0.36 below.
        float strength = Mth.m_14179_(partialTick, previousStrength, currentStrength);
        if (strength <= 0.0F) return;

        // A new window every frame makes the static flicker.
        RandomSource random = player.m_217043_();
        // With 64 and 32 the bound is 33, so u and v run from 0 to 32 and the 32-pixel window
        // always stays inside the texture.
        int u = random.m_188503_(TEXTURE_SIZE - WINDOW_SIZE + 1);
        int v = random.m_188503_(TEXTURE_SIZE - WINDOW_SIZE + 1);

        RenderSystem.enableBlend();
        // The fourth value is strength × MAX_ALPHA. The call after the blit puts back 1, 1, 1, 1,
        // so later HUD drawing is not left faded.
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, strength * MAX_ALPHA);
        // The u, v window of WINDOW_SIZE pixels is drawn over the full screen size, so each texel
        // of the window covers a large area.
        guiGraphics.m_280411_(STATIC_TEXTURE, 0, 0, screenWidth, screenHeight, u, v,
                WINDOW_SIZE, WINDOW_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}
