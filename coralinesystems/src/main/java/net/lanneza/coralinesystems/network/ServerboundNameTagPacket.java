/*
 * Lets a client rename the Coraline name tag held in one of its hands; the server filters the
 * requested name, then sets it as the stack's hover name or clears it. The name is capped at
 * MAX_NAME_LENGTH in the constructor, on the wire and again on decode.
 */
package net.lanneza.coralinesystems.network;

import java.util.function.Supplier;

import net.minecraft.SharedConstants;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.lanneza.coralinesystems.CoralineSystems;
import net.lanneza.coralinesystems.item.CoralineNameTagItem;

/**
 * Client-to-server packet that renames the {@link CoralineNameTagItem} held in the given hand.
 *
 * <p>An empty name clears the stack's custom hover name.
 */
public class ServerboundNameTagPacket {

    private final InteractionHand hand;
    private final String name;

    /**
     * Shared limit for the constructor cut, writeUtf and readUtf, so sender and reader agree.
     */
    public static final int MAX_NAME_LENGTH = 50;

    public ServerboundNameTagPacket(InteractionHand hand, String name) {
        this.hand = hand;
        // Cut the name to at most MAX_NAME_LENGTH characters
        this.name = name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) : name;
    }

    public static void encode(ServerboundNameTagPacket pkt, FriendlyByteBuf buf) {
        buf.m_130068_(pkt.hand);
        // The hand enum goes first, then the name, matching decode's read order.
        buf.m_130072_(pkt.name, MAX_NAME_LENGTH);
    }

    public static ServerboundNameTagPacket decode(FriendlyByteBuf buf) {
        InteractionHand hand = buf.m_130066_(InteractionHand.class);
        // readUtf with a maximum rejects a longer string, so an oversized name fails to decode.
        String name = buf.m_130136_(MAX_NAME_LENGTH);

        return new ServerboundNameTagPacket(hand, name);
    }

    public static void handle(ServerboundNameTagPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();

        // A packet with no sending server player has no stack to rename.
        if (player == null)
            return;

        ItemStack stack = player.m_21120_(pkt.hand);

        // Anything other than a CoralineNameTagItem in that hand is left untouched.
        if (!(stack.m_41720_() instanceof CoralineNameTagItem))
            return;

        // SharedConstants#m_136190_ strips invalid characters from the name, and the trim
        // removes leading and trailing whitespace
        String filtered = net.minecraft.SharedConstants.m_136190_(pkt.name).trim();
        // An unnamed stack counts as the empty name, so clearing an already unnamed tag plays no
        // sound.
        String oldName = stack.m_41788_() ? stack.m_41786_().getString() : "";

        if (filtered.isEmpty())
            stack.m_41787_();
        else
            stack.m_41714_(Component.m_237113_(filtered));

        // The sound plays only on a real change: renaming "Bob" to "  Bob " trims to "Bob" and
        // stays silent.
        if (!filtered.equals(oldName)) {
            player.m_9236_().m_6263_(
                    null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_144181_, SoundSource.PLAYERS, 1f, 1f);
        }

        // Logs at debug level with the filtered name actually applied.
        CoralineSystems.LOGGER.debug("NameTag renamed by {} to '{}'", player.m_6302_(), filtered);
    }

}
