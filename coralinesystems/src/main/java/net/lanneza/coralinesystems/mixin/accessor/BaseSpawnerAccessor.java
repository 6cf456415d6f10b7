package net.lanneza.coralinesystems.mixin.accessor;

import javax.annotation.Nullable;

import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.SpawnData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for {@link BaseSpawner}.
 *
 * <ul>
 *   <li>{@link #coraline$getNextSpawnData()} — reads {@code nextSpawnData},
 *       which may be {@code null}.</li>
 *   <li>{@link #coraline$getSpawnPotentials()} — provides the weighted mob list.</li>
 * </ul>
 */
@Mixin(BaseSpawner.class)
public interface BaseSpawnerAccessor {

    /**
     * Returns the spawn data prepared for the next spawn attempt.
     *
     * @return the next {@link SpawnData}, or {@code null}
     */
    @Nullable
    @Accessor("nextSpawnData")
    SpawnData coraline$getNextSpawnData();

    /**
     * Returns the weighted list of possible mobs this spawner can produce.
     *
     * @return the list of spawn-data entries with their relative weights
     */
    @Accessor("spawnPotentials")
    SimpleWeightedRandomList<SpawnData> coraline$getSpawnPotentials();
}
