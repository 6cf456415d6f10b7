/*
 * Runs both a player's display name and tab-list name through
 * FounderNameColors.coraline$applyColor, keyed by the player's m_20148_(), so both handlers color
 * names the same way.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.util.FounderNameColors;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FounderPlayerNameHandler {

    @SubscribeEvent
    public static void coraline$onPlayerNameFormat(PlayerEvent.NameFormat event) {
        event.setDisplayname(FounderNameColors.coraline$applyColor(
                event.getEntity().m_20148_(), event.getDisplayname()));
    }

    @SubscribeEvent
    public static void coraline$onTabListNameFormat(PlayerEvent.TabListNameFormat event) {
        Player player = event.getEntity();
        Component name = event.getDisplayName();
        // The tab-list name in the event can be null; falling back to m_5446_() gives applyColor a
        // component, and the colored result then replaces it.
        if (name == null) name = player.m_5446_();
        event.setDisplayName(FounderNameColors.coraline$applyColor(player.m_20148_(), name));
    }
}
