/*
 * Client-only Forge-bus handlers that change how container screens and name tags behave. On
 * container screens that have a recipe book, the mod's toggle key opens or closes the book and
 * then rebuilds the screen layout. When such a screen initialises, the vanilla book button is
 * hidden and a RecipeArrowButton is added in its place, with a layout picked by screen and book
 * type. Separately, entities for which m_8077_() is true get their name tag render forced to
 * ALLOW.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeArrowButton;
import net.lanneza.coralinesystems.registry.CoralineKeyMappings;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CoralineClientForgeEvents {

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Post event) {
        Screen screen = event.getScreen();

        // Both checks are needed: the screen must be a container screen, and it must expose a
        // recipe book through the RecipeUpdateListener interface.
        if (!(screen instanceof AbstractContainerScreen<?>) || !(screen instanceof RecipeUpdateListener listener)) {
            return;
        }

        int keyCode = event.getKeyCode();
        int scanCode = event.getScanCode();

        // Any other key passes through untouched; the mapping is matched on both key code and scan
        // code.
        if (!CoralineKeyMappings.TOGGLE_RECIPE_BOOK.m_90832_(keyCode, scanCode)) {
            return;
        }

        // The toggle must run before the re-init below, so that the rebuilt layout reads the
        // book's new state.
        listener.m_5564_().m_100384_();

        // Re-init the screen so its layout follows the recipe book's new visibility
        Minecraft minecraft = Minecraft.m_91087_();
        screen.m_6574_(minecraft, minecraft.m_91268_().m_85445_(), minecraft.m_91268_().m_85446_());

        event.setCanceled(true);
    }

    /**
     * Puts the recipe arrow in place of the vanilla recipe-book toggle on the inventory, crafting
     * table and furnace screens: the vanilla button is hidden and the arrow presses it.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen) || !(screen instanceof RecipeUpdateListener)
                || !(screen.getMenu() instanceof RecipeBookMenu<?> menu)) return;
        ImageButton vanillaButton = RecipeArrowButton.coraline$findVanillaButton(screen);
        // Screens that have no vanilla toggle keep their default layout, and no arrow is added to
        // them.
        if (vanillaButton == null) return;
        // The inventory screen is checked first, so its layout wins whatever its menu's book type
        // is. Every other book type except CRAFTING falls through to FURNACE_LAYOUT.
        RecipeArrowButton.Layout layout = screen instanceof InventoryScreen ? RecipeArrowButton.INVENTORY_LAYOUT
                : menu.m_5867_() == RecipeBookType.CRAFTING ? RecipeArrowButton.CRAFTING_LAYOUT : RecipeArrowButton.FURNACE_LAYOUT;
        // The vanilla button is only made invisible, not removed, so it stays available for the
        // arrow to press.
        vanillaButton.f_93624_ = false;
        // getGuiLeft and getGuiTop are passed as method references rather than as current values,
        // so the arrow can query the screen position later.
        event.addListener(new RecipeArrowButton(vanillaButton, layout, screen::getGuiLeft, screen::getGuiTop));
    }

    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent event) {
        Entity entity = event.getEntity();
        // For other entities the result is left unchanged, and the default name tag rule applies.
        if (entity.m_8077_()) {
            event.setResult(Event.Result.ALLOW);
        }
    }
}
