package net.lanneza.coralinesystems.client.gui.recipe_book;

import java.util.List;

/**
 * The page's navigation surface, used by the controller without reaching into the page or the strip.
 */
public interface RecipePageNavigation {
    /** Adds every snap target of the page to the list. */
    void coraline$collectSnapTargets(List<int[]> targets);

    /** Whether the cursor is over a cell that has variants. */
    boolean coraline$isOverVariantCell(double mouseX, double mouseY);

    /** Whether a variant strip is open. */
    boolean coraline$isStripOpen();

    /** Steps the open variant strip. */
    void coraline$stepStrip(int delta);
}
