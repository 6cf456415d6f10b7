package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link CreativeModeTab}.
 * <p>
 * Provides read access to the {@code displayName} field and read/write access to the
 * {@code displayItemsGenerator} field.
 */
@Mixin(CreativeModeTab.class)
public interface CreativeModeTabAccessor {

    /**
     * Returns the display name component of this creative tab.
     *
     * @return the tab's {@link Component} display name
     */
    @Accessor("displayName")
    Component coraline$getDisplayName();

    /**
     * Returns the current items generator for this creative tab.
     *
     * @return the {@link CreativeModeTab.DisplayItemsGenerator} responsible for populating items
     */
    @Accessor("displayItemsGenerator")
    CreativeModeTab.DisplayItemsGenerator coraline$getDisplayItemsGenerator();

    /**
     * Replaces the items generator for this creative tab.
     *
     * @param generator the new items generator
     */
    @Accessor("displayItemsGenerator")
    @Mutable
    void coraline$setDisplayItemsGenerator(CreativeModeTab.DisplayItemsGenerator generator);

}
