package net.lanneza.coralinesystems.client.gui.recipe_book;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.world.item.crafting.Recipe;

/**
 * The VARIANT PIN service, a shown-recipe override per collection.
 */
public interface RecipePinAccess {

    /** The collection's pinned variant, or null. */
    @Nullable
    Recipe<?> coraline$getPinned(RecipeCollection collection);

    /** Pins a variant. */
    void coraline$pin(RecipeCollection collection, Recipe<?> recipe);

    /** The RECIPE the book shows for a collection. */
    Recipe<?> coraline$getShownRecipe(RecipeCollection collection);
}
