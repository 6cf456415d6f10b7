/*
 * Forge-bus handlers that adapt picturemode for controllers. Any opening PictureModeScreen is
 * replaced by CoralinePictureModeScreen. After each picture-mode render, zoom and screenshot hints
 * are drawn at y = 34, but only while no screenshot is in progress and the active controller has
 * screen guides enabled.
 */
package net.lanneza.coralinesystems.client.gui.compat.controlify;

import dev.isxander.controlify.api.bind.InputBinding;
import dev.isxander.controlify.api.bind.InputBindingSupplier;
import dev.isxander.controlify.controller.ControllerEntity;

import java.util.ArrayList;
import java.util.List;

import mod.icanttellyou.picturemode.client.PictureModeClient;
import mod.icanttellyou.picturemode.client.gui.PictureModeScreen;
import mod.icanttellyou.picturemode.client.image.screenshot.ScreenshotHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CoralinePictureModeCompat {

    private static final int HINT_TOP = 34;

    @SubscribeEvent
    public static void coraline$swapScreen(ScreenEvent.Opening event) {
        // The subclass check stops the replacement from being swapped again, since it is itself a
        // PictureModeScreen; the screen being left becomes its parent.
        if (event.getNewScreen() instanceof PictureModeScreen && !(event.getNewScreen() instanceof CoralinePictureModeScreen))
            event.setNewScreen(new CoralinePictureModeScreen(event.getCurrentScreen()));
    }

    @SubscribeEvent
    public static void coraline$renderHints(ScreenEvent.Render.Post event) {
        // Hints stay hidden whenever the screenshot handler is not IDLE.
        if (!(event.getScreen() instanceof PictureModeScreen) || PictureModeClient.getScreenshotHandler().getStatus() != ScreenshotHandler.Status.IDLE)
            return;

        ControllerEntity controller = CoralinePictureModeControls.coraline$activeController();
        if (controller == null || !controller.genericConfig().config().showScreenGuides)
            return;

        List<CoralineHintRenderer.Hint> hints = new ArrayList<>();
        // zoomOut's icon comes first, then zoomIn's, both within one hint.
        coraline$addHint(hints, "zoom", controller, CoralinePictureModeControls.coraline$zoomOut, CoralinePictureModeControls.coraline$zoomIn);
        coraline$addHint(hints, "screenshot", controller, CoralinePictureModeControls.coraline$screenshot);
        CoralineHintRenderer.coraline$draw(event.getGuiGraphics(), hints, HINT_TOP);
    }

    /**
     * Appends the icon of every bound binding into one component and adds a hint labelled by the
     * translation key built from key; if none of the bindings is bound, no hint is added.
     */
    private static void coraline$addHint(List<CoralineHintRenderer.Hint> hints, String key,
                                         ControllerEntity controller, InputBindingSupplier... binds) {
        MutableComponent icon  = Component.m_237119_();
        boolean          bound = false;

        for (InputBindingSupplier supplier : binds) {
            InputBinding binding = supplier.on(controller);

            if (!binding.isUnbound()) {
                icon.m_7220_(binding.inputIcon());
                bound = true;
            }
        }

        if (!bound) return;

        hints.add(new CoralineHintRenderer.Hint(icon, Component.m_237115_("coraline_systems.controlify.hint.picture_mode." + key)));
    }
}
