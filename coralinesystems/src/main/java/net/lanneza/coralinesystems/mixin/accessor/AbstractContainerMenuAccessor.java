package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link AbstractContainerMenu}.
 * <p>
 * Provides direct write access to the {@code containerId} field.
 */
@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuAccessor {

    /**
     * Overwrites the internal container ID.
     *
     * @param newId the new container ID value
     */
    @Mutable
    @Accessor("containerId")
    void coraline$setContainerId(int newId);

}
