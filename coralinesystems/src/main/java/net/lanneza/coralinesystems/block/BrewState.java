package net.lanneza.coralinesystems.block;

/** The states of a brewing lifecycle. */
public enum BrewState {
    /**
     * Declaration order sets each constant's ordinal() value, so reordering changes those values.
     */
    BREWING,
    FINISHED,
    SPOILED
}
