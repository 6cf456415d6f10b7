package net.lanneza.coralinesystems.event;

import com.github.alexthe666.alexsmobs.entity.AMEntityRegistry;
import com.legacy.rediscovered.registry.RediscoveredDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Coraline: Systems — Common Forge Event Handlers
 * <p>
 * Responds to Forge-bus events that fire on both physical sides: living entity
 * target changes and mob spawn control.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoralineCommonForgeEvents {
    /**
     * Sound played when a spawner spawns a mob.
     */
    private static final SoundEvent SOUL_STEAL_SOUND = SoundEvent.m_262824_(
            java.util.Objects.requireNonNull(
                    net.minecraft.resources.ResourceLocation.m_214293_("gamma", "suspicious.soul_steal")));

    /**
     * Stops wolves in the Skylands dimension from targeting sheep.
     * Fires whenever a living entity is about to switch or acquire an attack target.
     * Non-Wolf entities and non-sheep targets are passed through without interference.
     *
     * <p><b>Dimension guard:</b> Only active in the Skylands dimension. Wolves
     * elsewhere retain their vanilla targeting behaviour.</p>
     *
     * @param event the Forge {@link LivingChangeTargetEvent} fired before a new target is set
     */
    @SubscribeEvent
    public static void onWolfChangeTarget(LivingChangeTargetEvent event) {
        // The cheap type checks come before the dimension lookup.
        if (!(event.getEntity() instanceof Wolf wolf)) {
            return;
        }
        // When the target is being cleared, the new target is null and fails this test, so
        // clearing a target is never blocked.
        if (!(event.getNewTarget() instanceof Sheep)) {
            return;
        }
        // Only apply inside the Skylands dimension
        if (!wolf.m_9236_().m_46472_().equals(RediscoveredDimensions.skylandsKey())) {
            return;
        }
        // Cancelling stops the switch, so the wolf keeps whatever target it had before.
        event.setCanceled(true);
    }

    /**
     * Plays the "soul steal" sound at the position of every spawner-spawned mob.
     *
     * <p><b>Scoping:</b> {@link MobSpawnType#SPAWNER} only — all other spawn types
     * are unaffected. Skipped when the level is client-side.</p>
     *
     * @param event the Forge spawn-finalize event
     */
    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // The spawn type is checked first because this event fires for every finalised mob spawn.
        if (event.getSpawnType() != MobSpawnType.SPAWNER){
            return;
        }
        final ServerLevelAccessor level = event.getLevel();
        // The sound is only issued from the server-side level; client-side instances return here.
        if (level.m_5776_()) {
            return;
        }

        // The random draws come from the level, not the mob. With a draw of 0.5, the volume is
        // 0.95 and the pitch 0.9. SoundSource.PLAYERS puts the sound under the players volume
        // slider.
        final RandomSource random = level.m_213780_();

        // One-shot sound at the spawn position, with volume 0.9–1.0 and pitch 0.7–1.1.
        level.m_6018_().m_6263_(
            null,
            event.getX(),
            event.getY(),
            event.getZ(),
            SOUL_STEAL_SOUND,
            SoundSource.PLAYERS,
            0.9F + random.m_188501_() * 0.1F,
            0.7F + random.m_188501_() * 0.4F
        );
    }

    /**
     * Restricts Comb Jelly spawns: spawner and spawn egg spawns are always allowed,
     * any other spawn is only allowed where both the position and the block above
     * it are water.
     */
    @SubscribeEvent
    public static void onCombJellySpawnCheck(MobSpawnEvent.SpawnPlacementCheck event) {
        //this event triggers on essentially any mob. Check if it is a mob we are looking for.
        if (event.getEntityType() != AMEntityRegistry.COMB_JELLY.get()) {
            return;
        }
        //Get info from the event
        final ServerLevelAccessor level = event.getLevel();
        final BlockPos pos = event.getPos();
        final MobSpawnType reason = event.getSpawnType();
        // Spawner and spawn egg placements skip the water test entirely. ALLOW also overrides the
        // default placement rule for them.
        if (reason == MobSpawnType.SPAWNER || reason == MobSpawnType.SPAWN_EGG) {
            event.setResult(Event.Result.ALLOW);
            return;
        }
        //only allow if the position and the block above it are both water
        final boolean bothWater = level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_6425_(pos.m_7494_()).m_205070_(FluidTags.f_13131_);

        // An explicit DENY blocks every other spawn type out of water. ALLOW in water overrides
        // the default rule, so a water block under air gives DENY.
        event.setResult(bothWater ? Event.Result.ALLOW : Event.Result.DENY);
    }
    /**
     * Helper to check if a 2x2 square of saplings sits at the given offset from a position.
     *
     * @param level   the level to query
     * @param pos     the base position
     * @param xOffset the X offset of one corner of the 2x2 from {@code pos}
     * @param zOffset the Z offset of one corner of the 2x2 from {@code pos}
     * @return true only if all four blocks in the square are the sapling block
     */
    private static boolean isSquareOfSaplings(LevelAccessor level, BlockPos pos, int xOffset, int zOffset) {
        // Returns true only if all four blocks in the 2x2 square are the sapling block
        return level.m_8055_(pos.m_7918_(xOffset, 0, zOffset)).m_60713_(Blocks.f_50751_)  // (0, 0)
            && level.m_8055_(pos.m_7918_(xOffset + 1, 0, zOffset)).m_60713_(Blocks.f_50751_) // (1, 0)
            && level.m_8055_(pos.m_7918_(xOffset, 0, zOffset + 1)).m_60713_(Blocks.f_50751_) // (0, 1)
            && level.m_8055_(pos.m_7918_(xOffset + 1, 0, zOffset + 1)).m_60713_(Blocks.f_50751_); // (1, 1)
    }
}
