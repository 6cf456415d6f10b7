/*
 * Subscribes to the Forge event bus but declares no handlers.
 */
package net.lanneza.coralinesystems.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DoveMourningHandler {

}
