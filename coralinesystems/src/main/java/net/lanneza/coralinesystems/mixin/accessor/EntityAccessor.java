/*
 * Gives outside code the entity's random source field and calls into its two block-factor methods.
 * The coraline$ prefix keeps these names from clashing with the entity's own members.
 */
package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Accessor mixin for {@link Entity}.
 * <p>
 * Exposes the entity's own random source and the jump and speed factors of the block it stands on.
 */
@Mixin(Entity.class)
public interface EntityAccessor {

    @Accessor("random")
    RandomSource coraline$getRandom();

    @Invoker("getBlockJumpFactor")
    float coraline$invokeGetBlockJumpFactor();

    @Invoker("getBlockSpeedFactor")
    float coraline$invokeGetBlockSpeedFactor();
}
