package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link CreativeModeTab}.
 * <p>
 * Provides write access to the {@code row} and {@code column} fields so that
 * a {@link CreativeModeTab} can be repositioned in the creative inventory at runtime.
 */
@Mixin(CreativeModeTab.class)
public interface CreativeModeTabLayoutAccessor {

    /**
     * Sets the row position of this creative tab in the tab bar.
     *
     * @param newRow the target {@link CreativeModeTab.Row}
     */
    @Accessor("row")
    @Mutable
    void coraline$setRow(CreativeModeTab.Row newRow);

    /**
     * Sets the column of this creative tab within its row.
     *
     * @param newColumn the new column index
     */
    @Accessor("column")
    @Mutable
    void coraline$setColumn(int newColumn);

}
