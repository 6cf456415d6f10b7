/*
 * Registers two menu types under the coraline_systems namespace through a deferred register.
 * Nothing is created until register binds that register to the mod event bus.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.client.gui.ContainerBlockMenu;
import net.lanneza.coralinesystems.quiver.QuiverInventoryMenu;

public class CoralineMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "coraline_systems");

    /**
     * The ContainerBlockMenu constructor reference serves directly as the factory, which receives
     * a window id and the player inventory.
     */
    public static final RegistryObject<MenuType<ContainerBlockMenu>> CONTAINER_BLOCK = MENU_TYPES.register(
            "container_block",
            () -> new MenuType<>(ContainerBlockMenu::new, FeatureFlags.f_244332_)
    );

    /**
     * The quiver factory adapts the (id, inventory) pair, passing a field of the inventory rather
     * than the inventory itself.
     */
    public static final RegistryObject<MenuType<QuiverInventoryMenu>> QUIVER_INVENTORY = MENU_TYPES.register(
            "quiver_inventory",
            () -> new MenuType<>((id, inv) ->
                    new QuiverInventoryMenu(id, inv.f_35978_), FeatureFlags.f_244332_)
    );

    /**
     * Call this once with the mod bus; until the registry event fires, both RegistryObject fields
     * stay unresolved.
     */
    public static void register(IEventBus bus) {
        MENU_TYPES.register(bus);
    }
}
