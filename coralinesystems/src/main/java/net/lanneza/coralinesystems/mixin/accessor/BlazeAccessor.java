package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.entity.monster.Blaze;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker mixin for {@link Blaze}.
 * <p>
 * Provides access to the methods {@code setCharged} and {@code isCharged},
 * which control the charged state of a blaze.
 */
@Mixin(Blaze.class)
public interface BlazeAccessor {

    /**
     * Sets or clears the charged state.
     *
     * @param charged {@code true} to charge the blaze, {@code false} to remove charge
     */
    @Invoker("setCharged")
    void coraline$setCharged(boolean charged);

    /**
     * Returns whether this blaze is currently charged.
     *
     * @return {@code true} if the charged state is active; {@code false} otherwise
     */
    @Invoker("isCharged")
    boolean coraline$isCharged();
}
