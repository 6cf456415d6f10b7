package net.lanneza.coralinesystems.client.entity.skin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.lanneza.coralinesystems.network.ClientboundSyncPlayerSkinPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

/**
 * No value restriction is set, so this subscriber is not limited to one Dist.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerSkinEventHandler {

    /** When a player joins, push their saved skin to themselves and everyone tracking them */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer entities are handled; the pattern variable provides the typed
        // reference.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Logout removes the entry, so this reads DEFAULT unless setVariant has run for this UUID
        // since the player's last logout.
        SkinVariant stored = PlayerSkinAttachments.getVariant(player);
        PlayerSkinAttachments.broadcastToTrackers(player, stored);
    }

    /** When a player logs out, remove their skin entry from the cache */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerSkinAttachments.remove(player);
        }
    }

    /** When a player starts tracking another, send them that player's stored skin */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Both the target and the observer must be ServerPlayer; other tracked entities have no
        // skin entry.
        if (!(event.getTarget() instanceof ServerPlayer trackedPlayer)) return;
        if (!(event.getEntity() instanceof ServerPlayer observer)) return;

        // DEFAULT is sent as well, so the observer's client always receives an explicit value for
        // this UUID.
        SkinVariant variant = PlayerSkinAttachments.getVariant(trackedPlayer);

        ClientboundSyncPlayerSkinPacket packet =
                new ClientboundSyncPlayerSkinPacket(trackedPlayer.m_20148_(), variant);

        // Send directly to the observer only (they just started tracking)
        CoralinePacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> observer), packet);
    }
}
