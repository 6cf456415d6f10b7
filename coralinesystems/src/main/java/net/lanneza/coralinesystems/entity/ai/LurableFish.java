package net.lanneza.coralinesystems.entity.ai;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.FishingHook;

/** Implemented by fish that can be lured and reeled in by a fishing hook. */
public interface LurableFish {

    /**
     * Null when no hook is currently luring this fish.
     */
    @Nullable FishingHook coraline$getLureHook();

    void coraline$setLureHook(@Nullable FishingHook hook);

    void coraline$setExtraSwimAcceleration(double value);

    void coraline$startReel(Entity other);

    boolean coraline$isReeling();
}
