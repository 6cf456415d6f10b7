package net.lanneza.coralinesystems.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.lanneza.coralinesystems.TestHost;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeArrowButton;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeTabRowAccess;
import net.lanneza.coralinesystems.network.OpenRecipeBookPacket;
import net.lanneza.coralinesystems.registry.CoralineKeyMappings;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.RecipeBookCategories;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.loader.StandIn;

/** The recipe book on the inventory screen: R toggles it, the arrow replaces the vanilla toggle, and the panel is reskinned. */
class RecipeBookTest {
    @Test
    void rKeyOpensTheReskinnedBookAndTheArrowClosesIt() throws ReflectiveOperationException {
        StandIn host = TestHost.host();
        Minecraft mc = host.minecraft;
        assertTrue(mc.f_91066_.keyMappings.contains(CoralineKeyMappings.TOGGLE_RECIPE_BOOK));
        InventoryScreen screen = new InventoryScreen(mc.f_91074_);
        int width = mc.m_91268_().m_85445_(), height = mc.m_91268_().m_85446_();
        screen.init(mc, width, height);
        // The arrow takes the vanilla toggle's place.
        RecipeArrowButton arrow = (RecipeArrowButton) screen.m_6702_().stream().filter(RecipeArrowButton.class::isInstance).findFirst().orElseThrow();
        ImageButton vanilla = (ImageButton) screen.m_6702_().get(0);
        assertFalse(vanilla.f_93624_);
        int sent = CoralinePacketHandler.INSTANCE.getSent().size();

        // R, which the screen itself does not handle, reaches the mod through the key event the client posts.
        assertFalse(screen.m_7933_(GLFW.GLFW_KEY_R, 0, 0));
        assertTrue(MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(screen, GLFW.GLFW_KEY_R, 0, 0)));
        try {
            assertTrue(screen.m_5564_().m_100385_());
            assertInstanceOf(OpenRecipeBookPacket.class, CoralinePacketHandler.INSTANCE.getSent().get(sent).message());
            // The rebuilt screen keeps exactly one arrow.
            assertEquals(1, screen.m_6702_().stream().filter(RecipeArrowButton.class::isInstance).count());
            // The panel is 159 wide and 92 left of centre; the tabs sit in a row 28 px above it.
            int panelLeft = (width - 159) / 2 - 92;
            int panelTop = (height - 166) / 2;
            ClientSupport.Graphics g = new ClientSupport.Graphics(mc);
            screen.m_88315_(g, 0, 0, 0.0F);
            assertTrue(g.text.contains(Component.m_237115_("gui.coraline_systems.recipe_book.category.crafting_search").getString()), g.text.toString());
            assertTrue(g.blitsAt.contains("minecraft:textures/gui/container/creative_inventory/tab_items.png@" + panelLeft + "," + panelTop), g.blitsAt.toString());
            // The all-recipes tab ends flush with the panel's right edge, in the row above it, drawn from the creative tabs.
            assertTrue(g.blitsAt.contains("minecraft:textures/gui/container/creative_inventory/tabs.png@" + (panelLeft + 159 - 26) + "," + (panelTop - 28)), g.blitsAt.toString());
            // A tab whose animation runs keeps its frame unscaled.
            RecipeBookTabButton tab = new RecipeBookTabButton(RecipeBookCategories.CRAFTING_SEARCH);
            java.lang.reflect.Field animation = RecipeBookTabButton.class.getDeclaredField("f_100446_");
            animation.setAccessible(true);
            animation.setFloat(tab, 7.5F);
            ((RecipeTabRowAccess) tab).coraline$setBehindPanelPass(true);
            float[] frameScale = new float[1];
            tab.m_88315_(new ClientSupport.Graphics(mc) {
                @Override
                public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
                    frameScale[0] = m_280168_().m_85850_().m_252922_().m00();
                }
            }, 0, 0, 1.0F);
            assertEquals(1.0F, frameScale[0]);
        } finally {
            // The arrow presses the hidden vanilla toggle, which closes the book again.
            arrow = (RecipeArrowButton) screen.m_6702_().stream().filter(RecipeArrowButton.class::isInstance).findFirst().orElseThrow();
            arrow.m_5691_();
        }
        assertFalse(screen.m_5564_().m_100385_());
    }
}
