package net.lanneza.coralinesystems.util.interfaces;

/**
 * Single accessor whose value depends on the partial tick passed in.
 */
public interface SneakAccessor {
    /** Returns the smooth crouch amount for the given partial tick. */
    float coraline$getSneakAmount(float partialTick);
}
