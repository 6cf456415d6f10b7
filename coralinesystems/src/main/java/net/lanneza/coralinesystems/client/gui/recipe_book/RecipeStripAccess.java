package net.lanneza.coralinesystems.client.gui.recipe_book;

/**
 * The controller's access to the variant strip.
 */
public interface RecipeStripAccess {

    /** Steps the strip. */
    void coraline$step(int delta);

    /** Gives the page the controller's pin service. */
    void coraline$bindPins(RecipePinAccess pins);
}
