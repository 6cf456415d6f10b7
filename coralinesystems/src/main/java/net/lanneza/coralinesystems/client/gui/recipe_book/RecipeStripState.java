package net.lanneza.coralinesystems.client.gui.recipe_book;

import net.minecraft.client.gui.screens.recipebook.RecipeCollection;

/**
 * The variant strip's state as the other recipe book parts query it.
 */
public interface RecipeStripState {
    /** Whether the cursor is over the strip. */
    boolean coraline$isOverStrip(double mouseX, double mouseY);

    /** Whether this collection's strip is currently on screen. */
    boolean coraline$isShowing(RecipeCollection collection);

    /** The centre of the selected strip slot. */
    int[] coraline$getSelectedSlotCenter();
}
