/*
 * Replaces the recipe book's pop-up of alternative recipes with a vertical strip of two or three
 * slots that steps through the recipes like a carousel. The cancelled init builds coraline$recipes
 * from the collection's two m_100513_ lists and selects the entry that the bound RecipePinAccess
 * reports as shown. It then positions the strip and starts a ghost preview. mouseClicked and
 * render are fully cancelled and rebuilt around that list and coraline$selected. Each step
 * previews the new selection through the screen's RecipeGhostAccess, and clicking the selected
 * slot pins and commits it. coraline$bindPins must run before init, because init dereferences
 * coraline$pins.
 */
package net.lanneza.coralinesystems.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeBookLayout;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeGhostAccess;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipePinAccess;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeStripAccess;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeStripState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(OverlayRecipeComponent.class)
public abstract class OverlayRecipeComponentMixin implements RecipeStripAccess, RecipeStripState {

    @Shadow private Minecraft f_100177_;
    @Shadow private RecipeCollection f_100178_;
    @Shadow private boolean f_100174_;
    @Shadow @Nullable private Recipe<?> f_100179_;

    /**
     * This is set from outside through RecipeStripAccess, and init assumes it has already been
     * called.
     */
    @Override public void coraline$bindPins(RecipePinAccess pins) { this.coraline$pins = pins; }

    @Unique private RecipePinAccess coraline$pins;

    /**
     * step and render wrap indices with floorMod by the size of this list, so both require at
     * least one entry.
     */
    @Unique private List<Recipe<?>> coraline$recipes = List.of();
    @Unique private int coraline$selected;
    /**
     * These hold the strip's top-left corner in screen pixels, fixed in init and read by every hit
     * test and draw call.
     */
    @Unique private int coraline$stripX;
    @Unique private int coraline$stripY;

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void coraline$openStrip(Minecraft minecraft, RecipeCollection collection, int cellX, int cellY, int anchorX, int anchorY, float cellWidth, CallbackInfo ci) {
        this.f_100177_ = minecraft;
        this.f_100178_ = collection;

        // The order is the m_100513_(true) list followed by the m_100513_(false) list.
        // coraline$selected indexes this combined order.
        this.coraline$recipes = new ArrayList<>(collection.m_100513_(true));
        this.coraline$recipes.addAll(collection.m_100513_(false));
        // The shown recipe must be in the combined list, because the resulting index is used
        // directly by get below.
        this.coraline$selected = this.coraline$recipes.indexOf(this.coraline$pins.coraline$getShownRecipe(collection));

        // This is the pixel offset of the selected slot from the strip's top, so the strip can be
        // shifted to line that slot up with the clicked cell. For example, with the selection in
        // slot 1 it equals STRIP_CAP_HEIGHT plus one CELL_SIZE.
        int selectedSlotTop = RecipeBookLayout.STRIP_CAP_HEIGHT + this.coraline$getSelectedSlot() * RecipeBookLayout.CELL_SIZE;
        int maxY = minecraft.m_91268_().m_85446_() - this.coraline$getStripHeight();

        this.coraline$stripX = cellX - RecipeBookLayout.STRIP_SLOT_INSET_X;
        // The clamp into the range from 0 to maxY keeps the whole strip inside the window height,
        // even if the selected slot then no longer lines up with cellY.
        this.coraline$stripY = Mth.m_14045_(cellY - selectedSlotTop, 0, maxY);

        // f_100174_ is the flag that render and the hit tests require. f_100179_ is cleared so
        // that no recipe counts as picked until a click commits one.
        this.f_100174_ = true;
        this.f_100179_ = null;

        RecipeGhostAccess ghost = this.coraline$ghostAccess();
        // Any running cycle is stopped before the selected recipe's preview replaces it.
        ghost.coraline$stopCycle();
        ghost.coraline$previewRecipe(this.coraline$recipes.get(this.coraline$selected));

        ci.cancel();
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void coraline$clickStrip(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Only button 0 inside the strip is consumed; every other click returns false.
        if (button == 0 && this.coraline$isOverStrip(mouseX, mouseY)) {
            this.f_100177_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));

            // The top cap steps back, the bottom cap steps forward, and the rows between select by
            // slot. For example, if STRIP_CAP_HEIGHT were 8 and CELL_SIZE 25, a relativeY of 40
            // would give slot (40-8)/25 = 1.
            int relativeY = Mth.m_14107_(mouseY) - this.coraline$stripY;
            int stripHeight = this.coraline$getStripHeight();
            // This is cleared on every strip click, so only a click on the selected slot leaves a
            // picked recipe behind.
            this.f_100179_ = null;

            if (relativeY < RecipeBookLayout.STRIP_CAP_HEIGHT) {
                this.coraline$step(-1);
            } else if (relativeY >= stripHeight - RecipeBookLayout.STRIP_CAP_HEIGHT) {
                this.coraline$step(1);
            } else {
                int clickedSlot = (relativeY - RecipeBookLayout.STRIP_CAP_HEIGHT) / RecipeBookLayout.CELL_SIZE;
                int selectedSlot = this.coraline$getSelectedSlot();

                if (clickedSlot == selectedSlot) {
                    Recipe<?> picked = this.coraline$recipes.get(this.coraline$selected);
                    RecipeGhostAccess ghost = this.coraline$ghostAccess();

                    this.coraline$pins.coraline$pin(this.f_100178_, picked);

                    // When the collection reports false for m_100506_(picked) and the ghost
                    // already shows picked, f_100179_ stays null instead of picked. Otherwise
                    // picked is handed on.
                    boolean isAlreadyShown = !this.f_100178_.m_100506_(picked) && ghost.coraline$getGhostRecipe() == picked;

                    this.f_100179_ = isAlreadyShown ? null : picked;
                    ghost.coraline$commitPreview();
                    // Lowering the flag hides the strip, and it also stops the setVisible hook
                    // from clearing the preview that was just committed.
                    this.f_100174_ = false;
                } else {
                    // The step is the signed slot distance. For example, clicking slot 2 while the
                    // selected slot is 1 steps forward by one.
                    this.coraline$step(clickedSlot - selectedSlot);
                }
            }

            cir.setReturnValue(true);
        } else {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void coraline$renderStrip(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // The callback is cancelled first, so the vanilla render never runs, even while the strip
        // is hidden.
        ci.cancel();
        if (!this.f_100174_) return;

        int slotCount = this.coraline$getSlotCount();
        int selectedSlot = this.coraline$getSelectedSlot();
        int stripHeight = this.coraline$getStripHeight();
        int slotsLeft = this.coraline$stripX + RecipeBookLayout.STRIP_SLOT_INSET_X;
        int slotsTop = this.coraline$stripY + RecipeBookLayout.STRIP_CAP_HEIGHT;

        // The pair texture is used for exactly two recipes; any other count uses three slots.
        ResourceLocation texture = slotCount == 2 ? RecipeBookLayout.STRIP_PAIR_TEXTURE : RecipeBookLayout.STRIP_TRIPLE_TEXTURE;

        // This pushes a pose translated to STRIP_Z for the strip. It is balanced by the final
        // m_85849_ call.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, RecipeBookLayout.STRIP_Z);
        RenderSystem.enableBlend();

        guiGraphics.m_280163_(texture, this.coraline$stripX, this.coraline$stripY, 0.0F, 0.0F, RecipeBookLayout.STRIP_WIDTH, stripHeight, RecipeBookLayout.STRIP_WIDTH, stripHeight);

        ItemStack hoveredStack = ItemStack.f_41583_;

        for (int slot = 0; slot < slotCount; slot++) {
            // This maps a display slot to a list index around the selection. For example, with 5
            // recipes, coraline$selected 0 and selected slot 1, slots 0, 1 and 2 show indices 4, 0
            // and 1.
            Recipe<?> recipe = this.coraline$recipes.get(Math.floorMod(this.coraline$selected + slot - selectedSlot, this.coraline$recipes.size()));
            ItemStack stack = recipe.m_8043_(this.f_100178_.m_266543_());

            int slotY = slotsTop + slot * RecipeBookLayout.CELL_SIZE;
            // The hover test is half-open on the right and bottom edges, so neighbouring slots
            // never both count as hovered.
            boolean isHovered = mouseX >= slotsLeft && mouseX < slotsLeft + RecipeBookLayout.CELL_SIZE && mouseY >= slotY && mouseY < slotY + RecipeBookLayout.CELL_SIZE;

            guiGraphics.m_280203_(stack, slotsLeft + 1, slotY + 1);

            // Recipes for which m_100506_ returns false are tinted with UNCRAFTABLE_OVERLAY_COLOR
            // over the 16x16 item area.
            if (!this.f_100178_.m_100506_(recipe)) {
                guiGraphics.m_285944_(RenderType.m_285811_(), slotsLeft + 1, slotY + 1, slotsLeft + 17, slotY + 17, RecipeBookLayout.UNCRAFTABLE_OVERLAY_COLOR);
            }

            if (isHovered) {
                // A nested pose lifts the hover tint to OVERLAY_Z. The stack is remembered so its
                // tooltip can be drawn after all the overlays.
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, RecipeBookLayout.OVERLAY_Z);
                guiGraphics.m_280509_(slotsLeft + 1, slotY + 1, slotsLeft + 17, slotY + 17, RecipeBookLayout.HOVER_OVERLAY_COLOR);
                guiGraphics.m_280168_().m_85849_();
                hoveredStack = stack;
            }
        }

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, RecipeBookLayout.OVERLAY_Z);

        // The arrows appear only while the mouse is over the top or bottom cap, matching the click
        // zones in mouseClicked.
        if (this.coraline$isOverStrip(mouseX, mouseY)) {
            int relativeY = mouseY - this.coraline$stripY;
            int arrowX = this.coraline$stripX + RecipeBookLayout.ARROW_X;

            if (relativeY < RecipeBookLayout.STRIP_CAP_HEIGHT) {
                guiGraphics.m_280163_(RecipeBookLayout.ARROW_UP_TEXTURE, arrowX, this.coraline$stripY + RecipeBookLayout.ARROW_UP_OFFSET_Y, 0.0F, 0.0F, RecipeBookLayout.ARROW_WIDTH, RecipeBookLayout.ARROW_HEIGHT, RecipeBookLayout.ARROW_WIDTH, RecipeBookLayout.ARROW_HEIGHT);
            } else if (relativeY >= stripHeight - RecipeBookLayout.STRIP_CAP_HEIGHT) {
                guiGraphics.m_280163_(RecipeBookLayout.ARROW_DOWN_TEXTURE, arrowX, this.coraline$stripY + stripHeight - RecipeBookLayout.STRIP_CAP_HEIGHT + RecipeBookLayout.ARROW_DOWN_OFFSET_Y, 0.0F, 0.0F, RecipeBookLayout.ARROW_WIDTH, RecipeBookLayout.ARROW_HEIGHT, RecipeBookLayout.ARROW_WIDTH, RecipeBookLayout.ARROW_HEIGHT);
            }
        }

        // The selector frame sits SELECTOR_MARGIN pixels above the selected slot's top.
        guiGraphics.m_280163_(RecipeBookLayout.SELECTOR_TEXTURE, this.coraline$stripX + 0, slotsTop + selectedSlot * RecipeBookLayout.CELL_SIZE - RecipeBookLayout.SELECTOR_MARGIN, 0.0F, 0.0F, RecipeBookLayout.SELECTOR_SIZE, RecipeBookLayout.SELECTOR_SIZE, RecipeBookLayout.SELECTOR_SIZE, RecipeBookLayout.SELECTOR_SIZE);

        guiGraphics.m_280168_().m_85849_();

        // hoveredStack starts as ItemStack.f_41583_, and the tooltip is drawn only if m_41619_ is
        // false for it.
        if (!hoveredStack.m_41619_()) {
            guiGraphics.m_280153_(this.f_100177_.f_91062_, hoveredStack, mouseX, mouseY);
        }

        guiGraphics.m_280168_().m_85849_();
    }

    @Inject(method = "setVisible", at = @At("HEAD"))
    private void coraline$dropPreviewOnClose(boolean visible, CallbackInfo ci) {
        // The preview is cleared only when a strip that is still raised closes. A pick has already
        // lowered f_100174_, so its committed preview survives.
        if (!visible && this.f_100174_) this.coraline$ghostAccess().coraline$clearPreview();
    }


    @Override
    public void coraline$step(int direction) {
        // The selection wraps in both directions. For example, with 4 recipes, selected 0 and
        // direction -1, the result is 3.
        this.coraline$selected = Math.floorMod(this.coraline$selected + direction, this.coraline$recipes.size());
        this.coraline$ghostAccess().coraline$previewRecipe(this.coraline$recipes.get(this.coraline$selected));
    }

    @Override
    public boolean coraline$isOverStrip(double mouseX, double mouseY) {
        return this.f_100174_ &&
                mouseX >= this.coraline$stripX && mouseX < this.coraline$stripX + RecipeBookLayout.STRIP_WIDTH &&
                mouseY >= this.coraline$stripY && mouseY < this.coraline$stripY + this.coraline$getStripHeight();
    }

    @Override
    public boolean coraline$isShowing(RecipeCollection collection) {
        // The collection is compared by reference.
        return this.f_100174_ && this.f_100178_ == collection;
    }

    @Override
    public int[] coraline$getSelectedSlotCenter() {
        int slotTop = this.coraline$stripY + RecipeBookLayout.STRIP_CAP_HEIGHT + this.coraline$getSelectedSlot() * RecipeBookLayout.CELL_SIZE;
        // The returned point sits 12 pixels right of the strip's left edge and 9 below the
        // selected slot's top.
        return new int[]{this.coraline$stripX + 12, slotTop + 9};
    }

    @Unique
    private RecipeGhostAccess coraline$ghostAccess() {
        // The current screen f_91080_ is cast to RecipeUpdateListener, and its m_5564_() result to
        // RecipeGhostAccess. Either cast throws ClassCastException if the object is not of that
        // type.
        return (RecipeGhostAccess) ((RecipeUpdateListener) this.f_100177_.f_91080_).m_5564_();
    }

    @Unique private int coraline$getSlotCount() { return this.coraline$recipes.size() == 2 ? 2 : 3; }
    /**
     * Up to STRIP_MAX_SLOTS recipes, the highlight moves with the selection. Beyond that, it stays
     * at STRIP_CAROUSEL_SELECTED_SLOT and the list scrolls past it.
     */
    @Unique private int coraline$getSelectedSlot() { return this.coraline$recipes.size() <= RecipeBookLayout.STRIP_MAX_SLOTS ? this.coraline$selected : RecipeBookLayout.STRIP_CAROUSEL_SELECTED_SLOT; }
    /**
     * The height adds 16 pixels to the slot rows. For example, three slots give 16 + 3 *
     * CELL_SIZE.
     */
    @Unique private int coraline$getStripHeight() { return 16 + this.coraline$getSlotCount() * RecipeBookLayout.CELL_SIZE; }
}
