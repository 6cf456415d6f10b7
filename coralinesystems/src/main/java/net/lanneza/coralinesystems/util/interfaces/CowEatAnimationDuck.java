/*
 * Cow eat-animation hooks: start, tick, and partial-tick head position and angle scales.
 */
package net.lanneza.coralinesystems.util.interfaces;

public interface CowEatAnimationDuck {
    float coraline$getHeadEatPositionScale(float partialTicks);
    float coraline$getHeadEatAngleScale(float partialTicks);
    void coraline$startEatAnimation();
    void coraline$tickEatAnimation();
}
