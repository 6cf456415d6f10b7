package net.lanneza.coralinesystems.client.gui.recipe_book;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.client.gui.CoralineScrollable;

/**
 * Wheel scroll for the recipe book, wherever the cursor is.
 * <p>
 * This runs on {@link ScreenEvent.MouseScrolled.Pre}, before the host screen dispatches the
 * scroll to its widgets, on every recipe host with no per-screen registration. When the book
 * consumes the scroll, the event is cancelled.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", value = Dist.CLIENT)
public class RecipeBookScrollHandler {

    @SubscribeEvent
    public static void coraline$onMouseScrolled(ScreenEvent.MouseScrolled.Pre event) {
        Screen screen = event.getScreen();
        // Screens that are not recipe hosts pass through untouched.
        if (!(screen instanceof RecipeUpdateListener controller)) return;
        // Precondition: every host's recipe book component must implement CoralineScrollable, or
        // this cast throws.
        CoralineScrollable panel = (CoralineScrollable) controller.m_5564_();
        // The event is cancelled only when the book consumes the scroll, so a declined scroll
        // still reaches the host's widgets.
        if (panel.coraline$scroll(event.getMouseX(), event.getMouseY(), event.getScrollDelta())) {
            event.setCanceled(true);
        }
    }
}
