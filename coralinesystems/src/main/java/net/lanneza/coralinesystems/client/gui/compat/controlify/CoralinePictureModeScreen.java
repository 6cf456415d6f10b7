/*
 * Extends picturemode's screen with controller control. Each frame runs after the normal render,
 * and only while a controller is active and no screenshot is in progress. The sticks move the
 * camera goals in PictureModeState, the screenshot binding presses the screen's own screenshot
 * button, and GUI back closes to the saved parent. Arrow focus navigation is swallowed while a
 * camera stick is deflected, so moving the camera does not also move button focus.
 */
package net.lanneza.coralinesystems.client.gui.compat.controlify;

import dev.isxander.controlify.bindings.ControlifyBindings;
import dev.isxander.controlify.controller.ControllerEntity;

import javax.annotation.Nullable;

import mod.icanttellyou.picturemode.client.PictureModeClient;
import mod.icanttellyou.picturemode.client.PictureModeState;
import mod.icanttellyou.picturemode.client.gui.PictureModeScreen;
import mod.icanttellyou.picturemode.client.image.screenshot.ScreenshotHandler;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.sounds.SoundEvents;

public class CoralinePictureModeScreen extends PictureModeScreen {

    private static final String SCREENSHOT_BUTTON_KEY = "gui.picturemode.takeScreenshot";
    private static final float ROTATION_DEGREES_PER_TICK = 6.0F;
    private static final float PAN_PIXELS_PER_TICK = 14.0F;
    private static final float ZOOM_PER_TICK = 0.08F;
    private static final float MAX_FRAME_TICKS = 2.0F;

    /**
     * Kept so closing can return to it; may be null.
     */
    @Nullable
    private final Screen coraline$parent;

    public CoralinePictureModeScreen(@Nullable Screen parent) {
        super(parent);
        coraline$parent = parent;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The base screen draws first; the early return below skips all controller input during a
        // screenshot.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        ControllerEntity controller = CoralinePictureModeControls.coraline$activeController();
        if (controller == null || PictureModeClient.getScreenshotHandler().getStatus() != ScreenshotHandler.Status.IDLE)
            return;

        coraline$applyCameraInput(controller, partialTick);

        if (CoralinePictureModeControls.coraline$screenshot.on(controller).justPressed())
            coraline$pressScreenshotButton();

        if (ControlifyBindings.GUI_BACK.on(controller).justPressed())
            m_7379_();
    }

    /**
     * Each axis is the difference of two opposing bindings, and a zero axis is skipped so its goal
     * is not touched.
     */
    private void coraline$applyCameraInput(ControllerEntity controller, float partialTick) {
        PictureModeState state = PictureModeClient.getState();
        // Caps the frame time at two ticks, so a slow frame moves the camera at most two ticks'
        // worth.
        float frameTicks = Math.min(f_96541_.m_91297_(), MAX_FRAME_TICKS);

        float rotationInput = CoralinePictureModeControls.coraline$analogue(CoralinePictureModeControls.coraline$rotateRight, controller) - CoralinePictureModeControls.coraline$analogue(CoralinePictureModeControls.coraline$rotateLeft, controller);
        // Full right rotation held for one tick adds 1.0 × 6 = 6 degrees.
        if (rotationInput != 0F)
            state.cameraRotation.addToGoal(rotationInput * ROTATION_DEGREES_PER_TICK * frameTicks, partialTick);

        // Pan is divided by 2^zoomGoal / 3. A zoom goal of 0 gives 1/3, so a full stick pans 14 /
        // (1/3) = 42 per tick; a goal of 2 gives 4/3, so it pans 10.5 per tick.
        double zoomFactor = Math.pow(2.0, state.cameraZoom.getGoal()) / 3.0;

        float panX = CoralinePictureModeControls.coraline$analogue(CoralinePictureModeControls.coraline$panLeft, controller) - CoralinePictureModeControls.coraline$analogue(CoralinePictureModeControls.coraline$panRight, controller);
        float panY = CoralinePictureModeControls.coraline$analogue(CoralinePictureModeControls.coraline$panUp, controller) - CoralinePictureModeControls.coraline$analogue(CoralinePictureModeControls.coraline$panDown, controller);

        if (panX != 0F)
            state.cameraPanX.addToGoal(panX * PAN_PIXELS_PER_TICK * frameTicks / zoomFactor, partialTick);

        if (panY != 0F)
            state.cameraPanY.addToGoal(panY * PAN_PIXELS_PER_TICK * frameTicks / zoomFactor, partialTick);

        float zoomInput = CoralinePictureModeControls.coraline$analogue(CoralinePictureModeControls.coraline$zoomIn, controller) - CoralinePictureModeControls.coraline$analogue(CoralinePictureModeControls.coraline$zoomOut, controller);
        // zoomIn minus zoomOut; full zoomIn held for one tick raises the zoom goal by 0.08.
        if (zoomInput != 0F)
            state.cameraZoom.addToGoal(zoomInput * ZOOM_PER_TICK * frameTicks, partialTick);
    }

    /**
     * Finds the first Button whose message is the translatable key gui.picturemode.takeScreenshot,
     * plays SoundEvents.f_12490_ and activates the button; nothing happens when no such button
     * exists.
     */
    private void coraline$pressScreenshotButton() {
        for (GuiEventListener child : m_6702_()) {
            if (child instanceof Button button && button.m_6035_().m_214077_() instanceof TranslatableContents contents && contents.m_237508_().equals(SCREENSHOT_BUTTON_KEY)) {
                f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                button.m_5691_();
                return;
            }
        }
    }

    @Override
    public void m_7379_() {
        // Switches back to the parent only while this screen is still current, so a screen opened
        // in the meantime is not replaced.
        if (f_96541_.f_91080_ == this)
            f_96541_.m_91152_(coraline$parent);
    }

    @Override
    @Nullable
    public ComponentPath m_264064_(FocusNavigationEvent event) {
        ControllerEntity controller = CoralinePictureModeControls.coraline$activeController();
        // Returning null leaves focus where it is, so stick motion that moves the camera is not
        // also read as arrow navigation.
        if (controller != null && event instanceof FocusNavigationEvent.ArrowNavigation && CoralinePictureModeControls.coraline$isCameraStickActive(controller))
            return null;
        return super.m_264064_(event);
    }
}
