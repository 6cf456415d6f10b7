/*
 * Holds the reactor session manager in a static field, set on server start and cleared on stop. It
 * is driven from the server tick rather than from each level, so it advances exactly once per
 * server tick.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

/**
 * Owns the one ReactorSessionManager of the running server. It is built from the overworld, whose
 * saved data holds the sessions, and ticked with that level once per server tick.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ReactorEvent {

    @Nullable
    private static ReactorSessionManager manager;

    /** Null while no server is running. */
    @Nullable
    public static ReactorSessionManager getManager() {
        return manager;
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // The constructor restores the saved sessions and relights their reactors.
        manager = new ReactorSessionManager(event.getServer().m_129783_());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase runs, and nothing runs before the manager exists.
        if (event.phase != TickEvent.Phase.END || manager == null) return;
        // The overworld is looked up again on every tick rather than kept; a null result skips
        // that tick.
        ServerLevel overworld = event.getServer().m_129783_();
        // Sessions are keyed by position only and saved in the overworld, so they are ticked there.
        if (overworld != null) manager.tick(overworld);
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // The getter returns null from here until the next start.
        manager = null;
    }
}
