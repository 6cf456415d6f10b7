package net.lanneza.coralinesystems.event.zipline;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * State lives in static, UUID-keyed concurrent sets shared by all players. Entries stay until
 * setPressed(false) or clear removes them.
 */
public class ZiplineStateCapability {

    private static final Set<UUID> PRESSED      = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static final Set<UUID> NEEDS_RELEASE = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Stores or clears the pressed state for a player.
     */
    public static void setPressed(Player player, boolean pressed) {
        if (pressed) {
            PRESSED.add(player.m_20148_());
        } else {
            // Releasing the key also lifts the release requirement, so the next press counts as
            // fresh.
            PRESSED.remove(player.m_20148_());
            NEEDS_RELEASE.remove(player.m_20148_());
        }
    }

    /**
     * Checks whether the player is currently holding the ziplining key.
     */
    public static boolean isPressed(Player player) {
        return PRESSED.contains(player.m_20148_());
    }

    /**
     * Marks that the player must physically release the key before they can zipline again.
     */
    public static void coraline$requireRelease(Player player) {
        // Only setPressed(false) or clear removes this mark; pressing again does not.
        NEEDS_RELEASE.add(player.m_20148_());
    }

    /**
     * Returns true if the player needs to let go of the key before they can zipline again.
     */
    public static boolean coraline$needsRelease(Player player) {
        return NEEDS_RELEASE.contains(player.m_20148_());
    }

    /**
     * Removes all ziplining-related state for a player.
     */
    public static void clear(Player player) {
        PRESSED.remove(player.m_20148_());
        NEEDS_RELEASE.remove(player.m_20148_());
    }
}
