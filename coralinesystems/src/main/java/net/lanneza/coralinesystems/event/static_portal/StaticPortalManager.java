package net.lanneza.coralinesystems.event.static_portal;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.block.StaticPortalBlock;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StaticPortalManager {

    /**
     * Mutable per-player state, read and updated by the tick handler.
     */
    public static class PortalState {
        public boolean inPortalThisTick = false;
        public int ticksInPortal = 0;
        public boolean justTeleported = false;
    }

    // State maps to prevent client/server cross-contamination
    private static final Map<UUID, PortalState> SERVER_STATES = new ConcurrentHashMap<>();
    /**
     * Concurrent maps, since client and server code in one process may both call getState.
     */
    private static final Map<UUID, PortalState> CLIENT_STATES = new ConcurrentHashMap<>();

    private static final int PORTAL_COOLDOWN_TICKS = 60;

    /**
     * Creates state on first access, so reading ticks for an unseen player also adds an entry.
     */
    private static PortalState getState(Player player) {
        Map<UUID, PortalState> map = player.m_9236_().m_5776_() ? CLIENT_STATES : SERVER_STATES;
        return map.computeIfAbsent(player.m_20148_(), k -> new PortalState());
    }

    /**
     * Marks the player as being inside the portal block this tick.
     */
    public static void setInPortal(Player player) {
        PortalState state = getState(player);
        // Cleared at the end of every player tick, so this must be set again each tick or the
        // counter starts to decay.
        state.inPortalThisTick = true;
    }

    public static int getTicksInPortal(Player player) {
        return getState(player).ticksInPortal;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        // On the client only the local player is tracked
        if (player.m_9236_().m_5776_() && !player.m_7578_())
            return;

        PortalState state = getState(player);

        if (state.inPortalThisTick) {
            // Se il player è ancora in cooldown del portale, non teletrasportarlo
            if (!player.m_9236_().m_5776_() && player.m_20092_()) {
                /* Rinnova la cooldown finché resta nel portale */
                player.m_287199_(PORTAL_COOLDOWN_TICKS);

            } else if (!state.justTeleported) {
                // Counting stops once justTeleported is set and resumes only after the player
                // leaves the portal.
                state.ticksInPortal++;

                // 100 ticks in the portal trigger a teleport. Leaving decays 4 per tick, so 100
                // falls to 0 in 25 ticks, and re-entering resumes from what is left.
                if (state.ticksInPortal >= StaticPortalBlock.PORTAL_TICKS_REQUIRED) {
                    // Set on both sides so the client stops counting too, but only the server
                    // teleports.
                    state.justTeleported = true;

                    if (!player.m_9236_().m_5776_() && player.m_9236_() instanceof ServerLevel serverLevel) {
                        StaticPortalTeleporter.teleportToFarlands(player, serverLevel, player.m_20183_());
                        // Set the portal cooldown to stop the vanilla teleport logic for 3 seconds
                        player.m_287199_(PORTAL_COOLDOWN_TICKS);
                    }
                }
            }
        } else {
            // Reset justTeleported flag as soon as player is no longer in portal
            state.justTeleported = false;
            // fade out quickly
            if (state.ticksInPortal > 0) {
                // Example: 10 → 6 → 2 → 0. The max keeps the count from going negative.
                state.ticksInPortal = Math.max(state.ticksInPortal - 4, 0);
            }
        }

        state.inPortalThisTick = false;
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID uuid = event.getEntity().m_20148_();
        SERVER_STATES.remove(uuid);
        // The same UUID may have an entry in both maps.
        CLIENT_STATES.remove(uuid);
    }
}
