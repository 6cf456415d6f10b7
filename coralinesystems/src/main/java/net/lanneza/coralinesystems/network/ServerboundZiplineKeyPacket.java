/*
 * Carries one boolean from client to server. encode writes it, decode reads it back into a new
 * packet, and handle copies it into the sender's zipline state through ZiplineStateCapability.
 */
package net.lanneza.coralinesystems.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.lanneza.coralinesystems.event.zipline.ZiplineStateCapability;

/**
 * Sent from a client each time its zipline key is pressed or let go, so that the server, which
 * decides who ziplines, holds the same key state for the sender.
 */
public class ServerboundZiplineKeyPacket {
    /**
     * True for a press, false for a release.
     */
    private final boolean pressed;

    public ServerboundZiplineKeyPacket(boolean pressed) {
        this.pressed = pressed;
    }

    public static void encode(ServerboundZiplineKeyPacket pkt, FriendlyByteBuf buf) {
        // Exactly one boolean is written, and decode must read that same single value.
        buf.writeBoolean(pkt.pressed);
    }

    public static ServerboundZiplineKeyPacket decode(FriendlyByteBuf buf) {
        return new ServerboundZiplineKeyPacket(buf.readBoolean());
    }

    /** Runs on the server thread; a null sender changes nothing. */
    public static void handle(ServerboundZiplineKeyPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer sender = ctx.get().getSender();
        if (sender != null) ZiplineStateCapability.setPressed(sender, pkt.pressed);
    }
}
