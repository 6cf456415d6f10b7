package net.lanneza.coralinesystems.client.gui.recipe_book;

/**
 * Styling hooks for a recipe book tab.
 */
public interface RecipeTabRowAccess {

    /**
     * Sets which sprite column the tab's plate is drawn from.
     */
    void coraline$setSpriteColumn(int column);

    /** Marks whether the tab is drawn in the pass behind the panel. */
    void coraline$setBehindPanelPass(boolean behind);
}
