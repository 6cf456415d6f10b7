/*
 * Server-to-client toggle for sunshower weather that copies its one flag into
 * SunshowerClientState.
 */
package net.lanneza.coralinesystems.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.lanneza.coralinesystems.client.weather.SunshowerClientState;

public record SunshowerPacket(boolean active) {

    public static void encode(SunshowerPacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.active);
    }

    public static SunshowerPacket decode(FriendlyByteBuf buf) {
        return new SunshowerPacket(buf.readBoolean());
    }

    public static void handle(SunshowerPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // Sets the static client flag straight from the handler, without queued work.
        SunshowerClientState.active = pkt.active;
    }
}
