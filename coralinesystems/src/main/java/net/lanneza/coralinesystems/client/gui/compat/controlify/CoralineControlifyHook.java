/*
 * On client setup, queues CoralineControlifyCompat.coraline$register through enqueueWork, and only
 * when Controlify is loaded, so its classes are never touched without it.
 */
package net.lanneza.coralinesystems.client.gui.compat.controlify;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CoralineControlifyHook {

    @SubscribeEvent
    public static void coraline$onClientSetup(FMLClientSetupEvent event) {
        if (ModList.get().isLoaded("controlify"))
            event.enqueueWork(CoralineControlifyCompat::coraline$register);
    }
}
