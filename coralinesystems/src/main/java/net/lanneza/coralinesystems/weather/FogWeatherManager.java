/*
 * Keeps a persisted fog flag in step with overworld rain. Each end-of-tick pass either ends active
 * fog once the weather changes, or, on a fresh rain start, rolls a 30% chance to replace that rain
 * with fog. Every change to the flag goes through setFogging so clients are told. wasRaining is
 * held only in memory and is refreshed after every overworld tick.
 */
package net.lanneza.coralinesystems.weather;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.network.FogWeatherPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FogWeatherManager {

    private static final float FOG_CHANCE = 0.30f;
    /**
     * Rain state seen at the end of the last overworld tick; only its false-to-true change can
     * trigger fog.
     */
    private static boolean wasRaining = false;

    public static FogWeatherData getData(ServerLevel overworld) {
        return overworld.m_8895_().m_164861_(
                FogWeatherData::load, FogWeatherData::new, FogWeatherData.DATA_NAME);
    }

    // Called by the command when admin force-sets fog
    public static void startFog(ServerLevel overworld, int durationTicks) {
        overworld.m_8606_(0, durationTicks, false, false);
        setFogging(getData(overworld), true);
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Seeds wasRaining from the loaded world, so rain already under way at startup does not
        // count as a new start.
        wasRaining = event.getServer().m_129783_().m_6106_().m_6533_();
    }

    /**
     * HIGH priority makes this run before SunshowerManager's default-priority tick handler, so
     * that handler sees any rain change made here in the same tick.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel overworld)) return;
        if (overworld.m_46472_() != Level.f_46428_) return;

        ServerLevelData levelData = (ServerLevelData) overworld.m_6106_();
        FogWeatherData data = getData(overworld);
        boolean isRaining = levelData.m_6533_();

        if (data.fogging) {
            if (isRaining && levelData.m_6531_() == 0) {
                // Rain started while fogging — stop it and end the fog
                levelData.m_5565_(false);
                setFogging(data, false);
            } else if (levelData.m_6537_() > 0 || isRaining || levelData.m_6531_() == 0) {
                // Weather moved on — end the fog
                setFogging(data, false);
            }
        } else if (isRaining && !wasRaining
                && levelData.m_6531_() == 0
                && !levelData.m_6534_()
                && overworld.f_46441_.m_188501_() < FOG_CHANCE) {
            // Roll for fog when rain starts, mirroring SunshowerManager's approach.
            levelData.m_5565_(false);
            // The rain was just cancelled, so m_6399_ gets a fresh random value from f_263681_,
            // the same provider setFog uses.
            levelData.m_6399_(ServerLevel.f_263681_.m_214085_(overworld.f_46441_));
            setFogging(data, true);
        }

        // This is read after the changes above, so a rain flag altered in this tick is what the
        // next tick compares against.
        wasRaining = levelData.m_6533_();
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();
        // Broadcasts from setFogging reach only players already online, so each joining player
        // gets the stored flag here.
        boolean fogging = getData(player.f_8924_.m_129783_()).fogging;
        CoralinePacketHandler.sendFogWeatherToPlayer(new FogWeatherPacket(fogging), player);
    }

    private static void setFogging(FogWeatherData data, boolean fogging) {
        data.fogging = fogging;
        // Stores the flag, calls m_77762_ on the data and broadcasts the new value, so saved state
        // and client state change together.
        data.m_77762_();
        CoralinePacketHandler.sendFogWeatherToAll(new FogWeatherPacket(fogging));
    }
}
