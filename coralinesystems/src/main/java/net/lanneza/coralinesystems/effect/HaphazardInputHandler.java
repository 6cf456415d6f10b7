package net.lanneza.coralinesystems.effect;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.registry.CoralineEffects;

/**
 * Client-side input handler for HAPHAZARD
 * Intercepts and inverts directional movement inputs
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class HaphazardInputHandler
{
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event)
    {
        Player player = event.getEntity();
        Minecraft mc = Minecraft.m_91087_();
        
        // Only apply to local player
        if (player != mc.f_91074_)
            return;
        
        // Check if player has HAPHAZARD effect
        if (!player.m_21023_(CoralineEffects.HAPHAZARD.get()))
            return;
        
        // Invert movement inputs
        event.getInput().f_108567_ = -event.getInput().f_108567_; // forward/backward
        // Negating keeps each value's magnitude, so a partial input stays partial but points the
        // opposite way. Both axes flip, reversing forward/back and left/right.
        event.getInput().f_108566_ = -event.getInput().f_108566_; // horizontal
    }
}
