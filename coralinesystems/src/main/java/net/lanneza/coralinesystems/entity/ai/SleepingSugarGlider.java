/*
 * Declares the getter and setter for a sleeping flag, which SugarGliderData reaches through a
 * cast.
 */
package net.lanneza.coralinesystems.entity.ai;

public interface SleepingSugarGlider {
    boolean coraline$isSleeping();
    void coraline$setSleeping(boolean sleeping);
}
