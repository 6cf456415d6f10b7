package net.lanneza.coralinesystems.weather;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.network.SunshowerPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

// Watches overworld rain on the server and, with a set chance, turns rain that starts
// during the day into a short "sunshower" by cutting vanilla's rain duration. The cut
// ticks are added to the following dry spell. Clients are told about the state through
// SunshowerPacket.
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SunshowerManager {

    private static final float SUNSHOWER_CHANCE = 0.30f;
    private static final IntProvider SUNSHOWER_DURATION = UniformInt.m_146622_(1800, 4800); // 1.5 to 4 min.

    /**
     * None of these is saved. On server start they reset, so ticks cut from a sunshower that was
     * active at shutdown are never added back.
     */
    private static boolean wasRaining = false;
    private static boolean sunshowerActive = false;
    private static int rainTicksCut = 0;

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        wasRaining = event.getServer().m_129783_().m_6106_().m_6533_();
        sunshowerActive = false;
        rainTicksCut = 0;
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel overworld)) return;
        if (overworld.m_46472_() != Level.f_46428_) return;

        ServerLevelData levelData = (ServerLevelData) overworld.m_6106_();
        boolean isRaining = levelData.m_6533_();

        // Fires only on the first raining tick, and only when m_6534_ is false, with a 30% chance.
        if (isRaining && !wasRaining && overworld.m_46461_() && !levelData.m_6534_()
                && overworld.f_46441_.m_188501_() < SUNSHOWER_CHANCE) {
            // Rain just started during the day: shorten it to a sunshower and remember
            // how many ticks were cut.
            int vanillaDuration = levelData.m_6531_() > 0 ? levelData.m_6531_()
                    : ServerLevel.f_263681_.m_214085_(overworld.f_46441_); // ticks vanilla planned for this storm
            // Example: vanilla planned 12000 ticks and the roll gives 3000, so sunDur is 3000 and
            // 9000 are cut. If only 1000 were planned, sunDur stays 1000 and nothing is cut.
            int sunDur = Math.min(vanillaDuration, SUNSHOWER_DURATION.m_214085_(overworld.f_46441_));
            rainTicksCut = vanillaDuration - sunDur;
            levelData.m_6399_(sunDur);
            broadcastSunshower(true);
        }

        // rainTicksCut > 0 limits this to the end of a shortened storm.
        if (wasRaining && !isRaining && rainTicksCut > 0) {
            // Rain just ended - push the next rain back by the ticks cut from the
            // sunshower, unless fog is active.
            FogWeatherData fogData = FogWeatherManager.getData(overworld);
            // Skipped while fogging, so the timer set by FogWeatherManager is left alone. The cut
            // ticks are dropped either way.
            if (!fogData.fogging) {
                // Example: 9000 cut ticks plus the provider's roll.
                levelData.m_6399_(rainTicksCut + ServerLevel.f_263704_.m_214085_(overworld.f_46441_));
            }
            rainTicksCut = 0;
        }

        wasRaining = isRaining;

        // Ends on the same m_6534_ condition that stops a sunshower from starting, or when the
        // rain stops.
        if (sunshowerActive && (!isRaining || levelData.m_6534_())) {
            broadcastSunshower(false);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        CoralinePacketHandler.sendSunshowerToPlayer(new SunshowerPacket(sunshowerActive),
                (ServerPlayer) event.getEntity());
    }

    /**
     * The parameter shadows the field, so the field is written through the class name.
     */
    private static void broadcastSunshower(boolean sunshowerActive) {
        SunshowerManager.sunshowerActive = sunshowerActive;
        CoralinePacketHandler.sendSunshowerToAll(new SunshowerPacket(sunshowerActive));
    }
}
