package net.lanneza.coralinesystems.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.lanneza.coralinesystems.client.entity.skin.ClientSkinOverrideCache;
import net.lanneza.coralinesystems.client.entity.skin.SkinVariant;

/**
 * Server-to-client packet that syncs one player's active skin selection.
 *
 * <p>The packet stores both:
 * <ul>
 *     <li>the player UUID for cache keying,</li>
 *     <li>the selected {@link SkinVariant} id for texture/model resolution.</li>
 * </ul>
 *
 * <p><strong>Implementation notes</strong>:</p>
 * <ul>
 *     <li>Handling occurs on the main client thread via {@code enqueueWork(...)}.</li>
 *     <li>Cache updates always directly set the new variant value.</li>
 * </ul>
 */
public class ClientboundSyncPlayerSkinPacket {

    /**
     * The UUID is the client cache key. The variant travels as its id.
     */
    private final UUID playerUuid;
    private final SkinVariant variant;

    public ClientboundSyncPlayerSkinPacket(UUID playerUuid, SkinVariant variant) {
        this.playerUuid = playerUuid;
        this.variant = variant;
    }

    /**
     * Serializes one player-skin sync payload into the network buffer.
     *
     * @param packet sync payload
     * @param buf destination buffer
     */
    public static void encode(ClientboundSyncPlayerSkinPacket packet, FriendlyByteBuf buf) {
        // UUID first, then variant id. decode reads them in the same order.
        buf.m_130077_(packet.playerUuid);
        buf.m_130070_(packet.variant.toId());
    }

    /**
     * Deserializes one player-skin sync payload.
     *
     * @param buf source buffer
     * @return decoded packet
     */
    public static ClientboundSyncPlayerSkinPacket decode(FriendlyByteBuf buf) {
        // SkinVariant.fromId must accept every id that toId produces, so both sides need the same
        // set of variants.
        return new ClientboundSyncPlayerSkinPacket(buf.m_130259_(), SkinVariant.fromId(buf.m_130277_()));
    }

    /**
     * Applies the synced skin to the client cache, enqueued on the main thread and run only on the client.
     *
     * @param packet sync payload
     * @param ctxSupplier packet handling context
     */
    public static void handle(ClientboundSyncPlayerSkinPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();

        // enqueueWork moves the cache write onto the main thread. DistExecutor keeps the
        // client-only call from loading on a server.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleClient(packet)));

        // The packet is marked handled right away, before the queued work has run.
        ctx.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClient(ClientboundSyncPlayerSkinPacket packet) {
        ClientSkinOverrideCache.put(packet.playerUuid, packet.variant);
    }
}
