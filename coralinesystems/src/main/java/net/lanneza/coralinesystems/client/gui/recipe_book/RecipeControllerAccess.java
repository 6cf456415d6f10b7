package net.lanneza.coralinesystems.client.gui.recipe_book;

import java.util.List;

/**
 * Gives the panel the controller's input state without exposing the controller.
 */
public interface RecipeControllerAccess {
    /** The snap targets the cursor can aim at. */
    List<int[]> coraline$collectSnapTargets();

    /** Whether the cursor is over a cell that has variants. */
    boolean coraline$isOverVariantCell(double mouseX, double mouseY);

    /** Whether a variant strip is open. */
    boolean coraline$isStripOpen();

    /** Steps the open variant strip. */
    void coraline$stepStrip(int delta);

    /** Closes the variant strip. */
    void coraline$closeStrip();
}
