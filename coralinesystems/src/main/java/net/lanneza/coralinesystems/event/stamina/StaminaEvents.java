package net.lanneza.coralinesystems.event.stamina;

import java.util.HashMap;

import mod.adrenix.nostalgic.helper.gameplay.stamina.StaminaData;
import mod.adrenix.nostalgic.helper.gameplay.stamina.StaminaHelper;
import mod.adrenix.nostalgic.tweak.config.GameplayTweak;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.mixin.accessor.StaminaDataAccessor;
import net.lanneza.coralinesystems.registry.CoralineEffects;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StaminaEvents {

    // Mantiene lo stato del tick di ogni giocatore (per sapere se saltare o no)
    private static final HashMap<String, Boolean> SKIP_TICK = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, so each player is handled once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        // Ignora il client
        if (player.m_9236_().m_5776_()) return;

        // 1. Se il giocatore NON ha l'effetto "Persistence", non facciamo nulla qui.
        if (!player.m_21023_(CoralineEffects.PERSISTENCE.get())) {
            // Pulizia memoria
            SKIP_TICK.remove(player.m_20149_());
            // Dropping the entry restarts the alternation, so the first sprint tick after the
            // effect returns consumes.
            return;
        }

        // 2. Controllo Config (Stamina Sprint deve essere On)
        if (!GameplayTweak.STAMINA_SPRINT.get()) return;

        // 3. Controllo Movimento
        if (!player.m_20142_()) return; // Se non sprinta, non consumiamo.

        // 4. La Magia della Stamina Bar
        StaminaData data = StaminaHelper.get(player);
        // The cast throws unless StaminaData implements StaminaDataAccessor.
        StaminaDataAccessor accessor = (StaminaDataAccessor) data;

        // Se è già esausto, non c'è nulla da consumare.
        if (accessor.coraline$getIsExhausted()) return;

        // Consuma solo un tick su due (rende il consumo più lento)
        String uuid = player.m_20149_();
        // The flag flips on every consuming pass: false, true, false... so 20 sprint ticks add 10
        // to the timer. Ticks without sprinting return earlier and keep the flag as it was.
        boolean skip = SKIP_TICK.getOrDefault(uuid, false);
        SKIP_TICK.put(uuid, !skip);

        if (!skip) {
            int current = accessor.coraline$getTickTimer();
            // The timer is clamped at max: current 99, max 100 gives 100, and at 100 it stays 100.
            int max = accessor.coraline$getDurationInTicks();

            // Consuma
            accessor.coraline$setTickTimer(Math.min(current + 1, max));
        }
    }
}
