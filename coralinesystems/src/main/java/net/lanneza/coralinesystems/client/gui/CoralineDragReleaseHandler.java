package net.lanneza.coralinesystems.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Safety net against stuck drags: a drag released outside its widget would
 * otherwise leave the drag state latched until the next click.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", value = Dist.CLIENT)
public class CoralineDragReleaseHandler {

    /**
     * Ends any active drag on the releasing screen (or its recipe-book
     * widget) the moment the left button comes up, anywhere on that screen.
     */
    @SubscribeEvent
    public static void coraline$onMouseReleased(ScreenEvent.MouseButtonReleased.Pre event) {
        // Only left-button releases end drags, matching drags started with button 0.
        if (event.getButton() != 0) {
            return;
        }
        // This handler fires before the screen handles the release, so drag state clears even when
        // the cursor has left the widget.
        Screen screen = event.getScreen();
        // On recipe-book screens, the recipe-book component must implement CoralineDragEnd for the
        // cast below to hold.
        if (screen instanceof CoralineDragEnd dragEnd) {
            dragEnd.coraline$endDrag();
        } else if (screen instanceof RecipeUpdateListener listener) {
            ((CoralineDragEnd) listener.m_5564_()).coraline$endDrag();
        }
    }
}
