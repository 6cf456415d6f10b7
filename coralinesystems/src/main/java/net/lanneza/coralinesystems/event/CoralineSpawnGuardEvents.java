/*
 * Vetoes natural spawns of CREATURE-category types by setting DENY on the placement check, for
 * either of two reasons. The first is a position below a per-dimension floor, unless the type is
 * in UNDERGROUND_SPAWN_WHITELIST. The second applies in dimensions where m_6042_().m_63967_() is
 * false: a time of day outside ticks 200 to 11999.
 */
package net.lanneza.coralinesystems.event;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.registry.CoralineTags;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoralineSpawnGuardEvents {

    private static final long DAY_LENGTH_TICKS = 24000L;
    private static final long SPAWN_WINDOW_START_TICK = 200L;
    private static final long SPAWN_WINDOW_END_TICK = 12000L;

    /**
     * Only Level.f_46428_ has a floor; other dimensions get Integer.MIN_VALUE, which no y value is
     * below.
     */
    private static final Map<ResourceKey<Level>, Integer> MIN_SPAWN_Y_BY_DIMENSION = Map.of(
            Level.f_46428_, 50
    );

    @SubscribeEvent
    public static void coraline$onSpawnPlacementCheck(MobSpawnEvent.SpawnPlacementCheck event) {
        if (event.getSpawnType() != MobSpawnType.NATURAL) return;
        if (event.getEntityType().m_20674_() != MobCategory.CREATURE) return;

        var level = event.getLevel();

        int minSpawnY = MIN_SPAWN_Y_BY_DIMENSION.getOrDefault(level.m_6018_().m_46472_(), Integer.MIN_VALUE);
        // Example: y 40 in that dimension is below 50, so a type outside the whitelist is denied
        // and the time check is skipped.
        if (event.getPos().m_123342_() < minSpawnY &&
                !event.getEntityType().m_204039_(CoralineTags.UNDERGROUND_SPAWN_WHITELIST)) {
            event.setResult(Event.Result.DENY);
            return;
        }

        if (!level.m_6042_().m_63967_()) {
            if (!coraline$isInSpawnWindow(level.m_8044_())) {
                event.setResult(Event.Result.DENY);
            }
        }
    }

    private static boolean coraline$isInSpawnWindow(long dayTime) {
        // dayTime 24500 gives 500 and passes, while 36000 gives 12000 and fails because the window
        // end is exclusive.
        long timeOfDay = dayTime % DAY_LENGTH_TICKS;
        return timeOfDay >= SPAWN_WINDOW_START_TICK && timeOfDay < SPAWN_WINDOW_END_TICK;
    }
}
