package net.lanneza.coralinesystems.client.gui.recipe_book;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.world.item.crafting.Recipe;

/**
 * The result-slot hover preview: cycles through a collection's recipes and shows the current
 * one as a ghost input grid until the player commits or leaves.
 */
public interface RecipeGhostAccess {

    /**
     * Begins cycling these recipes for this collection. After this, coraline$isCycling is true
     * only when asked with that same collection.
     */
    void coraline$startCycle(RecipeCollection collection, List<Recipe<?>> recipes);

    /** Ends the cycle. */
    void coraline$stopCycle();

    /** Whether a cycle is live for THIS collection. */
    boolean coraline$isCycling(RecipeCollection collection);

    /** Switches the ghost grid to exactly this recipe. */
    void coraline$previewRecipe(Recipe<?> recipe);

    /** Commits the previewed recipe. */
    void coraline$commitPreview();

    /** Ends the cycle AND hides the ghost grid. */
    void coraline$clearPreview();

    /** The recipe the ghost grid is showing, null when no preview is live. */
    @Nullable
    Recipe<?> coraline$getGhostRecipe();
}
