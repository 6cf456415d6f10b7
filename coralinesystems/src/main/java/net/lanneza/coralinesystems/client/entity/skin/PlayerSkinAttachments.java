package net.lanneza.coralinesystems.client.entity.skin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;
import net.lanneza.coralinesystems.network.ClientboundSyncPlayerSkinPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

/**
 * Server-side store mapping each {@link ServerPlayer}'s UUID to their active
 * {@link SkinVariant}. Uses an in-memory {@link ConcurrentHashMap} so it is
 * safe to call from any thread.
 */
public final class PlayerSkinAttachments {

    /**
     * Entries exist only in memory, so they are lost when the server stops. remove() drops them
     * earlier, on logout.
     */
    private static final Map<UUID, SkinVariant> SERVER_CACHE = new ConcurrentHashMap<>();

    private PlayerSkinAttachments() {}

    /** Returns the current skin variant for the given player, or {@link SkinVariant#DEFAULT}. */
    public static SkinVariant getVariant(ServerPlayer player) {
        // Players with no entry, including anyone removed on logout, read as DEFAULT.
        return SERVER_CACHE.getOrDefault(player.m_20148_(), SkinVariant.DEFAULT);
    }

    /** Sets the skin variant for the given player and broadcasts the change to trackers. */
    public static void setVariant(ServerPlayer player, SkinVariant variant) {
        // The packet carries the variant argument directly instead of reading it back from the
        // map.
        SERVER_CACHE.put(player.m_20148_(), variant);
        broadcastToTrackers(player, variant);
    }

    /** Removes the player's skin entry from the cache (call on logout). */
    public static void remove(ServerPlayer player) {
        // After this, getVariant reports DEFAULT for this UUID until setVariant runs again.
        SERVER_CACHE.remove(player.m_20148_());
    }

    /**
     * Sends a {@link ClientboundSyncPlayerSkinPacket} to {@code player} and all
     * clients tracking them.
     */
    public static void broadcastToTrackers(ServerPlayer player, SkinVariant variant) {
        ClientboundSyncPlayerSkinPacket packet = new ClientboundSyncPlayerSkinPacket(player.m_20148_(), variant);
        // TRACKING_ENTITY_AND_SELF includes the player, so their own client receives the update as
        // well as its trackers.
        CoralinePacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }
}
