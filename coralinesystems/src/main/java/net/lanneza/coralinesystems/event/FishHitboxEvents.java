/*
 * Rescales the hitbox of entity types tagged CoralineTags.FISH by
 * CoralineFishingTuning.FISH_HITBOX_SCALE each time Forge asks for an entity's size, and calls
 * m_6210_ on such entities as they join a level.
 */
package net.lanneza.coralinesystems.event;

import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.registry.CoralineTags;
import net.lanneza.coralinesystems.util.CoralineFishingTuning;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FishHitboxEvents {

    private FishHitboxEvents() {}

    @SubscribeEvent
    public static void onFishSize(EntityEvent.Size event) {
        if (event.getEntity().m_6095_().m_204039_(CoralineTags.FISH)) {
            // Multiplies the size already in the event, so a change made by an earlier handler is
            // scaled too; true is Forge's flag to update eye height as well.
            event.setNewSize(event.getNewSize().m_20388_(CoralineFishingTuning.FISH_HITBOX_SCALE), true);
        }
    }

    @SubscribeEvent
    public static void onFishJoin(EntityJoinLevelEvent event) {
        if (event.getEntity().m_6095_().m_204039_(CoralineTags.FISH)) {
            event.getEntity().m_6210_();
        }
    }
}
