package net.lanneza.coralinesystems.client.entity.skin;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.network.ServerboundSelectSkinPacket;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;

/**
 * FORGE-bus client event subscriber handling skin sync.
 *
 * <p>Responsibilities:
 * <ol>
 *   <li>On client login: put the saved preference into the cache and
 *       send it to the server.</li>
 *   <li>On a client-side {@link LevelEvent.Unload}: remember the local player's
 *       cached skin, clear the whole cache, then re-add the local player's entry.</li>
 * </ol>
 *
 * Other players' entries are cleared on every client world unload.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientSkinEvents {

    /**
     * Holds only static event handlers and is never instantiated.
     */
    private ClientSkinEvents() {}

    /**
     * Fired when the local player connects to a server.
     *
     * <p>Behaviour:
     * <ol>
     *   <li>Reads the locally saved skin preference via
     *       {@link CoralineSkinConfig#getSelectedVariant()}.</li>
     *   <li>If it is not {@link SkinVariant#DEFAULT}, stores it in
     *       {@link ClientSkinOverrideCache} for the local player right away.</li>
     *   <li>Sends a {@link ServerboundSelectSkinPacket} with the preference to the server.</li>
     * </ol>
     */
    @SubscribeEvent
    public static void onLoggedIn(final ClientPlayerNetworkEvent.LoggingIn event) {
        // The saved preference goes to the server even when it is DEFAULT, so the server's copy is
        // replaced on every login.
        SkinVariant saved = CoralineSkinConfig.getSelectedVariant();

        // Warm the local cache before the server sync packet arrives
        if (saved != SkinVariant.DEFAULT) {
            // Only a non-DEFAULT preference is cached here. With DEFAULT, any existing entry for
            // this UUID is left as it is.
            var mc = Minecraft.m_91087_();
            // If f_91074_ is still null at this point, nothing is cached and the local entry waits
            // for the server's reply.
            if (mc.f_91074_ != null) {
                ClientSkinOverrideCache.put(mc.f_91074_.m_20148_(), saved);
            }
        }

        CoralinePacketHandler.sendToServer(new ServerboundSelectSkinPacket(saved));
    }

    /**
     * Fired whenever a world is unloaded; only client-side worlds are handled.
     *
     * <p>Keeps the local player's entry and discards all other entries.
     */
    @SubscribeEvent
    public static void onLevelUnload(final LevelEvent.Unload event) {
        // Returns early unless m_5776_ is true for the unloaded level. Any other unload leaves the
        // cache untouched.
        if (!event.getLevel().m_5776_()) return;

        var mc = Minecraft.m_91087_();
        // Capture local player's entry before clearing
        if (mc.f_91074_ != null) {
            // Read before clear(). Reading it afterwards would always give null and drop the local
            // entry.
            SkinVariant ours = ClientSkinOverrideCache.get(mc.f_91074_.m_20148_());
            ClientSkinOverrideCache.clear();
            // Re-seed the local player's entry
            if (ours != null) {
                ClientSkinOverrideCache.put(mc.f_91074_.m_20148_(), ours);
            }
        } else {
            // With no f_91074_ there is no UUID to keep, so every entry is discarded.
            ClientSkinOverrideCache.clear();
        }
    }
}
