package net.lanneza.coralinesystems.client.weather;

import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side visual shim for the Sunshower weather effect. Something else
 * decides *when* it starts and ends by setting `active`; this class ramps the
 * actual visuals in/out so the transition reads as a natural dissipation
 * rather than a snap on/off.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SunshowerClientState
{
    /** How fast the visual ramps toward its target, per client tick. */
    private static final float INTENSITY_LERP_SPEED = 0.02F;
    /**
     * Fraction of rainLevel left at full sunshower intensity: 1.0 rain becomes 0.1.
     */
    private static final float SUNSHOWER_RAIN_DARKENING = 0.1F;
    
    public static boolean active = false;
    private static float previousIntensity = 0.0F;
    private static float currentIntensity = 0.0F;
    
    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END)
            return;
        
        previousIntensity = currentIntensity;
        float target = active ? 1.0F : 0.0F;
        // Closes 2% of the remaining gap each tick, so it approaches the target without ever
        // reaching it exactly; about 35 ticks cover half the way.
        currentIntensity = Mth.m_14179_(INTENSITY_LERP_SPEED, currentIntensity, target);
    }
    
    /**
     * Returns rainLevel scaled down toward SUNSHOWER_RAIN_DARKENING by this
     * effect's own fade-in/out intensity, so the softening ramps with the rest
     * of the effect.
     */
    public static float softenRainLevel(float rainLevel, float partialTick)
    {
        float intensity = Mth.m_14179_(partialTick, previousIntensity, currentIntensity);
        // Intensity 0 leaves rainLevel as is; intensity 1 multiplies it by
        // SUNSHOWER_RAIN_DARKENING.
        return rainLevel * Mth.m_14179_(intensity, 1.0F, SUNSHOWER_RAIN_DARKENING);
    }
}
