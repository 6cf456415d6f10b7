/*
 * On client setup, registers the sugar glider sleep ticker with Subtle Effects, but only if that
 * mod is loaded.
 */
package net.lanneza.coralinesystems.util.compat.subtle_effects;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SubtleEffectsClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread after parallel setup. The mod
        // check keeps the compat class from being run when Subtle Effects is absent.
        if (ModList.get().isLoaded(SubtleEffectsCompat.MOD_ID))
            event.enqueueWork(SubtleEffectsCompat::registerTickers);
    }
}
