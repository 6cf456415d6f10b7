/*
 * Lets a texture have darkening switched on and queried afterwards.
 */
package net.lanneza.coralinesystems.util.interfaces;

public interface DarkeningTexture {
    void coraline$enableDarkening();

    boolean coraline$isDarkeningEnabled();
}
