/*
 * Replaces the recipe-book page's fixed grid and page buttons with one scrollable list of
 * RecipeButtons, driven by a float scroll fraction (coraline$scrollOffs, 0 to 1) that maps to a
 * whole-row offset into f_100399_. updateCollections, scrollbar clicks and drags, and the mouse
 * wheel all funnel through coraline$setScroll or coraline$refreshButtons, which rebinds each
 * button to the collection at its shifted index. The origin stored by init is reused later by
 * wheel, drag and snap-target code, so init must run before those. A HEAD and a RETURN hook on
 * mouseClicked share coraline$overlayWasOpen to pin craftable clicks or start ghost cycling for
 * uncraftable collections.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.StateSwitchingButton;
import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeButton;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.util.Mth;
import net.minecraft.world.item.crafting.Recipe;
import net.lanneza.coralinesystems.client.gui.CoralineDragEnd;
import net.lanneza.coralinesystems.client.gui.CoralineScrollable;
import net.lanneza.coralinesystems.client.gui.creative_tabs.CreativeFrame;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeBookLayout;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeGhostAccess;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipePageNavigation;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipePinAccess;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeStripAccess;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeStripState;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeTabStyle;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds Creative-Tabs-style scrolling to each recipe-book page (a 7x7 grid of
 * visible buttons), a {@link CreativeFrame}-style scrollbar, and mouse-wheel
 * support. Clicking an uncraftable collection with several variants cycles
 * through them as a ghost recipe.
 */
@Mixin(RecipeBookPage.class)
public abstract class RecipeBookPageMixin implements CoralineScrollable, CoralineDragEnd, RecipeStripState, RecipePinAccess,
		RecipePageNavigation {

	@Shadow
	@Final
	private List<RecipeButton> f_100394_;

	@Shadow
	@Final
	private OverlayRecipeComponent f_100396_;

	@Shadow
	private Minecraft f_100397_;

	@Shadow
	private List<RecipeCollection> f_100399_;

	@Shadow
	private StateSwitchingButton f_100400_;

	@Shadow
	private StateSwitchingButton f_100401_;

	@Shadow
	private Recipe<?> f_100405_;

	@Shadow
	private RecipeCollection f_100406_;

	@Unique
	private int coraline$originX;
	@Unique
	private int coraline$originY;
	@Unique
	private float coraline$scrollOffs;
	@Unique
	private boolean coraline$draggingScrollbar;

	@Override
	public boolean coraline$isOverStrip(double mouseX, double mouseY) {
		// Strip queries are answered by the overlay component, which must also implement
		// RecipeStripState or this cast fails.
		return ((RecipeStripState) f_100396_).coraline$isOverStrip(mouseX, mouseY);
	}

	@Override
	public boolean coraline$isShowing(RecipeCollection group) {
		return ((RecipeStripState) f_100396_).coraline$isShowing(group);
	}

	@Override
	public int[] coraline$getSelectedSlotCenter() {
		return ((RecipeStripState) f_100396_).coraline$getSelectedSlotCenter();
	}

	/**
	 * Per-group pinned recipe. Pins are never removed.
	 */
	@Unique
	private final Map<RecipeCollection, Recipe<?>> coraline$pinned = new HashMap<>();

	@Override
	public Recipe<?> coraline$getPinned(RecipeCollection group) {
		return coraline$pinned.get(group);
	}

	@Override
	public void coraline$pin(RecipeCollection group, Recipe<?> recipe) {
		coraline$pinned.put(group, recipe);
	}

	/**
	 * The recipe currently shown by the visible button of the given group.
	 */
	@Override
	public Recipe<?> coraline$getShownRecipe(RecipeCollection group) {
		// Only buttons with f_93624_ set count; the first one bound to the same collection wins.
		for (RecipeButton btn : f_100394_) {
			if (btn.f_93624_ && btn.m_100471_() == group) {
				return btn.m_100488_();
			}
		}
		// Callers must only ask for a collection that some button on the page currently shows.
		throw new IllegalStateException("No visible recipe button for the collection that opened the strip");
	}

	/**
	 * Registers a snap spot in screen space for every visible recipe button and,
	 * when the list can scroll, one per row centered on the scrollbar track.
	 */
	@Override
	public void coraline$collectSnapTargets(List<int[]> targets) {
		for (RecipeButton btn : f_100394_) {
			if (btn.f_93624_) {
				// Each entry is {x, y, snap range}, in screen coordinates taken from the button's
				// own position.
				targets.add(new int[] { btn.m_252754_() + 9, btn.m_252907_() + 9, RecipeBookLayout.SNAP_RANGE_CELL });
			}
		}
		// The scrollbar's track gets one target per row, centered horizontally.
		if (coraline$getHiddenRows() > 0) {
			int snapX = coraline$originX + RecipeBookLayout.TRACK_X + 7;
			// One target per grid row, so their count matches GRID_ROWS rather than the number of
			// hidden rows.
			for (int row = 0; row < RecipeBookLayout.GRID_ROWS; row++) {
				int slotTop = coraline$originY + RecipeBookLayout.GRID_Y + row * RecipeBookLayout.CELL_SIZE;
				targets.add(new int[] { snapX, slotTop + 9, RecipeBookLayout.SNAP_RANGE_TRACK });
			}
		}
	}

	@Override
	public boolean coraline$isOverVariantCell(double mouseX, double mouseY) {
		for (RecipeButton btn : f_100394_) {
			if (btn.f_93624_ && btn.m_5953_(mouseX, mouseY)) {
				RecipeCollection group = btn.m_100471_();
				// The first button under the mouse decides: it needs at least two recipes across
				// m_100513_(true) and m_100513_(false), and the result is false if no button is
				// under the mouse.
				return group.m_100513_(true).size() + group.m_100513_(false).size() > 1;
			}
		}
		return false;
	}

	@Override
	public boolean coraline$isStripOpen() {
		// The wheel and click hooks treat the strip as open exactly when m_100212_() is true.
		return f_100396_.m_100212_();
	}
	@Override
	public void coraline$stepStrip(int direction) {
		((RecipeStripAccess) f_100396_).coraline$step(direction);
	}

	@Inject(method = "<init>", at = @At("TAIL"))
	private void coraline$addExtraRow(CallbackInfo ci) {
		// Appends 29 buttons (i from 20 to 48); layoutGrid and refreshButtons walk the whole list,
		// so every added button gets a cell and a collection.
		for (int i = 20; i < 49; i++) {
			f_100394_.add(new RecipeButton());
		}
	}

	@Inject(method = "<init>", at = @At("TAIL"))
	private void coraline$bindOverlayPins(CallbackInfo ci) {
		((RecipeStripAccess) f_100396_).coraline$bindPins(this);
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void coraline$layoutGrid(Minecraft minecraft, int originX, int originY, CallbackInfo ci) {
		// The origin is kept because wheel handling, dragging and snap targets have no origin
		// parameter of their own.
		coraline$originX = originX;
		coraline$originY = originY;
		coraline$draggingScrollbar = false;

		// Button i sits at column i % GRID_COLUMNS and row i / GRID_COLUMNS; with 7 columns,
		// button 10 lands at column 3, row 1.
		for (int i = 0; i < f_100394_.size(); i++) {
			int col = i % RecipeBookLayout.GRID_COLUMNS;
			int row = i / RecipeBookLayout.GRID_COLUMNS;
			f_100394_.get(i).m_264152_(originX + RecipeBookLayout.GRID_X + RecipeBookLayout.CELL_SIZE * col, originY + RecipeBookLayout.GRID_Y + RecipeBookLayout.CELL_SIZE * row);
		}

		// park the stock page buttons out of sight; we page by scrolling
		f_100400_.f_93624_ = false;
		f_100401_.f_93624_ = false;
		f_100400_.m_264152_(RecipeBookLayout.CONTROLLER_TAB_NEXT_X, RecipeBookLayout.CONTROLLER_TAB_Y);
		f_100401_.m_264152_(RecipeBookLayout.CONTROLLER_TAB_PREV_X, RecipeBookLayout.CONTROLLER_TAB_Y);
	}

	@Inject(method = "updateCollections", at = @At("HEAD"), cancellable = true)
	private void coraline$updateCollectionsForScrolling(List<RecipeCollection> recipeCollections, boolean resetPageNumber,
			CallbackInfo ci) {
		// List.sort is stable and false sorts before true, so collections with m_100512_() true
		// move to the front and otherwise keep their order; the caller's list is reordered in
		// place.
		recipeCollections.sort(Comparator.comparing(recipeCollection -> !recipeCollection.m_100512_()));

		// Read before f_100399_ is replaced, because the row offset depends on the hidden-row
		// count of the old list.
		int previousRowOffset = coraline$getRowOffset();
		f_100399_ = recipeCollections;
		int maxRowOffset = coraline$getHiddenRows();

		// Keeps the same row where possible. For example, a previous offset of 4 with only 2
		// hidden rows now gives min(4, 2) / 2 = 1.0, the bottom.
		coraline$scrollOffs = (resetPageNumber || maxRowOffset == 0)
				? 0.0F
				: (float) Math.min(previousRowOffset, maxRowOffset) / maxRowOffset;
		coraline$refreshButtons();

		// Cancelling skips the vanilla paging logic, since the buttons have already been filled.
		ci.cancel();
	}

	@Inject(method = "render", at = @At("HEAD"))
	private void coraline$renderScrollbar(GuiGraphics graphics, int originX, int originY, int mouseX, int mouseY,
			float partialTick, CallbackInfo ci) {
		// Dragging is tracked per frame here rather than through drag events, so the thumb follows
		// the mouse until coraline$endDrag clears the flag.
		if (coraline$draggingScrollbar) {
			coraline$scrollToMouse(mouseY);
		}

		// Frame the scrollbar track in Creative-Tabs-style beveled panel art.
		int trackX = originX + RecipeBookLayout.TRACK_X;
		int trackY = originY + RecipeBookLayout.GRID_Y;
		CreativeFrame.drawInset(graphics, trackX, trackY, RecipeBookLayout.TRACK_WIDTH, RecipeBookLayout.TRACK_HEIGHT);
		// The knob moves linearly from the track top: scrollOffs 0.5 places it at trackY + 1 +
		// KNOB_TRAVEL / 2.
		int knobY = trackY + 1 + (int) (RecipeBookLayout.KNOB_TRAVEL * coraline$scrollOffs);
		// The knob sprite column signals whether the list can scroll at all.
		int knobUStart = coraline$getHiddenRows() > 0 ? RecipeBookLayout.KNOB_U_ENABLED : RecipeBookLayout.KNOB_U_DISABLED;
		graphics.m_280218_(RecipeTabStyle.CREATIVE_TABS_TEXTURE, trackX + 1, knobY, knobUStart, 0, RecipeBookLayout.KNOB_WIDTH, RecipeBookLayout.KNOB_HEIGHT);
	}

	@Unique
	private boolean coraline$overlayWasOpen;

	@Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
	private void coraline$clickScrollbar(double mouseX, double mouseY, int button, int originX, int originY, int screenWidth, int screenHeight,
			CallbackInfoReturnable<Boolean> cir) {
		// Captured before any other handling so the RETURN hook can ignore clicks that began while
		// the overlay was open.
		coraline$overlayWasOpen = f_100396_.m_100212_();

		int trackLeft = originX + RecipeBookLayout.TRACK_X;
		int trackTop = originY + RecipeBookLayout.GRID_Y;
		boolean barClick = mouseX >= trackLeft
				&& mouseX < trackLeft + RecipeBookLayout.TRACK_WIDTH
				&& mouseY >= trackTop
				&& mouseY < trackTop + RecipeBookLayout.TRACK_HEIGHT;
		// Right clicks, clicks while the overlay is open, and clicks off the track fall through to
		// vanilla handling.
		if (button != 0 || f_100396_.m_100212_() || !barClick) {
			return;
		}

		// A track click leaves no recipe or collection selected.
		f_100405_ = null;
		f_100406_ = null;
		if (coraline$getHiddenRows() > 0) {
			// press on the thumb to grab it, anywhere on the track to jump
			coraline$draggingScrollbar = true;
			coraline$scrollToMouse((float) mouseY);
		}
		// The click counts as handled even when nothing can scroll, so it does not reach the
		// buttons.
		cir.setReturnValue(true);
	}

	@Inject(method = "mouseClicked", at = @At("RETURN"))
	private void coraline$cycleUncraftableGroup(double mouseX, double mouseY, int button, int originX, int originY, int screenWidth, int screenHeight,
			CallbackInfoReturnable<Boolean> cir) {
		// A null f_100405_ means the click selected no recipe, so there is nothing to pin or
		// cycle.
		if (coraline$overlayWasOpen || button != 0 || f_100405_ == null) {
			return;
		}

		if (f_100406_.m_100512_()) {
			// recipe is craftable
			coraline$pin(f_100406_, f_100405_);
			return;
		}

		// recipe is uncraftable

		RecipeCollection group = f_100406_;
		// The m_100513_(true) recipes come first, so they lead the cycle.
		List<Recipe<?>> variants = new ArrayList<>(group.m_100513_(true));
		variants.addAll(group.m_100513_(false));
		if (variants.size() < 2) {
			return;
		}

		Recipe<?> pinned = coraline$getPinned(group);
		// A pinned variant stops cycling, and entries in coraline$pinned are never removed.
		if (pinned != null && variants.contains(pinned)) {
			return;
		}

		// Start cycling the variants as a ghost recipe; clicking the group again
		// while it is cycling clears the selection instead.
		RecipeGhostAccess ghost = (RecipeGhostAccess) ((RecipeUpdateListener) f_100397_.f_91080_).m_5564_();
		// The ghost access comes from f_100397_.f_91080_ through RecipeUpdateListener.m_5564_.
		if (ghost.coraline$isCycling(group)) {
			f_100405_ = null;
			f_100406_ = null;
			return;
		}
		f_100405_ = variants.get(0); // first variant becomes the clicked recipe
		ghost.coraline$startCycle(group, variants);
	}


	@Override
	public boolean coraline$scroll(double mouseX, double mouseY, double delta) {
		// While the strip is open, the wheel switches its variant instead of
		// scrolling the recipe list behind it.
		if (f_100396_.m_100212_()) {
			((RecipeStripAccess) f_100396_).coraline$step(delta > 0.0 ? -1 : 1);
			return true;
		}

		// PANEL_WIDTH by PANEL_HEIGHT from the origin saved in init, so before init the bounds are
		// measured from zero.
		boolean overPanel = mouseX >= coraline$originX && mouseX < coraline$originX + RecipeBookLayout.PANEL_WIDTH
				&& mouseY >= coraline$originY && mouseY < coraline$originY + RecipeBookLayout.PANEL_HEIGHT;
		int maxRowOffset = coraline$getHiddenRows();
		if (overPanel && maxRowOffset != 0) {
			// One wheel notch moves one row: with 4 hidden rows, delta 1 lowers scrollOffs by
			// 0.25.
			coraline$setScroll(coraline$scrollOffs - (float) (delta / maxRowOffset));
			return true;
		}
		// Returning false leaves the wheel event unhandled when the mouse is off the panel or the
		// list fits.
		return false;
	}

	@Override
	public void coraline$endDrag() {
		coraline$draggingScrollbar = false;
	}

	@Unique
	private int coraline$getHiddenRows() {
		// Total rows come from Mth.m_184652_ over the collection count and GRID_COLUMNS; only rows
		// beyond GRID_ROWS count, and the result is never negative.
		int totalRows = Mth.m_184652_(f_100399_.size(), RecipeBookLayout.GRID_COLUMNS);
		return Math.max(0, totalRows - RecipeBookLayout.GRID_ROWS);
	}

	@Unique
	private int coraline$getRowOffset() {
		// Rounds to the nearest row: scrollOffs 0.5 with 3 hidden rows gives (int) (1.5 + 0.5) =
		// 2.
		return Math.max((int) (coraline$scrollOffs * coraline$getHiddenRows() + 0.5), 0);
	}

	@Unique
	private void coraline$scrollToMouse(float mouseY) {
		// A mouse exactly 7.5 below the track's inner top gives knobY 0 and scroll 0; the result
		// is clamped afterwards by coraline$setScroll.
		float knobY = mouseY - (coraline$originY + RecipeBookLayout.GRID_Y + 1) - 7.5F;
		coraline$setScroll(knobY / RecipeBookLayout.KNOB_TRAVEL);
	}

	@Unique
	private void coraline$setScroll(float scrollOffs) {
		int previousRowOffset = coraline$getRowOffset();
		// Clamped to [0, 1]; the buttons are rebound only when the rounded row actually changes.
		coraline$scrollOffs = Mth.m_14036_(scrollOffs, 0.0F, 1.0F);
		if (coraline$getRowOffset() != previousRowOffset) {
			coraline$refreshButtons();
		}
	}

	@Unique
	private void coraline$refreshButtons() {
		// Button i shows collection firstIndex + i; buttons past the end of f_100399_ get f_93624_
		// cleared but keep their old binding.
		int firstIndex = coraline$getRowOffset() * RecipeBookLayout.GRID_COLUMNS;
		for (int i = 0; i < f_100394_.size(); i++) {
			RecipeButton button = f_100394_.get(i);
			if (firstIndex + i < f_100399_.size()) {
				button.m_100479_(f_100399_.get(firstIndex + i), (RecipeBookPage) (Object) this);
				button.f_93624_ = true;
			} else {
				button.f_93624_ = false;
			}
		}
	}
}
