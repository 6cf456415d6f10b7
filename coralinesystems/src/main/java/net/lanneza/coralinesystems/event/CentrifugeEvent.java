/*
 * Keeps one static TimeAccelerationManager for the life of a server and forwards level ticks to
 * it, so callers of the getter must allow for null before start and after stop. The field is
 * replaced on every start, so nothing from an earlier server run carries over.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.event.time.TimeAccelerationManager;

import org.jetbrains.annotations.Nullable;

/**
 * Owns the TimeAccelerationManager of the running server: created when the server has started,
 * ticked once per server tick for every level, dropped when the server stops.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CentrifugeEvent {

    @Nullable
    private static TimeAccelerationManager manager;

    /** Null while no server is running. */
    @Nullable
    public static TimeAccelerationManager getManager() {
        return manager;
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Running sessions are kept in the overworld's saved data and restored here.
        manager = new TimeAccelerationManager(event.getServer().m_129783_());
    }

    /**
     * Each level's END tick advances the sessions in that level, so every session moves once per
     * server tick, after the level's own clock has stepped.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Skips the START phase and any tick that arrives while no manager exists.
        if (event.phase != TickEvent.Phase.END || manager == null) return;
        // Client levels fire the same event and are skipped, so only server levels advance
        // sessions.
        if (event.level instanceof ServerLevel serverLevel) {
            manager.tick(serverLevel);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Dropping the reference means a later start builds a fresh manager from its own
        // overworld.
        manager = null;
    }
}
