package net.lanneza.coralinesystems.client.weather;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.client.fog.MorningFogManager;

/**
 * Client-side visual shim for the "Fog" weather effect. Like
 * {@link SunshowerClientState}, something else decides when the weather is
 * {@link #active}; this class only fades the visual effect in and out so the
 * fog rolls in and dissipates instead of snapping on/off.
 *
 * <h2>What fog does, visually</h2>
 * - Washes the fog color toward a pale blue-white haze, tinted toward the
 * sunrise color when looking toward the sun near dawn/dusk, and reduced at night.
 * - Pulls the fog start/end in so only the immediate surroundings stay visible.
 * - Offers {@link #addFogLevel} so its intensity can be added to MC's own
 * rain level.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FogWeatherClientState
{
    /** How fast the effect fades in/out, in intensity units per client tick. */
    private static final float FADE_PER_TICK = 0.01F;
    /**
     * How strongly the fog's pale tone pushes the fog color toward it at peak
     * intensity.
     */
    private static final float TINT_STRENGTH = 1.0F;
    /**
     * A pale blue-white tone for the fog.
     */
    public static final Vec3 SKY_TONE = Vec3.m_82501_(0xC2E1FF);
    /**
     * Pale tone the fog color washes toward at peak fog.
     */
    public static final Vec3 HAZE_TONE = Vec3.m_82501_(0xD1E8FF);

    /**
     * Fog start/end distances, as fractions of the renderer's view distance,
     * at the fog's most intense point.
     */
    private static final float FOG_START = 0.10F;
    private static final float FOG_END = 0.55F;
    public static final float MORNING_FOG_TIGHTENING = 0.75F;

    /**
     * How strongly a sun-facing view direction lets the vanilla sunrise color
     * pull the haze tint toward it.
     */
    private static final float SUNRISE_HAZE_TINT = 0.9F;

    /**
     * Written from outside this class; the fade below only follows it, so flipping it never
     * changes visuals within the same tick.
     */
    public static boolean active = false;
    private static float previousIntensity = 0.0F;
    private static float currentIntensity = 0.0F;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null)
            return;

        // Skylands always counts as outdoors.
        boolean inSkylands = level.m_46472_().m_135782_().equals(MorningFogManager.SKYLANDS_DIMENSION);
        // Elsewhere only in dimensions with skylight, with the camera no more than
        // 10 blocks below sea level.
        boolean outdoors = inSkylands
                || (level.m_6042_().f_223549_() && minecraft.f_91063_.m_109153_().m_90583_().f_82480_ >= level
                        .m_5736_() - 10);
        float target = active && outdoors ? 1.0F : 0.0F;

        // Saved before stepping so getIntensity can interpolate between the last two ticks; at
        // 0.01 per tick a full fade in or out takes 100 ticks.
        previousIntensity = currentIntensity;
        if (currentIntensity < target)
        {
            // Clamping to target stops the step from overshooting and oscillating around 0 or 1.
            currentIntensity = Math.min(target, currentIntensity + FADE_PER_TICK);
        }
        else
        {
            currentIntensity = Math.max(target, currentIntensity - FADE_PER_TICK);
        }
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event)
    {
        // Reset on disconnect so a quick rejoin doesn't inherit a
        // stale intensity value from the previous session.
        active = false;
        // Both values are cleared, otherwise the first frames after rejoining would interpolate
        // from the old session's intensity.
        previousIntensity = 0.0F;
        currentIntensity = 0.0F;
    }

    /** Current fade intensity from 0 (clear) to 1 (full effect), partial-tick smoothed. */
    public static float getIntensity(float partialTick)
    {
        return Mth.m_14179_(partialTick, previousIntensity, currentIntensity);
    }

    /**
     * Adds the fade intensity on top of Minecraft's own rainLevel, clamped to
     * 0..1.
     */
    public static float addFogLevel(float level, float partialTick)
    {
        // Example: level 0.8 with intensity 0.5 gives 1.0, not 1.3.
        return Mth.m_14036_(level + getIntensity(partialTick), 0.0F, 1.0F);
    }

    /**
     * Blends a sky/fog color toward the given tone, scaled by the fade intensity
     * and reduced at night.
     */
    public static Vec3 lighten(ClientLevel level, Vec3 base, Vec3 tone, float partialTick)
    {
        // The inner value is scaled by 2 and offset by 0.5, so it saturates: anything at or above
        // 0.25 gives full tint, anything at or below -0.25 gives none.
        float daylight = Mth.m_14036_(Mth.m_14089_(level.m_46942_(partialTick) * ((float) Math.PI * 2F)) * 2.0F + 0.5F,
                0.0F, 1.0F);
        float amount = getIntensity(partialTick) * TINT_STRENGTH * daylight;
        return new Vec3(
                Mth.m_14139_(amount, base.f_82479_, tone.f_82479_),
                Mth.m_14139_(amount, base.f_82480_, tone.f_82480_),
                Mth.m_14139_(amount, base.f_82481_, tone.f_82481_));
    }

    /**
     * Washes the fog color toward the haze tone by the current fade intensity.
     */
    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event)
    {
        // Only in open air; water, lava and powder snow keep their own fog color.
        if (event.getCamera().m_167685_() != FogType.NONE
                )
        {
            return;
        }

        ClientLevel level = Minecraft.m_91087_().f_91073_;
        float pt = (float) event.getPartialTick();
        Vec3 baseColor = new Vec3(event.getRed(), event.getGreen(), event.getBlue());
        // Near sunrise/sunset, pull the haze tone toward the sunrise color when
        // looking toward the sun.
        Vec3 tintTone = HAZE_TONE;
        // May be null; then the plain haze tone is used. Element 3 weights how strongly the
        // sunrise colour applies.
        float[] sunriseColor = level.m_104583_().m_7518_(level.m_46942_(pt), pt);
        if (sunriseColor != null)
        {
            float sunAngle = level.m_46490_(pt);
            // Picks which X direction faces the sun, so one dot-like product works for both
            // sunrise and sunset.
            float sunDirX = Mth.m_14031_(sunAngle) > 0.0F ? -1.0F : 1.0F;
            float viewX = event.getCamera().m_253058_().x() * sunDirX;
            // Clamped at zero so looking away from the sun adds no sunrise tint, rather than
            // pushing the colour the other way.
            float intensity = Math.max(0.0F, viewX) * sunriseColor[3] * SUNRISE_HAZE_TINT;
            tintTone = new Vec3(
                    Mth.m_14139_(intensity, tintTone.f_82479_, sunriseColor[0]),
                    Mth.m_14139_(intensity, tintTone.f_82480_, sunriseColor[1]),
                    Mth.m_14139_(intensity, tintTone.f_82481_, sunriseColor[2]));
        }
        // The tint tone is settled first because lighten blends toward whatever tone it is given.
        Vec3 color = lighten(level, baseColor, tintTone, pt);
        event.setRed((float) color.f_82479_);
        event.setGreen((float) color.f_82480_);
        event.setBlue((float) color.f_82481_);
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event)
    {
        // Same fog-type check as the colour handler, so distances and colour change together.
        if (event.getCamera().m_167685_() != FogType.NONE
                )
            return;
        
        float intensity = getIntensity((float) event.getPartialTick());
        // Below this the fog is effectively off; skipping keeps the existing range untouched.
        if (intensity <= 0.001F)
            return;
        
        float renderDistance = event.getRenderer().m_109152_();
        
        // Only ever tighten whatever fog range is already in effect, never widen it.
        float currentStart = RenderSystem.getShaderFogStart();
        float currentEnd = RenderSystem.getShaderFogEnd();

        // Lerps from the current range toward the target fraction, then min keeps it from
        // widening. Example: view distance 192 at full intensity gives start 19.2 and end 105.6.
        RenderSystem.setShaderFogStart(Math.min(currentStart, Mth.m_14179_(intensity, currentStart, renderDistance * FOG_START)));
        RenderSystem.setShaderFogEnd(Math.min(currentEnd, Mth.m_14179_(intensity, currentEnd, renderDistance * FOG_END)));
    }
}
