package net.lanneza.coralinesystems.block;

/**
 * Implemented by foliage blocks whose entity collision can be toggled.
 */
public interface PassableFoliageBlock {

    /**
     * Sets whether the block should be passable.
     *
     * @param passable new passable state
     */
    void coraline$setPassable(boolean passable);

    /** Returns current passable state. */
    boolean coraline$isPassable();
}
