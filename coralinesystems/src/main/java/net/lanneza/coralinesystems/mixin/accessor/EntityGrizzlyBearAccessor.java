/*
 * Writes the bear's honeyedTime field from outside the class; remap = false makes Mixin use that
 * field name exactly as written.
 */
package net.lanneza.coralinesystems.mixin.accessor;

import com.github.alexthe666.alexsmobs.entity.EntityGrizzlyBear;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link EntityGrizzlyBear}.
 * <p>
 * Sets how many ticks the bear stays honeyed.
 */
@Mixin(value = EntityGrizzlyBear.class, remap = false)
public interface EntityGrizzlyBearAccessor {

    @Accessor("honeyedTime")
    void coraline$setHoneyedTime(int honeyedTime);
}
