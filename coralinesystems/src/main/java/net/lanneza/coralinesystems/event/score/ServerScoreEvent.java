package net.lanneza.coralinesystems.event.score;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.client.gui.score.ScoreManager;

@Mod.EventBusSubscriber(modid = "coraline_systems")
public class ServerScoreEvent {

    // Punto 1: 1 punto por bloque rotto
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Awards 1 per break event with no further check on the player.
        ScoreManager.awardScore(event.getPlayer(), 1);
    }

    // Punto 2: 1 punto por bloque piazzato
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Place events also come from non-player entities; only players score.
        if (event.getEntity() instanceof Player player) {
            ScoreManager.awardScore(player, 1);
        }
    }

    // Punto 3: 15 punti per ogni mob ucciso (mostri)
    @SubscribeEvent
    public static void onMobKill(LivingDeathEvent event) {
        // Controlla se l'entità che ha ucciso è un giocatore
        if (event.getSource().m_7639_() instanceof Player player) {
            // Controlla se la vittima è un "Monster" (Zombie, Scheletro, etc.)
            if (event.getEntity() instanceof Monster) {
                // One monster kill is worth fifteen placed or broken blocks.
                ScoreManager.awardScore(player, 15);
            }
        }
    }
}
