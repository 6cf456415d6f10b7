/*
 * On the client only, replaces the content of each name tag rendered for a Player with
 * FounderNameColors.coraline$applyColor applied to that player's m_20148_() and the current
 * content; name tags of other entities are left alone.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.util.FounderNameColors;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class FounderNameTagHandler {

    @SubscribeEvent
    public static void coraline$onRenderNameTag(RenderNameTagEvent event) {
        if (event.getEntity() instanceof Player player) {
            event.setContent(FounderNameColors.coraline$applyColor(player.m_20148_(), event.getContent()));
        }
    }
}
