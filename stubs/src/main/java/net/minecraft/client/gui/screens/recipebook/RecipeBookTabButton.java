// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton.
package net.minecraft.client.gui.screens.recipebook;

import java.util.List;
import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.RecipeBookCategories;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.StateSwitchingButton;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RecipeBookTabButton extends StateSwitchingButton {
    private final RecipeBookCategories f_100445_; // category
    private float f_100446_; // animationTime
    public RecipeBookTabButton(RecipeBookCategories category) {
        super(0, 0, 35, 27, false);
        this.f_100445_ = category;
        initTextureValues(153, 2, 35, 0, RecipeBookComponent.RECIPE_BOOK_LOCATION);
    }
    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { // renderWidget
        if (f_100446_ > 0.0F) f_100446_ -= partialTick;
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        renderIcon(guiGraphics, Minecraft.m_91087_().m_91291_());
    }
    private void renderIcon(GuiGraphics guiGraphics, ItemRenderer itemRenderer) {
        List<ItemStack> icons = f_100445_.m_92268_();
        int offset = f_94609_ ? -2 : 0;
        if (icons.size() == 1) {
            guiGraphics.m_280480_(icons.get(0), m_252754_() + 9 + offset, m_252907_() + 5);
        } else if (icons.size() == 2) {
            guiGraphics.m_280480_(icons.get(0), m_252754_() + 3 + offset, m_252907_() + 5);
            guiGraphics.m_280480_(icons.get(1), m_252754_() + 14 + offset, m_252907_() + 5);
        }
    }
    public RecipeBookCategories m_100455_() { // getCategory
        return f_100445_;
    }
    public boolean updateVisibility(ClientRecipeBook book) {
        List<RecipeCollection> collections = book.m_90623_(f_100445_);
        this.f_93624_ = false;
        for (RecipeCollection collection : collections) {
            if (collection.hasKnownRecipes() && collection.m_100515_()) {
                this.f_93624_ = true;
                break;
            }
        }
        return f_93624_;
    }
}
