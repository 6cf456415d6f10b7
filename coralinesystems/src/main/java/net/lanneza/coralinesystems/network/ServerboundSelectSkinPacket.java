package net.lanneza.coralinesystems.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.lanneza.coralinesystems.client.entity.skin.PlayerSkinAttachments;
import net.lanneza.coralinesystems.client.entity.skin.SkinVariant;

/**
 * Serverbound packet used when the local player requests a new skin variant.
 *
 * <p>The server stores the selected variant for the sending player through
 * {@link PlayerSkinAttachments#setVariant}.
 *
 * <p><strong>Implementation notes</strong>:</p>
 * <ul>
 *     <li>Packet handling is enqueued on the server thread via {@code enqueueWork(...)}.</li>
 *     <li>The packet is marked as handled in all code paths.</li>
 * </ul>
 */
public class ServerboundSelectSkinPacket {

    private final SkinVariant variant;

    public ServerboundSelectSkinPacket(SkinVariant variant) {
        this.variant = variant;
    }

    public static void encode(ServerboundSelectSkinPacket packet, FriendlyByteBuf buf) {
        // The variant travels by id, so SkinVariant.fromId must recognise every id that toId
        // produces.
        buf.m_130070_(packet.variant.toId());
    }

    public static ServerboundSelectSkinPacket decode(FriendlyByteBuf buf) {
        return new ServerboundSelectSkinPacket(SkinVariant.fromId(buf.m_130277_()));
    }

    public static void handle(ServerboundSelectSkinPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();

        ctx.enqueueWork(() -> {
            // The sender is read inside the queued task. A null sender ends the task with nothing
            // changed.
            ServerPlayer sender = ctx.getSender();

            if (sender == null)
                return;

            // This runs on the server thread, because enqueueWork queued it there.
            PlayerSkinAttachments.setVariant(sender, packet.variant);
        });

        ctx.setPacketHandled(true);
    }
}
