/*
 * Redraws recipe-book tab buttons using the Creative Tabs texture and a per-tab sprite column, and
 * replaces each tab's icon with one that cycles through its category's unlocked recipe results. An
 * outside caller sets the sprite column and a pass flag through RecipeTabRowAccess; each render
 * pass then draws only the tabs whose f_94609_ differs from that flag. The vanilla frame scaling
 * is dropped and its blit is replaced, while the icon keeps a sine-based pulse driven by
 * f_100446_.
 */
package net.lanneza.coralinesystems.mixin.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.RecipeBookCategories;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.StateSwitchingButton;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.lanneza.coralinesystems.client.gui.TabIconCycle;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeTabRowAccess;
import net.lanneza.coralinesystems.client.gui.recipe_book.RecipeTabStyle;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Rebases recipe tabs onto the Creative Tabs texture and lets each tab cycle
 * through the unlocked recipe results of its category.
 */
@Mixin(RecipeBookTabButton.class)
public abstract class RecipeBookTabButtonMixin extends StateSwitchingButton implements RecipeTabRowAccess {

	@Shadow
	@Final
	private RecipeBookCategories f_100445_;

	@Shadow
	private float f_100446_;

	/**
	 * Each tab keeps its own cycle, so tabs change icons independently.
	 */
	@Unique
	private TabIconCycle coraline$iconCycle = new TabIconCycle();

	@Unique
	private int coraline$spriteColumn = RecipeTabStyle.SPRITE_COLUMN_MIDDLE;

	@Unique
	private boolean coraline$behindPanelPass;

	protected RecipeBookTabButtonMixin() {
		// Present only so the class compiles against StateSwitchingButton's constructor; the zero
		// arguments are never used for drawing.
		super(0, 0, 0, 0, false);
	}

	@Override
	public void coraline$setSpriteColumn(int spriteColumn) {
		coraline$spriteColumn = spriteColumn;
	}

	@Override
	public void coraline$setBehindPanelPass(boolean behindPanelPass) {
		coraline$behindPanelPass = behindPanelPass;
	}

	@Inject(method = "renderWidget", at = @At("HEAD"), cancellable = true)
	private void coraline$skipOtherPass(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick,
			CallbackInfo ci) {
		// With behindPanelPass true only tabs with f_94609_ false draw, and with it false only
		// tabs with f_94609_ true draw, so each tab is drawn in exactly one of the two passes.
		if (f_94609_ == coraline$behindPanelPass) {
			ci.cancel();
		}
	}

	@Redirect(
			method = "renderWidget",
			at = @At(
					value = "INVOKE",
					target = "Lcom/mojang/blaze3d/vertex/PoseStack;scale(FFF)V"
			)
	)
	private void coraline$keepTabFrameStill(PoseStack poseStack, float x, float y, float z) {
	}

	@Redirect(
			method = "renderWidget",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIII)V"
			)
	)
	private void coraline$drawCreativeStyleTab(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int u, int v,
			int width, int height) {
		// The vanilla texture and UV arguments are ignored; column 2, for example, samples from u
		// = 2 * SPRITE_CELL_WIDTH.
		int spriteU = RecipeTabStyle.SPRITE_CELL_WIDTH * coraline$spriteColumn;
		int spriteV = f_94609_
				? RecipeTabStyle.SPRITE_V_SELECTED
				: RecipeTabStyle.SPRITE_V_UNSELECTED;
		guiGraphics.m_280218_(RecipeTabStyle.CREATIVE_TABS_TEXTURE, m_252754_(), m_252907_(), spriteU, spriteV,
				RecipeTabStyle.TAB_WIDTH, RecipeTabStyle.TAB_HEIGHT);
	}

	@Inject(method = "renderIcon", at = @At("HEAD"), cancellable = true)
	private void coraline$renderCyclingIcon(GuiGraphics guiGraphics, ItemRenderer itemRenderer, CallbackInfo ci) {
		// The "All Recipes" tab does not cycle its icon.
		if (!RecipeTabStyle.isAllRecipesTab(f_100445_) && coraline$iconCycle.isDue()) {
			// The unlocked results are gathered only when the cycle reports it is due, not every
			// frame.
			coraline$iconCycle.showOneOf(coraline$collectUnlockedResults());
		}

		// Fall back to the vanilla icon while the cycle has nothing to show.
		ItemStack shown = coraline$iconCycle.shown();
		ItemStack iconStack = shown.m_41619_()
				? f_100445_.m_92268_().get(0)
				: shown;

		int iconX = m_252754_() + RecipeTabStyle.ICON_OFFSET_X;
		int iconY = m_252907_() + RecipeTabStyle.ICON_OFFSET_Y;
		// The pulse peaks at 1.2 when f_100446_ is 7.5 (sin of half pi) and returns to 1.0 at 15.
		float iconScale = f_100446_ > 0.0F
				? 1.0F + 0.2F * (float) Math.sin(f_100446_ / 15.0F * (float) Math.PI)
				: 1.0F;
		guiGraphics.m_280168_().m_85836_();
		// Scaling about (iconX + 8, iconY + 8) keeps that point fixed while the icon grows.
		guiGraphics.m_280168_().m_252880_(iconX + 8, iconY + 8, 0.0F);
		guiGraphics.m_280168_().m_85841_(iconScale, iconScale, 1.0F);
		guiGraphics.m_280168_().m_252880_(-(iconX + 8), -(iconY + 8), 0.0F);
		guiGraphics.m_280203_(iconStack, iconX, iconY);
		guiGraphics.m_280168_().m_85849_();
		// The vanilla icon drawing is skipped completely.
		ci.cancel();
	}

	@Unique
	private List<ItemStack> coraline$collectUnlockedResults() {
		// The assert runs only with assertions enabled, so otherwise a null f_91074_ surfaces on
		// the next line.
		assert Minecraft.m_91087_().f_91074_ != null;
		ClientRecipeBook recipeBook = Minecraft.m_91087_().f_91074_.m_108631_();
		List<ItemStack> results = new ArrayList<>();
		// Collections with m_100515_() false are skipped, and each recipe must pass the recipe
		// book's m_12709_ check.
		for (RecipeCollection collection : recipeBook.m_90623_(f_100445_)) {
			if (!collection.m_100515_()) {
				continue;
			}
			for (Recipe<?> recipe : collection.m_100516_()) {
				if (recipeBook.m_12709_(recipe)) {
					ItemStack result = recipe.m_8043_(collection.m_266543_());
					// Stacks for which m_41619_ is true are left out, so the cycle never receives
					// them.
					if (!result.m_41619_()) {
						results.add(result);
					}
				}
			}
		}
		return results;
	}
}
