package net.lanneza.coralinesystems.mixin.accessor;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link Player}.
 * <p>
 * Provides write access to the {@code inventoryMenu} field, allowing the
 * player's {@link InventoryMenu} to be replaced.
 */
@Mixin(Player.class)
public interface PlayerAccessor {

    /**
     * Replaces the player's inventory menu.
     *
     * @param newInventoryMenu the new {@link InventoryMenu} instance
     */
    @Mutable
    @Accessor("inventoryMenu")
    void coraline$setInventoryMenu(InventoryMenu newInventoryMenu);

}
