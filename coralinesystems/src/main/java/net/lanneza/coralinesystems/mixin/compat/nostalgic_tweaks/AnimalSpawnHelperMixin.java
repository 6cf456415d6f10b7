/*
 * Caches AnimalSpawnHelper's configured spawn list in static volatile fields and cuts down the
 * work its spawn ticks do. The tickLevel head is the only writer. It refreshes the list snapshot,
 * the String[] copy and the resolved EntityType set, then sets the ready flag. isInList, the
 * tickChunk skip check and the toArray redirect only read these fields. Because the fields are
 * static, every level shares one cache.
 */
package net.lanneza.coralinesystems.mixin.compat.nostalgic_tweaks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntFunction;
import java.util.stream.Stream;

import mod.adrenix.nostalgic.helper.gameplay.AnimalSpawnHelper;
import mod.adrenix.nostalgic.tweak.config.GameplayTweak;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Pseudo-mixin against NT's AnimalSpawnHelper spawn-gate path:
//
//   1. HEAD of tickLevel: rebuild a cached Set<EntityType<?>> and a cached
//      String[] of the spawn list. Same set across calls -> skip rebuild.
//   2. HEAD of isInList: once the cache is ready, short-circuit to
//      Set.contains(entityType).
//   3. tickLevel getAllEntities() redirect: collect the animals within
//      POLL_RADIUS_CHUNKS chunks of each player and dedupe them by entity id.
//   4. HEAD of tickChunk: skip the chunk when the spawn list is empty.
//      Redirect the Stream toArray call in tickChunk with the cached String[]
//      of spawn tokens.
//   5. WrapOperation around isSpawnPositionOk checks the position built from
//      the x/y/z locals.
@Pseudo
@Mixin(value = AnimalSpawnHelper.class, remap = false)
public abstract class AnimalSpawnHelperMixin {

    /**
     * The radius is counted from the player's chunk, so each box spans 2*8+1 = 17 chunks, or 272
     * blocks, on both horizontal axes.
     */
    @Unique
    private static final int POLL_RADIUS_CHUNKS = 8;

    /**
     * Resolved from the list tokens, leaving out ids that fail to parse or have no registry entry,
     * so it can hold fewer entries than the array.
     */
    @Unique
    private static volatile Set<EntityType<?>> coraline$spawnTypes = Set.of();
    /**
     * Private copy of the last list seen, compared by content to decide whether a rebuild is
     * needed.
     */
    @Unique
    private static volatile Set<String> coraline$lastSpawnList = Set.of();
    /**
     * Starts empty, so every tickChunk call is cancelled until the first rebuild fills it, and
     * again whenever the configured list is empty.
     */
    @Unique
    private static volatile String[] coraline$spawnArray = new String[0];
    /**
     * Written last in a rebuild; since the fields are volatile, a reader that sees true also sees
     * the type set written before it.
     */
    @Unique
    private static volatile boolean coraline$cacheReady = false;

    @Inject(
        method = "isInList",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void coraline$cachedIsInList(EntityType<?> type,
                                                CallbackInfoReturnable<Boolean> cir) {
        // Before the first rebuild, the original list check runs.
        if (!coraline$cacheReady) return;
        cir.setReturnValue(coraline$spawnTypes.contains(type));
    }

    @Inject(
        method = "tickLevel",
        at = @At("HEAD")
    )
    private static void coraline$rebuildCaches(ServerLevel serverLevel,
                                               boolean spawnFriendlies,
                                               CallbackInfo ci) {
        // With spawnFriendlies false nothing is refreshed, and the previous cache stays in use.
        if (!spawnFriendlies) return;

        Set<String> currentList = GameplayTweak.OLD_ANIMAL_SPAWN_LIST.get().getSet();
        if (coraline$cacheReady && currentList.equals(coraline$lastSpawnList)) return;

        coraline$lastSpawnList = new HashSet<>(currentList);
        coraline$spawnArray = currentList.toArray(String[]::new);

        Set<EntityType<?>> types = new HashSet<>(currentList.size());
        for (String token : currentList) {
            // Tokens for which m_135820_ returns null are skipped; ids with no registry entry add
            // nothing, because the lookup's Optional is empty.
            ResourceLocation id = ResourceLocation.m_135820_(token);
            if (id == null) continue;
            BuiltInRegistries.f_256780_.m_6612_(id).ifPresent(types::add);
        }
        // Assigned only after the loop finishes, so readers see either the old set or the complete
        // new one.
        coraline$spawnTypes = types;
        coraline$cacheReady = true;
    }

    @Redirect(
        method = "tickLevel",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/server/level/ServerLevel;getAllEntities()Ljava/lang/Iterable;",
            remap = true),
        remap = false
    )
    private static Iterable<Entity> coraline$getPolledAnimals(ServerLevel level) {
        // Keyed by m_19879_, so an animal inside the boxes of two nearby players is returned once.
        IntOpenHashSet seen = new IntOpenHashSet();
        List<Entity> out = new ArrayList<>();
        for (ServerPlayer player : level.m_6907_()) {
            // Flooring the division by 16 gives the chunk index and rounds negatives down: x = -1
            // gives floor(-0.0625) = -1, not 0.
            int cx = Mth.m_14107_(player.m_20185_() / 16.0);
            int cz = Mth.m_14107_(player.m_20189_() / 16.0);
            // For a player at x = 40, cx = 2, so the box runs from (2-8)*16 = -96 to (2+8+1)*16 =
            // 176, where the +1 covers the far edge of the last chunk; vertically it runs from
            // m_141937_ to m_151558_.
            AABB box = new AABB(
                (cx - POLL_RADIUS_CHUNKS) * 16.0,
                level.m_141937_(),
                (cz - POLL_RADIUS_CHUNKS) * 16.0,
                (cx + POLL_RADIUS_CHUNKS + 1) * 16.0,
                level.m_151558_(),
                (cz + POLL_RADIUS_CHUNKS + 1) * 16.0
            );
            // Only Animal instances are gathered, and with no players the redirect returns an
            // empty list.
            for (Animal animal : level.m_45976_(Animal.class, box)) {
                if (seen.add(animal.m_19879_())) out.add(animal);
            }
        }
        return out;
    }

    @Inject(
        method = "tickChunk",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void coraline$skipWhenSpawnListEmpty(LevelChunk chunk,
                                                        ServerLevel level,
                                                        boolean spawnFriendlies,
                                                        CallbackInfo ci) {
        // Checks the array rather than the ready flag, so an empty configured list also stops
        // chunk ticks.
        if (coraline$spawnArray.length == 0) ci.cancel();
    }

    @Redirect(
        method = "tickChunk",
        at = @At(value = "INVOKE",
            target = "Ljava/util/stream/Stream;toArray(Ljava/util/function/IntFunction;)[Ljava/lang/Object;"),
        require = 0
    )
    private static Object[] coraline$useCachedSpawnArray(Stream<?> stream,
                                                         IntFunction<Object[]> gen) {
        // Ignores the stream and generator and hands back the same cached array instance on every
        // call; require = 0 lets the mixin load even if no toArray call matches.
        return coraline$spawnArray;
    }

    @SuppressWarnings("MixinAnnotationTarget")
    @WrapOperation(
        method = "tickChunk",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/NaturalSpawner;isSpawnPositionOk("
                + "Lnet/minecraft/world/entity/SpawnPlacements$Type;"
                + "Lnet/minecraft/world/level/LevelReader;"
                + "Lnet/minecraft/core/BlockPos;"
                + "Lnet/minecraft/world/entity/EntityType;)Z",
            remap = true),
        remap = false,
        require = 0
    )
    private static boolean coraline$checkJitteredPosition(SpawnPlacements.Type placementType,
                                                          LevelReader level,
                                                          BlockPos strictPos,
                                                          EntityType<?> type,
                                                          Operation<Boolean> original,
                                                          @Local(name = "x") int x,
                                                          @Local(name = "y") int y,
                                                          @Local(name = "z") int z) {
        // Checks the position built from the x/y/z locals instead of strictPos.
        return original.call(placementType, level, new BlockPos(x, y, z), type);
    }
}
