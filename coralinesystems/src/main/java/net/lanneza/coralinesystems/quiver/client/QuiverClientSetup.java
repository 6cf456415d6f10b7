package net.lanneza.coralinesystems.quiver.client;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.lanneza.coralinesystems.quiver.QuiverContentsTooltip;
import net.lanneza.coralinesystems.registry.CoralineMenuTypes;

/**
 * Client-side wiring for the quiver's larger inventory.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class QuiverClientSetup {
	
	/**
	 * Registers the quiver inventory screen for the {@code quiver_inventory} menu type.
	 */
	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Registration is queued through enqueueWork. The factory takes the menu as an InventoryMenu,
		// so the quiver_inventory menu type must create one.
		// The type witness is needed: javac cannot infer the screen type from an implicit lambda.
		event.enqueueWork(() -> MenuScreens.<InventoryMenu, QuiverInventoryScreen>m_96206_(
				CoralineMenuTypes.QUIVER_INVENTORY.get(),
				(menu, inventory, title) -> new QuiverInventoryScreen(menu, inventory, title)));
	}
	
	/**
	 * Draws the quiver's contents tooltip as an inventory row.
	 */
	@SubscribeEvent
	public static void onRegisterTooltipFactories(RegisterClientTooltipComponentFactoriesEvent event) {
		event.register(QuiverContentsTooltip.class, ClientQuiverContentsTooltip::new);
	}
	
}
