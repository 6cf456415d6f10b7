package net.lanneza.coralinesystems.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.lanneza.coralinesystems.quiver.QuiverContents;
import net.lanneza.coralinesystems.quiver.QuiverInventoryMenu;

/**
 * Sent from the client to the server to open or close the {@link QuiverInventoryMenu}.
 *
 * <p>The server performs three checks before opening the menu:</p>
 * <ol>
 *   <li>the player only has their own inventory menu open,</li>
 *   <li>the player wears a quiver ({@link QuiverContents#isWornBy}),</li>
 *   <li>the player is not in instant-build (Creative) mode.</li>
 * </ol>
 *
 * <p>When opening or closing, the item carried on the cursor is saved, cleared, and restored
 * afterwards on the then current menu.</p>
 */
public record QuiverInventoryPacket(boolean open) {

    public static void encode(QuiverInventoryPacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.open());
    }

    public static QuiverInventoryPacket decode(FriendlyByteBuf buf) {
        return new QuiverInventoryPacket(buf.readBoolean());
    }

    public static void handle(QuiverInventoryPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The sender is the player whose menu is opened or closed.
        ServerPlayer player = ctx.get().getSender();

        if (pkt.open()) {
            // Only open from the player's own inventory menu, while wearing a quiver and not in Creative
            if (player.f_36096_ == player.f_36095_
                    && QuiverContents.isWornBy(player)
                    && !player.m_150110_().f_35937_) {
                // The carried stack is cleared while the screen opens. Afterwards it is set on
                // whatever menu is current, which is the quiver menu if opening succeeded.
                ItemStack saved = player.f_36096_.m_142621_();
                player.f_36096_.m_142503_(ItemStack.f_41583_);
                NetworkHooks.openScreen(player, new SimpleMenuProvider(
                        (id, inv, p) -> new QuiverInventoryMenu(id, p),
                        Component.m_237115_("container.crafting")));
                player.f_36096_.m_142503_(saved);
            }
        } else {
            // Closing only acts when a quiver menu is open. Any other menu is left alone.
            if (player.f_36096_ instanceof QuiverInventoryMenu) {
                ItemStack saved = player.f_36096_.m_142621_();
                player.f_36096_.m_142503_(ItemStack.f_41583_);
                // The saved stack goes onto whichever menu is current once this close has run.
                player.m_9230_();
                player.f_36096_.m_142503_(saved);
            }
        }
    }
}
