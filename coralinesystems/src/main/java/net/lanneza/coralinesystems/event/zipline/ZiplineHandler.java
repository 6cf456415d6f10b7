/*
 * Runs a per-player ride state machine at the end of every player tick, on both sides. Each tick
 * it finds a rope at hand height and asks coraline$nextDirection whether to keep riding, start or
 * stop. The result goes into CLIENT_ZIPLINERS or SERVER_ZIPLINERS. A start plays the local loop on
 * the client or broadcasts on the server. A stop clears the entry, may demand a key release, and
 * broadcasts on the server. Only the client calls coraline$slide to set velocity; the server map
 * is used to decide when to send sound packets.
 */
package net.lanneza.coralinesystems.event.zipline;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mehvahdjukaar.supplementaries.reg.ModRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.lanneza.coralinesystems.network.ClientboundZiplineSoundPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Ziplining on Supplementaries ropes. A player holding the zipline key under a rope hangs from it
 * and slides along it, in the direction they faced when grabbing, until the rope ends or the key
 * is let go; then the key must be released before the next grab. The client moves its own player
 * and plays the self loop; the server tracks every player, from the key state each client sends in
 * ServerboundZiplineKeyPacket, and tells the others through ClientboundZiplineSoundPacket, which
 * drives their observer loops.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZiplineHandler {

    /** Client side: the local player while ziplining, with the direction of travel. */
    public static final Map<UUID, Direction> CLIENT_ZIPLINERS = new ConcurrentHashMap<>();
    /** Client side: other players heard ziplining; an observer loop runs for each. */
    public static final Set<UUID> coraline$clientObserverZiplines = ConcurrentHashMap.newKeySet();
    /**
     * Keyed by player UUID like the client map. An entry exists only between a start and a stop.
     */
    private static final Map<UUID, Direction> SERVER_ZIPLINERS = new ConcurrentHashMap<>();

    /**
     * Speeds are along the rope per tick: a ride runs at least 0.2, gains 0.03 each tick and is
     * capped at 0.8.
     */
    private static final double START_SPEED = 0.2;
    private static final double ACCELERATION = 0.03;
    private static final double MAX_SPEED = 0.8;
    /** The feet hang this far below the rope block, which keeps the raised hand on it. */
    private static final double HANG_OFFSET = 1.9;
    /**
     * Limits how far a single tick may pull the player up or down toward the hang height.
     */
    private static final double MAX_VERTICAL_CORRECTION = 0.5;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        boolean clientSide = player.m_9236_().m_5776_();
        // On the client only the local player is driven
        if (clientSide) {
            // Players failing m_7578_ are skipped, so key polling and sliding happen only for the
            // player this client drives.
            if (!player.m_7578_()) return;
            ZiplineClientHelper.coraline$pollZiplineKey(player);
        }

        Map<UUID, Direction> riders = clientSide ? CLIENT_ZIPLINERS : SERVER_ZIPLINERS;
        UUID id = player.m_20148_();
        Direction current = riders.get(id);
        BlockPos rope = coraline$findRope(player);
        // Comparing next with current decides the transition: null to non-null starts a ride,
        // non-null to null stops it, and equal values keep riding.
        Direction next = coraline$nextDirection(player, current, rope);

        if (next == null) {
            if (current != null) coraline$stop(player, riders, clientSide);
            return;
        }
        // Written on every riding tick. The direction stays fixed after the grab, because
        // coraline$nextDirection only ever returns current once a ride has begun.
        riders.put(id, next);
        if (current == null) coraline$start(player, clientSide);
        // The client owns its player's movement, so only that side moves it.
        if (clientSide) coraline$slide(player, next, rope);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        // Broadcasts only if the player was riding, so observers end their loop for a player who
        // disconnects mid-ride.
        if (SERVER_ZIPLINERS.remove(player.m_20148_()) != null) {
            coraline$broadcast(player, false);
        }
        ZiplineStateCapability.clear(player);
    }

    /** The rope block at the raised hand: two blocks above the feet, or one while still jumping up. */
    @Nullable
    private static BlockPos coraline$findRope(Player player) {
        BlockPos feet = player.m_20183_();
        // The two-block height is checked first, so when both heights hold rope the higher one is
        // used.
        if (coraline$isRope(player.m_9236_(), feet.m_6630_(2))) return feet.m_6630_(2);
        if (coraline$isRope(player.m_9236_(), feet.m_6630_(1))) return feet.m_6630_(1);
        return null;
    }

    private static boolean coraline$isRope(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60713_(ModRegistry.ROPE.get());
    }

    /** The direction to keep sliding in, or null when the player does not (or no longer) zipline. */
    @Nullable
    private static Direction coraline$nextDirection(Player player, @Nullable Direction current, @Nullable BlockPos rope) {
        if (rope == null || !ZiplineStateCapability.isPressed(player)) return null;
        if (player.m_20159_() || player.m_5833_() || player.m_150110_().f_35935_) return null;
        if (current == null) {
            // A grab needs a fresh press and a player off the ground.
            if (ZiplineStateCapability.coraline$needsRelease(player) || player.m_20096_()) return null;
            return Direction.m_122364_(player.m_146908_());
        }
        // The line ends once the player passes the middle of the last rope block.
        if (!coraline$isRope(player.m_9236_(), rope.m_121945_(current))) {
            // Example: a rope at x 10 and a direction whose m_122429_ is 1: a player at x 10.3
            // gives along -0.2 and keeps riding, while one at x 10.5 gives 0 and stops.
            double along = (player.m_20185_() - (rope.m_123341_() + 0.5)) * current.m_122429_()
                    + (player.m_20189_() - (rope.m_123343_() + 0.5)) * current.m_122431_();
            if (along >= 0.0) return null;
        }
        return current;
    }

    private static void coraline$start(Player player, boolean clientSide) {
        if (clientSide) {
            ZiplineClientHelper.coraline$playSelfLoop(player);
        } else {
            coraline$broadcast(player, true);
        }
    }

    private static void coraline$stop(Player player, Map<UUID, Direction> riders, boolean clientSide) {
        riders.remove(player.m_20148_());
        // Still holding the key at the end of the line: it has to be let go before the next grab.
        if (ZiplineStateCapability.isPressed(player)) {
            ZiplineStateCapability.coraline$requireRelease(player);
        }
        // The client only clears its own state; observers learn of the stop from the server's
        // broadcast.
        if (!clientSide) coraline$broadcast(player, false);
    }

    /**
     * Speeds the player up along the rope, hangs them under it and keeps them on its centre line.
     * Fall distance is cleared, since hanging is not falling.
     */
    private static void coraline$slide(Player player, Direction direction, BlockPos rope) {
        Vec3 motion = player.m_20184_();
        // The current velocity is projected onto the travel direction, so speed carried over from
        // the previous tick is kept and built on.
        double speed = motion.f_82479_ * direction.m_122429_() + motion.f_82481_ * direction.m_122431_();
        // Example: a projected 0.1 becomes max(0.1, 0.2) + 0.03 = 0.23; a projected 0.79 would
        // become 0.82, which is clamped to 0.8.
        speed = Mth.m_14008_(Math.max(speed, START_SPEED) + ACCELERATION, START_SPEED, MAX_SPEED);

        double targetY = rope.m_123342_() - HANG_OFFSET;
        // Example: a rope at y 70 gives a target of 68.1. A player at 69 gets dy -0.5, clamped
        // from -0.9; a player at 68.3 gets -0.2.
        double dy = Mth.m_14008_(targetY - player.m_20186_(), -MAX_VERTICAL_CORRECTION, MAX_VERTICAL_CORRECTION);
        // Pulls the player halfway to the rope's centre line on the other horizontal axis.
        double dx = direction.m_122429_() != 0 ? direction.m_122429_() * speed : (rope.m_123341_() + 0.5 - player.m_20185_()) * 0.5;
        double dz = direction.m_122431_() != 0 ? direction.m_122431_() * speed : (rope.m_123343_() + 0.5 - player.m_20189_()) * 0.5;

        player.m_20334_(dx, dy, dz);
        player.f_19789_ = 0.0F;
    }

    private static void coraline$broadcast(Player player, boolean ziplining) {
        // Only server players can be sent to, so a client-side Player returns without sending
        // anything.
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        // Recipients are the players tracking this one, plus the player themself; the client
        // helper ignores reports about its own player.
        CoralinePacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                new ClientboundZiplineSoundPacket(serverPlayer.m_20148_(), ziplining));
    }
}
