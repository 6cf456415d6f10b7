/*
 * Reports to clients whether a given player is currently on a zipline, so the receiving client can
 * update that player's observed zipline state. The server builds it from a UUID and a flag, encode
 * writes them and decode reads them back, and handle queues handleClient on the main client
 * thread, which forwards both values to ZiplineClientHelper.
 */
package net.lanneza.coralinesystems.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.lanneza.coralinesystems.event.zipline.ZiplineClientHelper;

/**
 * Sent from the server to clients to report a player's zipline state.
 *
 * <p>The client handler is enqueued on the main client thread.</p>
 */
public class ClientboundZiplineSoundPacket {
    /**
     * Identifies the player the state belongs to, which need not be the receiving player.
     */
    private final UUID coraline$playerUuid;
    private final boolean coraline$ziplining;

    public ClientboundZiplineSoundPacket(UUID coraline$playerUuid, boolean coraline$ziplining) {
        this.coraline$playerUuid = coraline$playerUuid;
        this.coraline$ziplining  = coraline$ziplining;
    }

    /**
     * The UUID is written before the flag, the order decode reads them in.
     */
    public static void encode(ClientboundZiplineSoundPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.coraline$playerUuid);
        buf.writeBoolean(pkt.coraline$ziplining);
    }

    public static ClientboundZiplineSoundPacket decode(FriendlyByteBuf buf) {
        return new ClientboundZiplineSoundPacket(buf.m_130259_(), buf.readBoolean());
    }

    public static void handle(ClientboundZiplineSoundPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // DistExecutor keeps the ZiplineClientHelper call off dedicated servers.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleClient(pkt)));

        // Marked handled at once; the queued work runs later on the main thread.
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClient(ClientboundZiplineSoundPacket pkt) {
        ZiplineClientHelper.coraline$setObserverZipline(pkt.coraline$playerUuid, pkt.coraline$ziplining);
    }
}
