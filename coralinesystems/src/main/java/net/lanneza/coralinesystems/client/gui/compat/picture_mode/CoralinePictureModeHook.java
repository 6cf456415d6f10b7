/*
 * On client setup it registers the Picture Mode blit handler on the Forge event bus, but only when
 * a mod with the id picturemode is loaded. Without that mod, the handler's classes are never
 * registered.
 */
package net.lanneza.coralinesystems.client.gui.compat.picture_mode;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CoralinePictureModeHook {
	
    @SubscribeEvent
    public static void coraline$onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread after parallel setup finishes.
        if (ModList.get().isLoaded("picturemode"))
            event.enqueueWork(() -> MinecraftForge.EVENT_BUS.register(CoralinePictureModeBlitFix.class));
    }
}
