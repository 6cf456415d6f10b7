/*
 * Redraws recipe book buttons as square container-style slots. The constructor hook sizes the
 * widget to RecipeBookLayout.CELL_SIZE, init captures the owning page as strip and pin accessors,
 * and renderWidget replaces vanilla drawing entirely. Each frame picks the recipe index to show,
 * and the tooltip hook reads that index, so the tooltip follows the icon last drawn. A pinned
 * recipe holds the icon fixed; otherwise the icon cycles through the collection's recipes over
 * time.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeButton;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeBookLayout;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipePinAccess;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeStripState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RecipeButton.class)
public abstract class RecipeButtonMixin extends AbstractWidget {

    /**
     * Collection this button shows; both the recipe list and the argument to the result lookup
     * come from here.
     */
    @Shadow private RecipeCollection f_100465_;
    /**
     * Cycle timer; renderWidget adds each frame's partial tick and divides by ITEM_CYCLE_TICKS to
     * choose the icon.
     */
    @Shadow private float f_100466_;
    /**
     * Highlight countdown; while positive it drives the icon pop and shrinks by each frame's
     * partial tick.
     */
    @Shadow private float f_100467_;
    /**
     * Index of the icon last drawn; renderWidget writes it and the tooltip reads it.
     */
    @Shadow private int f_100468_;

    @Shadow protected abstract List<Recipe<?>> m_100490_();

    /**
     * Same page object as coraline$pins, seen through its strip interface; it is null until init
     * runs, so renderWidget needs init first.
     */
    @Unique
    private RecipeStripState coraline$strip;

    @Unique
    private RecipePinAccess coraline$pins;

    protected RecipeButtonMixin() {
        super(0, 0, 0, 0, CommonComponents.f_237098_);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void coraline$useSlotSize(CallbackInfo ci) {
        m_93674_(RecipeBookLayout.CELL_SIZE);
        setHeight(RecipeBookLayout.CELL_SIZE);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void coraline$rememberStrip(RecipeCollection collection, RecipeBookPage recipeBookPage, CallbackInfo ci) {
        // Both casts need the RecipeBookPage to implement RecipeStripState and RecipePinAccess, or
        // they throw ClassCastException.
        this.coraline$strip = (RecipeStripState) recipeBookPage;
        this.coraline$pins = (RecipePinAccess) recipeBookPage;
    }

    /**
     * Reports the widget's own slot width instead of vanilla's fixed button width.
     */
    @Inject(method = "getWidth", at = @At("HEAD"), cancellable = true)
    private void coraline$reportSlotWidth(CallbackInfoReturnable<Integer> cir) {
        // Returning the stored width means layout code reading getWidth sees the CELL_SIZE set at
        // construction.
        cir.setReturnValue(this.f_93618_);
    }

    /**
     * Drops the "more recipes" hint; render just the full result tooltip.
     */
    @Inject(method = "getTooltipText", at = @At("HEAD"), cancellable = true)
    private void coraline$dropMoreRecipesTip(CallbackInfoReturnable<List<Component>> cir) {
        // Uses the index renderWidget last drew, so the tooltip names the item currently visible,
        // pinned or not.
        ItemStack itemStack = this.m_100490_().get(this.f_100468_).m_8043_(this.f_100465_.m_266543_());
        cir.setReturnValue(Screen.m_280152_(net.minecraft.client.Minecraft.m_91087_(), itemStack));
    }

    @Inject(method = "renderWidget", at = @At("HEAD"), cancellable = true)
    private void coraline$renderAsContainerSlot(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (!Screen.m_96637_()) {
            // While the static Screen check m_96637_ holds, the timer stops and the cycling icon
            // freezes.
            this.f_100466_ += partialTick;
        }
        int x = this.m_252754_();
        int y = this.m_252907_();

        float iconScale = 1.0F;
        if (this.f_100467_ > 0.0F) {
            // Half-sine bounce: with f_100467_ at half of HIGHLIGHT_BOUNCE_TICKS the scale peaks
            // at 1 + HIGHLIGHT_ICON_POP, and it is 1 at zero and at the full count.
            iconScale = 1.0F + RecipeBookLayout.HIGHLIGHT_ICON_POP * (float)Math.sin(this.f_100467_ / RecipeBookLayout.HIGHLIGHT_BOUNCE_TICKS * 3.1415927F);
            this.f_100467_ -= partialTick;
        }

        guiGraphics.m_280218_(RecipeBookLayout.SLOT_TEXTURE, x, y, RecipeBookLayout.SLOT_U, RecipeBookLayout.SLOT_V, RecipeBookLayout.CELL_SIZE, RecipeBookLayout.CELL_SIZE);

        List<Recipe<?>> recipes = this.m_100490_();
        // indexOf gives -1 when nothing for this collection is pinned or the pinned recipe is not
        // in this list, which counts as unpinned.
        int pinnedIndex = recipes.indexOf(this.coraline$pins.coraline$getPinned(this.f_100465_));
        boolean isPinned = pinnedIndex >= 0;
        // Unpinned example: with three recipes and the timer at 2.5 cycles, floor gives 2; at 3.2
        // cycles it wraps to 3 % 3 = 0.
        this.f_100468_ = isPinned ? pinnedIndex : Mth.m_14143_(this.f_100466_ / RecipeBookLayout.ITEM_CYCLE_TICKS) % recipes.size();

        ItemStack icon = recipes.get(this.f_100468_).m_8043_(this.f_100465_.m_266543_());
        // A pinned icon is veiled by testing that one recipe with m_100506_; an unpinned one by
        // the collection-wide m_100512_.
        boolean isVeiled = isPinned ? !this.f_100465_.m_100506_(recipes.get(this.f_100468_)) : !this.f_100465_.m_100512_();

        // Push and pop confine the bounce scale to the icon and its veil, so the pip and hover
        // overlay stay unscaled.
        guiGraphics.m_280168_().m_85836_();
        coraline$scaleAroundCenter(guiGraphics, x, y, iconScale);
        guiGraphics.m_280203_(icon, x + 1, y + 1);
        if (isVeiled) {
            guiGraphics.m_285944_(RenderType.m_285811_(), x + 1, y + 1, x + 17, y + 17, RecipeBookLayout.UNCRAFTABLE_OVERLAY_COLOR);
        }
        guiGraphics.m_280168_().m_85849_();

        // Hover is ignored while the mouse is over the open strip, so the slot beneath it does not
        // light up.
        boolean isHovered = this.m_198029_() && !this.coraline$strip.coraline$isOverStrip(mouseX, mouseY);
        boolean isStripOpenHere = this.coraline$strip.coraline$isShowing(this.f_100465_);

        guiGraphics.m_280168_().m_85836_();
        // Lifts the pip and hover overlay in depth so they draw over the item icon.
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, RecipeBookLayout.OVERLAY_Z);
        // The variant pip appears only for collections with several recipes, and is hidden while
        // this collection's strip is open.
        if (recipes.size() > 1 && !isStripOpenHere) {
            int pipOutlineColor = isPinned ? RecipeBookLayout.VARIANT_PIP_PINNED_OUTLINE_COLOR : RecipeBookLayout.VARIANT_PIP_OUTLINE_COLOR;
            int pipColor = isPinned ? RecipeBookLayout.VARIANT_PIP_PINNED_COLOR : RecipeBookLayout.VARIANT_PIP_COLOR;
            guiGraphics.m_280509_(x + 13, y + 13, x + 17, y + 17, pipOutlineColor);
            guiGraphics.m_280509_(x + 14, y + 14, x + 16, y + 16, pipColor);
            if (isVeiled) {
                guiGraphics.m_280168_().m_85836_();
                // The negative offset cancels the outer OVERLAY_Z translation for this veil only.
                guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, -RecipeBookLayout.OVERLAY_Z);
                guiGraphics.m_285944_(RenderType.m_285811_(), x + 13, y + 13, x + 17, y + 17, RecipeBookLayout.UNCRAFTABLE_OVERLAY_COLOR);
                guiGraphics.m_280168_().m_85849_();
            }
        }

        if (isHovered) {
            guiGraphics.m_280509_(x + 1, y + 1, x + 17, y + 17, RecipeBookLayout.HOVER_OVERLAY_COLOR);
        }
        guiGraphics.m_280168_().m_85849_();

        // Cancelling skips vanilla's renderWidget body, so only the drawing above appears.
        ci.cancel();
    }

    @Unique
    private void coraline$scaleAroundCenter(GuiGraphics guiGraphics, int x, int y, float scale) {
        // The icon is drawn at x + 1 and is 16 pixels wide, so its centre is 1 + 8 = 9 pixels in;
        // scaling about that point keeps it centred.
        int center = 9;
        guiGraphics.m_280168_().m_252880_(x + center, y + center, 0.0F);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
        guiGraphics.m_280168_().m_252880_(-(x + center), -(y + center), 0.0F);
    }
}
