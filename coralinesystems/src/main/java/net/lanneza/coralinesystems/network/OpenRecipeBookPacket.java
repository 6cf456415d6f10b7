/*
 * Empty message marking that the recipe book was opened. Encoding writes nothing and decoding
 * reads nothing, so both sides agree on a body of zero length.
 */
package net.lanneza.coralinesystems.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server notice, sent when the recipe book opens. It carries no data.
 */
public class OpenRecipeBookPacket {

    public OpenRecipeBookPacket() {
    }

    public static void encode(OpenRecipeBookPacket pkt, FriendlyByteBuf buf) {
    }

    public static OpenRecipeBookPacket decode(FriendlyByteBuf buf) {
        // Returns a new, empty instance every time, since there is no field to fill.
        return new OpenRecipeBookPacket();
    }

    /**
     * The server keeps no recipe-book state of its own, so receiving the notice is all there is.
     */
    public static void handle(OpenRecipeBookPacket pkt, Supplier<NetworkEvent.Context> ctx) {
    }
}
