/*
 * Client-side link between ZiplineHandler and the game client. It reads the jump key each tick,
 * reports changes to the server, starts sound loops, and tracks which other players have an
 * observer loop. ZiplineHandler calls the package-private methods from its player tick, and
 * coraline$setObserverZipline is public so server reports can be applied from outside the package.
 * The shared state is ZiplineHandler.coraline$clientObserverZiplines and the pressed flag in
 * ZiplineStateCapability.
 */
package net.lanneza.coralinesystems.event.zipline;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.network.ServerboundZiplineKeyPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

/**
 * Client half of ziplining: the zipline key, the local player's own loop and the observer loops
 * of other players. Only reached from client code paths.
 */
@OnlyIn(Dist.CLIENT)
public final class ZiplineClientHelper {

    private ZiplineClientHelper() {
    }

    /**
     * Applies a server report about another player. A start adds them to the observer set and
     * plays one observer loop; a stop removes them, which ends that loop on its next tick.
     */
    public static void coraline$setObserverZipline(UUID playerId, boolean ziplining) {
        Minecraft mc = Minecraft.m_91087_();
        // With no level loaded, the report is ignored and the set is left unchanged.
        if (mc.f_91073_ == null) return;
        // The report also reaches the ziplining player, whose own loop already runs.
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(playerId)) return;

        if (!ziplining) {
            ZiplineHandler.coraline$clientObserverZiplines.remove(playerId);
            return;
        }
        // Already in the set means a loop is playing, so a repeated report starts no second one.
        if (!ZiplineHandler.coraline$clientObserverZiplines.add(playerId)) return;
        Player other = mc.f_91073_.m_46003_(playerId);
        // The player is not in the loaded level, so there is no entity to attach a loop to. The id
        // is removed again so a later report can retry.
        if (other == null) {
            ZiplineHandler.coraline$clientObserverZiplines.remove(playerId);
            return;
        }
        mc.m_91106_().m_120367_(new ZiplineSoundInstance(other, true));
    }

    /** Plays the local player's own ziplining loop. */
    static void coraline$playSelfLoop(Player player) {
        Minecraft.m_91087_().m_91106_().m_120367_(new ZiplineSoundInstance(player));
    }

    /**
     * The zipline key is the jump key: holding it under a rope grabs on. The server decides who
     * ziplines, so each change of the key is sent to it.
     */
    static void coraline$pollZiplineKey(Player player) {
        boolean pressed = Minecraft.m_91087_().f_91066_.f_92089_.m_90857_();
        // A packet is sent only on a change, so holding the key sends one packet rather than one
        // per tick.
        if (pressed != ZiplineStateCapability.isPressed(player)) {
            CoralinePacketHandler.sendToServer(new ServerboundZiplineKeyPacket(pressed));
        }
        // Stored after the comparison, so the next tick compares against this tick's state.
        // ZiplineHandler's grab and stop checks read the same flag.
        ZiplineStateCapability.setPressed(player, pressed);
    }
}
