package net.lanneza.coralinesystems.client.entity.skin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Thread-safe client-side cache that maps player UUIDs to their active {@link SkinVariant}.
 *
 * <p>The local player's own entry is added on login via {@link ClientSkinEvents#onLoggedIn}.
 *
 * <p>The cache is cleared via {@link #clear()} when a client world is unloaded.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientSkinOverrideCache {

    /**
     * Keyed by player UUID. ConcurrentHashMap rejects null keys and values, so put() with a null
     * variant throws.
     */
    private static final Map<UUID, SkinVariant> CACHE = new ConcurrentHashMap<>();

    private ClientSkinOverrideCache() {}

    /**
     * Stores the skin variant for the given player.
     */
    public static void put(UUID playerUuid, SkinVariant variant) {
        // A later put for the same UUID replaces the earlier variant.
        CACHE.put(playerUuid, variant);
    }

    /**
     * Returns the active skin variant for the given player, or {@code null} if
     * no entry is present.
     *
     * @param playerUuid the player's UUID
     * @return the cached {@link SkinVariant}, or {@code null}
     */
    public static SkinVariant get(UUID playerUuid) {
        // null, not DEFAULT, means the UUID has no entry.
        return CACHE.get(playerUuid);
    }

    /**
     * Clears all entries from the cache.
     */
    public static void clear() {
        CACHE.clear();
    }
}
