/*
 * Makes fish flee players, built on AvoidEntityGoal with an 8-block avoid distance, speed 1.5 for
 * both walking and sprinting, and CoralineFishingTuning::isScaryToFish deciding which players
 * count. It will not start, and stops, while the fish has a lure hook or is reeling. While active
 * it sets the fish's extra swim acceleration to 0.035 and resets it to 0 on stop. The fish is cast
 * to LurableFish throughout, so it must implement that interface or a ClassCastException follows.
 */
package net.lanneza.coralinesystems.entity.ai;

import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.util.CoralineFishingTuning;

public class FishFleePlayerGoal extends AvoidEntityGoal<Player> {

    private final AbstractFish fish;

    public FishFleePlayerGoal(AbstractFish fish) {
        super(fish,
                Player.class,
                8.0f,      // avoidDistance (blocks)
                1.5,       // walkSpeedModifier
                1.5,       // sprintSpeedModifier
                CoralineFishingTuning::isScaryToFish);
        this.fish = fish;
    }

    @Override
    public boolean m_8036_() {
        // The rod check runs before the inherited test, so a lured or reeled fish never starts
        // fleeing.
        if (isBusyWithRod()) return false;
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        if (isBusyWithRod()) return false;
        return super.m_8045_();
    }

    @Override
    public void m_8056_() {
        // The inherited start runs first; the acceleration boost then lasts until m_8041_ zeroes
        // it.
        super.m_8056_();
        ((LurableFish) this.fish).coraline$setExtraSwimAcceleration(0.035);
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        ((LurableFish) this.fish).coraline$setExtraSwimAcceleration(0.0);
    }

    private boolean isBusyWithRod() {
        // Busy means either a lure hook is set or the fish is being reeled.
        LurableFish lf = (LurableFish) this.fish;
        return lf.coraline$getLureHook() != null || lf.coraline$isReeling();
    }
}
