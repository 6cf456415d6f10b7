// Stand-in for Nostalgic Tweaks: mod.adrenix.nostalgic.helper.gameplay.AnimalSpawnHelper.
package mod.adrenix.nostalgic.helper.gameplay;

import mod.adrenix.nostalgic.tweak.config.GameplayTweak;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class AnimalSpawnHelper {
    private static int animalCount;
    public static boolean isInList(EntityType<?> type) {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(type);
        return id != null && GameplayTweak.OLD_ANIMAL_SPAWN_LIST.get().getSet().contains(id.toString());
    }
    public static void tickLevel(ServerLevel level, boolean spawnFriendlies) {
        if (!spawnFriendlies || !GameplayTweak.OLD_ANIMAL_SPAWNING.get()) return;
        int count = 0;
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof Animal && isInList(entity.m_6095_())) count++;
        }
        animalCount = count;
    }
    public static void tickChunk(LevelChunk chunk, ServerLevel level, boolean spawnFriendlies) {
        if (!spawnFriendlies || !GameplayTweak.OLD_ANIMAL_SPAWNING.get()) return;
        String[] types = GameplayTweak.OLD_ANIMAL_SPAWN_LIST.get().getSet().stream().toArray(String[]::new);
        if (types.length == 0 || animalCount >= 10 * Math.max(1, level.m_6907_().size())) return;
        RandomSource random = level.m_213780_();
        EntityType<?> type = BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(types[random.m_188503_(types.length)]));
        if (type == null) return;
        ChunkPos chunkPos = chunk.m_7697_();
        int x = chunkPos.m_45604_() + random.m_188503_(16);
        int z = chunkPos.m_45605_() + random.m_188503_(16);
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
        if (!NaturalSpawner.m_47051_(SpawnPlacements.getPlacementType(type), level, new BlockPos(x, y, z), type)) return;
        Entity entity = type.m_20615_(level);
        if (entity == null) return;
        entity.m_20219_(new Vec3(x + 0.5D, y, z + 0.5D));
        entity.m_146922_(random.m_188501_() * 360.0F);
        level.m_7967_(entity);
        animalCount++;
    }
}
