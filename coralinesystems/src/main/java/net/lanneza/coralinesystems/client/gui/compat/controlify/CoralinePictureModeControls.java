/*
 * Holds the picture-mode camera bindings and the helpers that read them for the active controller.
 * coraline$registerBindings fills the nine static suppliers, all limited to regular screens and
 * grouped under Coraline's Controlify category. It must run before the reading helpers, which
 * otherwise dereference null. coraline$activeController yields a controller only in controller
 * input mode, and coraline$isCameraStickActive tests the pan and rotate bindings against a small
 * dead zone.
 */
package net.lanneza.coralinesystems.client.gui.compat.controlify;

import dev.isxander.controlify.api.ControlifyApi;
import dev.isxander.controlify.api.bind.ControlifyBindApi;
import dev.isxander.controlify.api.bind.InputBindingSupplier;
import dev.isxander.controlify.bindings.BindContext;
import dev.isxander.controlify.controller.ControllerEntity;

import net.minecraft.network.chat.Component;

public final class CoralinePictureModeControls {

    /**
     * Analogue values at or below 0.1 count as idle; for example, 0.05 of stick drift does not
     * mark the camera stick as active.
     */
    private static final float STICK_ACTIVE_THRESHOLD = 0.1F;

    /**
     * Null until coraline$registerBindings runs, which the entrypoint does only when picturemode
     * is loaded.
     */
    public static InputBindingSupplier coraline$panUp;
    public static InputBindingSupplier coraline$panDown;
    public static InputBindingSupplier coraline$panLeft;
    public static InputBindingSupplier coraline$panRight;
    public static InputBindingSupplier coraline$rotateLeft;
    public static InputBindingSupplier coraline$rotateRight;
    public static InputBindingSupplier coraline$screenshot;
    public static InputBindingSupplier coraline$zoomIn;
    public static InputBindingSupplier coraline$zoomOut;

    public static void coraline$registerBindings(ControlifyBindApi bindApi) {
        coraline$panUp = coraline$bind(bindApi, "picture_mode_pan_up");
        coraline$panDown = coraline$bind(bindApi, "picture_mode_pan_down");
        coraline$panLeft = coraline$bind(bindApi, "picture_mode_pan_left");
        coraline$panRight = coraline$bind(bindApi, "picture_mode_pan_right");
        coraline$rotateLeft = coraline$bind(bindApi, "picture_mode_rotate_left");
        coraline$rotateRight = coraline$bind(bindApi, "picture_mode_rotate_right");
        coraline$screenshot = coraline$bind(bindApi, "picture_mode_screenshot");
        coraline$zoomIn = coraline$bind(bindApi, "picture_mode_zoom_in");
        coraline$zoomOut = coraline$bind(bindApi, "picture_mode_zoom_out");
    }

    private static InputBindingSupplier coraline$bind(ControlifyBindApi bindApi, String path) {
        return bindApi.registerBinding(bind -> bind
                .id("coraline_systems", path)
                .category(Component.m_237115_("coraline_systems.controlify.category"))
                .allowedContexts(BindContext.REGULAR_SCREEN));
    }

    public static ControllerEntity coraline$activeController() {
        // Returns null whenever the input mode is not a controller, and also when the current
        // controller has no input present.
        if (!ControlifyApi.get().currentInputMode().isController()) return null;

        return ControlifyApi.get().getCurrentController().filter(c -> c.input().isPresent()).orElse(null);
    }

    /**
     * Reads the binding's current analogue value for this controller; callers subtract opposite
     * directions to get a signed axis.
     */
    public static float coraline$analogue(InputBindingSupplier binding, ControllerEntity controller) {
        return binding.on(controller).analogueNow();
    }

    /**
     * Checks only the six pan and rotate bindings; zoom and screenshot do not count.
     */
    public static boolean coraline$isCameraStickActive(ControllerEntity controller) {
        return coraline$analogue(coraline$panUp, controller) > STICK_ACTIVE_THRESHOLD
                || coraline$analogue(coraline$panDown, controller) > STICK_ACTIVE_THRESHOLD
                || coraline$analogue(coraline$panLeft, controller) > STICK_ACTIVE_THRESHOLD
                || coraline$analogue(coraline$panRight, controller) > STICK_ACTIVE_THRESHOLD
                || coraline$analogue(coraline$rotateLeft, controller) > STICK_ACTIVE_THRESHOLD
                || coraline$analogue(coraline$rotateRight, controller) > STICK_ACTIVE_THRESHOLD;
    }
}
