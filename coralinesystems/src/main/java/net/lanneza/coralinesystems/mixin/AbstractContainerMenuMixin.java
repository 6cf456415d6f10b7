/*
 * Watches clicks in every container menu but acts only in brewing stand menus clicked by a
 * server-side player. Because the check runs at TAIL, it sees the fuel slot after the click has
 * moved items. While timedust stays in that slot, each further click in the menu fires the trigger
 * again.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.registry.CoralineTriggers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After each click in a brewing stand, checks whether its fuel slot (slot 4) holds timedust.
 * If so, dispatches {@link net.lanneza.coralinesystems.registry.CoralineTriggers#TIMEDUST_FUEL}
 * for the server-side player.
 */
@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {

    /**
     * Only read after the menu is confirmed to be a BrewingStandMenu, so the index is taken
     * against that menu's slot list.
     */
    @Unique
    private static final int BREWING_FUEL_SLOT = 4;

    @Inject(method = "clicked", at = @At("TAIL"))
    private void coraline$triggerTimedustFuel(
            int slotId,
            int button,
            ClickType clickType,
            Player player,
            CallbackInfo ci
    ) {
        AbstractContainerMenu self = (AbstractContainerMenu) (Object) this;
        // The ServerPlayer check skips calls made with a non-server player and supplies the type
        // that trigger takes.
        if (!(self instanceof BrewingStandMenu menu) || !(player instanceof ServerPlayer serverPlayer)) return;

        ItemStack fuelSlot = menu.m_38853_(BREWING_FUEL_SLOT).m_7993_();
        if (fuelSlot.m_150930_(CoralineItems.TIMEDUST.get())) {
            CoralineTriggers.TIMEDUST_FUEL.trigger(serverPlayer);
        }
    }
}
