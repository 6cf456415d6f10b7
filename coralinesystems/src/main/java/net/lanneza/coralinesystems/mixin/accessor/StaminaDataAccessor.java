/*
 * Reads both stamina caps, and reads or writes the timer and the exhausted flag, so outside code
 * can change a player's stamina. remap = false keeps these field names exactly as written.
 */
package net.lanneza.coralinesystems.mixin.accessor;

import mod.adrenix.nostalgic.helper.gameplay.stamina.StaminaData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link StaminaData}.
 * <p>
 * Exposes a player's stamina timer and exhaustion state, and the two caps the timer counts up to.
 */
@Mixin(value = StaminaData.class, remap = false)
public interface StaminaDataAccessor {

    @Accessor("durationInTicks")
    int coraline$getDurationInTicks();

    @Accessor("rechargeInTicks")
    int coraline$getRechargeInTicks();

    @Accessor("isExhausted")
    boolean coraline$getIsExhausted();

    /**
     * Each getter and setter pair names the same field; the two caps have getters only.
     */
    @Accessor("isExhausted")
    void coraline$setIsExhausted(boolean isExhausted);

    @Accessor("tickTimer")
    int coraline$getTickTimer();

    @Accessor("tickTimer")
    void coraline$setTickTimer(int tickTimer);
}
