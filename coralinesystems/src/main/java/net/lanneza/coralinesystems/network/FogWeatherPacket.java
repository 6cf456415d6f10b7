/*
 * Server-to-client toggle for fog weather that copies its one flag into FogWeatherClientState.
 */
package net.lanneza.coralinesystems.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.lanneza.coralinesystems.client.weather.FogWeatherClientState;

public record FogWeatherPacket(boolean active) {

    public static void encode(FogWeatherPacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.active);
    }

    public static FogWeatherPacket decode(FriendlyByteBuf buf) {
        return new FogWeatherPacket(buf.readBoolean());
    }

    public static void handle(FogWeatherPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // Overwrites the static client flag from the handler directly, with no queued work.
        FogWeatherClientState.active = pkt.active;
    }
}
