package net.lanneza.coralinesystems.client.gui.recipe_book;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.IntSupplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * The click toggle that flips a recipe book open and closed.
 * Rendered as a button from our own hover texture; clicks are forwarded to the host screen's
 * Vanilla toggle, so only the placement and the render differ from it.
 */
public class RecipeArrowButton extends Button {

    /** The width of the Vanilla toggle — {@link #coraline$findVanillaButton} keys on it to find the right one. */
    private static final int VANILLA_BUTTON_WIDTH = 20;
    /** The height of the Vanilla toggle. */
    private static final int VANILLA_BUTTON_HEIGHT = 18;
    /** The hover-state toggle art for the INVENTORY screen. */
    private static final ResourceLocation INVENTORY_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/gui/inventory_recipe_toggle.png");
    /** The hover-state toggle art for the workstation screens. */
    private static final ResourceLocation WORKSTATION_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/gui/workstation_recipe_toggle.png");

    /**
     * Where one toggle's CLICK AREA sits relative to the host's origin and how big it is, plus the
     * texture drawn over it on hover.
     */
    public record Layout(ResourceLocation texture, int width, int height, int offsetX, int offsetY) {}

    /** The inventory toggle. */
    public static final Layout INVENTORY_LAYOUT = new Layout(INVENTORY_TEXTURE, 16, 13, 135, 29);
    /** The crafting table toggle. */
    public static final Layout CRAFTING_LAYOUT = new Layout(WORKSTATION_TEXTURE, 22, 15, 90, 35);
    /** The furnace toggle. */
    public static final Layout FURNACE_LAYOUT = new Layout(WORKSTATION_TEXTURE, 22, 15, 80, 35);

    /**
     * Kept so render can work out the position again from the current origin, not from the one
     * seen at construction.
     */
    private final Layout coraline$layout;
    private final IntSupplier coraline$leftPos;
    private final IntSupplier coraline$topPos;

    /**
     * @param vanillaButton the host screen's own toggle, whose press handler this button calls
     * @param leftPos the surface origin, read again every frame so the button tracks the surface
     * @param topPos the surface's top edge, read again every frame
     */
    public RecipeArrowButton(ImageButton vanillaButton, Layout layout, IntSupplier leftPos, IntSupplier topPos) {
        // The position set here comes from the suppliers' first reading; render moves the button
        // again each frame. A press calls vanillaButton.m_5691_(), so this button never opens or
        // closes the book itself.
        super(leftPos.getAsInt() + layout.offsetX(), topPos.getAsInt() + layout.offsetY(),
                layout.width(), layout.height(), CommonComponents.f_237098_, button -> vanillaButton.m_5691_(), f_252438_);
        this.coraline$layout = layout;
        this.coraline$leftPos = leftPos;
        this.coraline$topPos = topPos;
    }

    /**
     * The TOP-LEVEL widget of the 20×18 toggle, or null — on a screen that uses none, we do nothing.
     */
    @Nullable
    public static ImageButton coraline$findVanillaButton(Screen screen) {
        // Only the screen's direct children are scanned, in their listed order. The first 20×18
        // ImageButton wins, so any earlier widget of that size would be taken in place of the
        // toggle.
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof ImageButton button
                    && button.m_5711_() == VANILLA_BUTTON_WIDTH && button.m_93694_() == VANILLA_BUTTON_HEIGHT) {
                return button;
            }
        }
        return null;
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The suppliers are read before super draws. With leftPos 100 and INVENTORY_LAYOUT, x
        // becomes 100 + 135 = 235, so the click area follows a surface that has moved.
        m_264152_(coraline$leftPos.getAsInt() + coraline$layout.offsetX(),
                coraline$topPos.getAsInt() + coraline$layout.offsetY());
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Nothing is drawn unless m_274382_() is true; in every other state the button leaves the
        // host's own art showing.
        if (m_274382_()) {
            // Blending lets the art's transparent pixels show the host underneath. It is left
            // enabled after the draw.
            RenderSystem.enableBlend();
            // The texture size given equals the widget size, so the whole image maps onto the
            // click area; art of any other size is stretched to fit.
            guiGraphics.m_280163_(coraline$layout.texture(),
                    m_252754_(), m_252907_(),
                    0.0F, 0.0F,
                    f_93618_, f_93619_,
                    f_93618_, f_93619_);
        }
    }
}
