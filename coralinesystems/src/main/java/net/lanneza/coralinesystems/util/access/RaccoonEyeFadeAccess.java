package net.lanneza.coralinesystems.util.access;

/**
 * Client-side eye glow that EntityRaccoonMixin adds to the raccoon.
 */
public interface RaccoonEyeFadeAccess {

    /**
     * Eye glow from 0 (hidden) to 1 (full), between ticks.
     */
    float coraline$getEyeFade(float partialTick);
}
