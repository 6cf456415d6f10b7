/*
 * Removes mob types that CoralineBannedMobs.isBanned flags at two points: FinalizeSpawn cancels
 * the spawn, and a join of any Mob cancels the join and calls m_146870_ on it.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.util.CoralineBannedMobs;

@Mod.EventBusSubscriber(modid = "coraline_systems")
public final class CoralineMobAnnihilator {

    private CoralineMobAnnihilator() {}

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Both handlers return early when the level's f_46443_ is set, so filtering happens only
        // where that flag is clear.
        if (event.getEntity().m_9236_().f_46443_) return;
        if (CoralineBannedMobs.isBanned(event.getEntity().m_6095_())) {
            event.setSpawnCancelled(true);
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.m_9236_().f_46443_) return;
        if (CoralineBannedMobs.isBanned(mob.m_6095_())) {
            event.setCanceled(true);
            mob.m_146870_();
        }
    }
}
