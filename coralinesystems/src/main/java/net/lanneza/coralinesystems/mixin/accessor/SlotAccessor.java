package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link Slot}.
 * <p>
 * Provides mutable write access to the Y coordinate of a menu slot.
 */
@Mixin(Slot.class)
public interface SlotAccessor {

    /**
     * Sets the Y position of this slot within the menu's coordinate space.
     *
     * @param y the new Y coordinate
     */
    @Mutable
    @Accessor("y")
    void coraline$setY(int y);

}
