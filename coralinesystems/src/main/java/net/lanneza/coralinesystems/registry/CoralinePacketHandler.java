/*
 * Creates the single SimpleChannel that carries all of the mod's packets, binds each packet class
 * to a numeric id, a direction, its encode and decode methods and a handler, and offers thin send
 * helpers. register must run once before anything is sent, because the channel only knows the
 * classes it was given ids for. Server code reaches clients through the fog weather and sunshower
 * helpers, and client code reaches the server through sendToServer. All of them share the static
 * INSTANCE.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.lanneza.coralinesystems.CoralineSystems;
import net.lanneza.coralinesystems.network.CauldronSplashPacket;
import net.lanneza.coralinesystems.network.ClientboundSyncPlayerSkinPacket;
import net.lanneza.coralinesystems.network.ClientboundZiplineSoundPacket;
import net.lanneza.coralinesystems.network.FogWeatherPacket;
import net.lanneza.coralinesystems.network.OpenRecipeBookPacket;
import net.lanneza.coralinesystems.network.QuiverInventoryPacket;
import net.lanneza.coralinesystems.network.ServerboundNameTagPacket;
import net.lanneza.coralinesystems.network.ServerboundSelectSkinPacket;
import net.lanneza.coralinesystems.network.ServerboundZiplineKeyPacket;
import net.lanneza.coralinesystems.network.SunshowerPacket;

/**
 * The mod's one network channel. Client and server must run the same PROTOCOL_VERSION.
 */
public class CoralinePacketHandler {
    /**
     * This is both the version this side reports and the one it accepts. A peer reporting anything
     * else, say "2", fails the equals checks below and is refused at login.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The first predicate judges the server's version on the client, and the second judges the
     * client's version on the server. Both are plain equals, so a side without this channel, which
     * reports a marker string rather than "1", is refused too. The mod therefore has to be on both
     * ends.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            CoralineSystems.of("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Called once, from common setup. Ids follow the order below, so both sides must register the
     * same packets in the same order. Packets whose handler queues its own work and marks itself
     * handled run on the network thread; the others are run on the main thread for them.
     */
    public static void register() {
        // Post-increment hands out 0 to CauldronSplashPacket, 1 to
        // ClientboundSyncPlayerSkinPacket, and so on up to 9 for ServerboundZiplineKeyPacket.
        // Inserting a packet in the middle shifts every later id, so a build with a different
        // order would read one packet as another. Changing the order is a reason to change
        // PROTOCOL_VERSION.
        int id = 0;

        // Server to client
        INSTANCE.messageBuilder(CauldronSplashPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CauldronSplashPacket::encode)
                .decoder(CauldronSplashPacket::decode)
                .consumerMainThread(CauldronSplashPacket::handle)
                .add();
        // Network-thread handlers run alongside the game tick. Any world or player access inside
        // this handle therefore has to go through work queued on the context.
        INSTANCE.messageBuilder(ClientboundSyncPlayerSkinPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundSyncPlayerSkinPacket::encode)
                .decoder(ClientboundSyncPlayerSkinPacket::decode)
                .consumerNetworkThread(ClientboundSyncPlayerSkinPacket::handle)
                .add();
        INSTANCE.messageBuilder(ClientboundZiplineSoundPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundZiplineSoundPacket::encode)
                .decoder(ClientboundZiplineSoundPacket::decode)
                .consumerNetworkThread(ClientboundZiplineSoundPacket::handle)
                .add();
        INSTANCE.messageBuilder(FogWeatherPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(FogWeatherPacket::encode)
                .decoder(FogWeatherPacket::decode)
                .consumerMainThread(FogWeatherPacket::handle)
                .add();
        INSTANCE.messageBuilder(SunshowerPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SunshowerPacket::encode)
                .decoder(SunshowerPacket::decode)
                .consumerMainThread(SunshowerPacket::handle)
                .add();

        // Client to server
        INSTANCE.messageBuilder(QuiverInventoryPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(QuiverInventoryPacket::encode)
                .decoder(QuiverInventoryPacket::decode)
                .consumerMainThread(QuiverInventoryPacket::handle)
                .add();
        INSTANCE.messageBuilder(ServerboundNameTagPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ServerboundNameTagPacket::encode)
                .decoder(ServerboundNameTagPacket::decode)
                .consumerMainThread(ServerboundNameTagPacket::handle)
                .add();
        INSTANCE.messageBuilder(ServerboundSelectSkinPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ServerboundSelectSkinPacket::encode)
                .decoder(ServerboundSelectSkinPacket::decode)
                .consumerNetworkThread(ServerboundSelectSkinPacket::handle)
                .add();
        INSTANCE.messageBuilder(OpenRecipeBookPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(OpenRecipeBookPacket::encode)
                .decoder(OpenRecipeBookPacket::decode)
                .consumerMainThread(OpenRecipeBookPacket::handle)
                .add();
        INSTANCE.messageBuilder(ServerboundZiplineKeyPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ServerboundZiplineKeyPacket::encode)
                .decoder(ServerboundZiplineKeyPacket::decode)
                .consumerMainThread(ServerboundZiplineKeyPacket::handle)
                .add();
    }

    /**
     * This is client-side only, since it sends over the client's own connection. The class must be
     * registered as PLAY_TO_SERVER above.
     */
    public static void sendToServer(Object message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * ALL reaches every player connected to the server, in every dimension, so each client gets
     * the same packet.
     */
    public static void sendFogWeatherToAll(FogWeatherPacket packet) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), packet);
    }

    /**
     * Only the given player's connection receives the packet; the lambda just wraps the player the
     * caller already holds.
     */
    public static void sendFogWeatherToPlayer(FogWeatherPacket packet, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * Targets players the same way as the fog weather pair above, but for SunshowerPacket.
     */
    public static void sendSunshowerToAll(SunshowerPacket packet) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), packet);
    }

    public static void sendSunshowerToPlayer(SunshowerPacket packet, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
