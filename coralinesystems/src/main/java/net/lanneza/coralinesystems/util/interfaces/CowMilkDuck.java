package net.lanneza.coralinesystems.util.interfaces;

/**
 * Milked state plus two serving kinds, each with a can-receive check and a matching record call.
 */
public interface CowMilkDuck {
    // ── Milked state ──────────────────────────────────────────────────────────
    boolean coraline$isMilked();
    void    coraline$setMilked(boolean milked);

    /**
     * Returns true if this cow can currently give a small serving.
     */
    boolean coraline$canReceiveSmallServing();

    /**
     * Records a small serving.
     */
    void coraline$recordSmallServing();

    // ── Stew serving ──────────────────────────────────────────────────────────

    boolean coraline$canReceiveStewServing();

    void coraline$recordStewServing();
}
