/*
 * Adds a client-side morning fog: the END phase of each client tick advances MorningFogManager,
 * and each open-air fog render pulls the shader fog planes toward a closer range. That range
 * scales with render distance and shrinks further with FogWeatherClientState's intensity. The
 * render handler runs at LOW priority, reads the current planes from RenderSystem and writes them
 * back directly.
 */
package net.lanneza.coralinesystems.client.fog;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.util.Mth;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.client.weather.FogWeatherClientState;

/**
 * Ticks the morning fog on the client and pulls the fog planes closer while
 * it is active, giving it a distance fade instead of a full white wall.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class MorningFogEvents {

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire in both START and END phases; checking END advances the fog once
        // per tick.
        if (event.phase == TickEvent.Phase.END) {
            MorningFogManager.tick();
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        // Only open-air fog is changed; any camera fog type other than FogType.NONE keeps its own
        // planes.
        if (event.getCamera().m_167685_() != FogType.NONE) {
            return;
        }

        float partialTick = (float) event.getPartialTick();
        float intensity = MorningFogManager.getIntensity(partialTick);
        if (intensity <= 0.001F) {
            return;
        }

        float renderDistance = event.getRenderer().m_109152_();
        float currentStart = RenderSystem.getShaderFogStart();
        float currentEnd = RenderSystem.getShaderFogEnd();

        // Weather fog pulls the morning fog planes in by up to a quarter.
        float weatherTightening = Mth.m_14179_(FogWeatherClientState.getIntensity(partialTick), 1.0F, FogWeatherClientState.MORNING_FOG_TIGHTENING);
        // Example: renderDistance 192 with tightening 1 gives a morning end of 86.4 and a start of
        // 9.6.
        float morningEnd = renderDistance * 0.45F * weatherTightening;
        float morningStart = renderDistance * 0.05F * weatherTightening;

        // Math.min keeps each plane from moving farther than it already was, so denser fog set
        // earlier survives.
        float newEnd = Math.min(currentEnd, Mth.m_14179_(intensity, currentEnd, morningEnd));
        float newStart = Math.min(currentStart, Mth.m_14179_(intensity, currentStart, morningStart));

        RenderSystem.setShaderFogEnd(newEnd);
        RenderSystem.setShaderFogStart(newStart);
    }
}
