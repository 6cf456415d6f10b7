/*
 * At highest priority, before a render target blit, it reads the window's framebuffer size from
 * GLFW and passes it to the target. It does this only while Picture Mode's screenshot handler is
 * not idle.
 */
package net.lanneza.coralinesystems.client.gui.compat.picture_mode;

import mod.icanttellyou.picturemode.client.PictureModeClient;
import mod.icanttellyou.picturemode.client.image.screenshot.ScreenshotHandler;
import mod.icanttellyou.picturemode.forgelike.client.event.RenderTargetBlitEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class CoralinePictureModeBlitFix {
	
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void coraline$blitDuringCapture(RenderTargetBlitEvent.Pre event) {
        // Frames outside a capture return at once and keep their normal blit.
        if (PictureModeClient.getScreenshotHandler().getStatus() == ScreenshotHandler.Status.IDLE)
            return;

        // GLFW writes its outputs into arrays, so each one-element array receives one dimension.
        int[] width = new int[1];
        int[] height = new int[1];
        GLFW.glfwGetFramebufferSize(Minecraft.m_91087_().m_91268_().m_85439_(), width, height);
        event.getTarget().m_83938_(width[0], height[0]);
    }
}
