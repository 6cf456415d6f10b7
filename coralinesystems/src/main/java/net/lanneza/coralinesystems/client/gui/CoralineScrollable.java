package net.lanneza.coralinesystems.client.gui;

/**
 * Lets an element claim scroll input before the elements behind it receive it.
 */
public interface CoralineScrollable {
    /**
     * Return true to claim the scroll so elements behind this one do not receive it.
     */
    boolean coraline$scroll(double mouseX, double mouseY, double delta);
}
