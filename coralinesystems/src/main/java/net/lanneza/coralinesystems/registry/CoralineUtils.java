/*
 * Holds one static helper that hands a teleport request straight to the player's own method.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.entity.player.Player;

public final class CoralineUtils {

    /**
     * Moves the player to the first standing spot at or below (x, y, z), the way chorus fruit
     * does. Returns false, with the player left where it was, when no such spot exists. The flag
     * asks for the vanilla teleport particles.
     */
    public static boolean randomTeleportStatic(Player player, double x, double y, double z, boolean broadcastTeleport) {
        return player.m_20984_(x, y, z, broadcastTeleport);
    }

    /**
     * Private so the class is used only through its static method.
     */
    private CoralineUtils() {
    }
}
