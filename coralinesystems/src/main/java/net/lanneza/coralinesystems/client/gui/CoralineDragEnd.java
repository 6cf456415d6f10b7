package net.lanneza.coralinesystems.client.gui;

/**
 * Hook for the global mouse-release safety net: custom drags zero their
 * drag state here.
 */
public interface CoralineDragEnd {
    /**
     * Stops the active drag and resets the drag state.
     */
    void coraline$endDrag();
}
