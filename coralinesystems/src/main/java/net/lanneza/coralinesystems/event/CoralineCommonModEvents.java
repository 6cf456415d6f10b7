/*
 * Registers attribute sets and spawn-placement rules for entity types on the mod event bus.
 * onEntityAttributeCreation pairs each of six IsotopicEntities types with the result of its
 * class's createAttributes().m_22265_(). onSpawnPlacementRegister gives sixteen entity types a
 * placement type, the MOTION_BLOCKING_NO_LEAVES heightmap and a predicate. These types are a mix
 * of this mod's own, EntityType constants and types from other mods' registries. Every
 * registration uses Operation.REPLACE, so each predicate takes the place of the rule the type
 * already had instead of being combined with it.
 */
package net.lanneza.coralinesystems.event;

import com.github.alexthe666.alexsmobs.entity.AMEntityRegistry;
import com.github.alexthe666.alexsmobs.entity.EntityCockroach;
import com.github.alexthe666.alexsmobs.misc.AMTagRegistry;
import com.legacy.rediscovered.registry.RediscoveredEntityTypes;
import com.teamabnormals.upgrade_aquatic.core.registry.UAEntityTypes;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.entity.BrumeEntity;
import net.lanneza.coralinesystems.entity.CryptidEntity;
import net.lanneza.coralinesystems.entity.HelperEntity;
import net.lanneza.coralinesystems.entity.MonsterEntity;
import net.lanneza.coralinesystems.entity.OrbEntity;
import net.lanneza.coralinesystems.entity.StarEntity;
import net.lanneza.coralinesystems.registry.CoralineTags;
import net.lanneza.coralinesystems.registry.IsotopicEntities;

/**
 * Listens on the MOD bus because both events handled here are fired there during mod loading, not
 * on the game bus.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CoralineCommonModEvents {

    /**
     * Light threshold for the f_243976_ rule; the check is strictly greater, so a level of 8 fails
     * and 9 passes.
     */
    private static final int CAMEL_MIN_SPAWN_LIGHT = 8;

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Each put hands Forge the attribute set for one type; m_22265_ turns the createAttributes
        // result into the value put takes, so a type left out here gets no attributes from this
        // handler.
        event.put(IsotopicEntities.ORB.get(), OrbEntity.createAttributes().m_22265_());
        event.put(IsotopicEntities.BRUME.get(), BrumeEntity.createAttributes().m_22265_());
        event.put(IsotopicEntities.HELPER.get(), HelperEntity.createAttributes().m_22265_());
        event.put(IsotopicEntities.MONSTER.get(), MonsterEntity.createAttributes().m_22265_());
        event.put(IsotopicEntities.CRYPTID.get(), CryptidEntity.createAttributes().m_22265_());
        event.put(IsotopicEntities.STAR.get(), StarEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
        // The lambda ignores its own type argument and passes EntityType.f_20531_ to
        // ZombifiedPiglin.m_219173_, so ZOMBIE_PIGMAN is judged by the rule written for that other
        // type.
        event.register(
                RediscoveredEntityTypes.ZOMBIE_PIGMAN,
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) ->
                        ZombifiedPiglin.m_219173_(EntityType.f_20531_, level, spawnType, pos, random),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                AMEntityRegistry.COCKROACH.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> {
                    // When the state at pos.m_7495_() is Blocks.f_50134_, spawner spawns always
                    // pass and other spawn types pass only if m_60643_ on that state allows this
                    // type; on any other block the result of EntityCockroach.canCockroachSpawn is
                    // returned unchanged.
                    BlockState below = level.m_8055_(pos.m_7495_());
                    if (below.m_60713_(Blocks.f_50134_)) {
                        return spawnType == MobSpawnType.SPAWNER
                                || below.m_60643_(level, pos.m_7495_(), entityType);
                    }
                    return EntityCockroach.canCockroachSpawn(entityType, level, spawnType, pos, random);
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        // Shares Monster::m_219013_ with IsotopicEntities.MONSTER further down, so both types
        // follow the same Monster rule.
        event.register(
                EntityType.f_20491_,
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                UAEntityTypes.GOOSE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::m_218104_,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                EntityType.f_243976_,
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> {
                    // Both must hold: the state at pos.m_7495_() is in
                    // CoralineTags.CAMEL_SPAWNABLE_ON, and m_45524_(pos, 0) exceeds
                    // CAMEL_MIN_SPAWN_LIGHT; spawnType and random are not read, so spawners and
                    // natural spawns face the same test.
                    boolean onSand = level.m_8055_(pos.m_7495_()).m_204336_(CoralineTags.CAMEL_SPAWNABLE_ON);
                    boolean brightEnough = level.m_45524_(pos, 0) > CAMEL_MIN_SPAWN_LIGHT;
                    return onSand && brightEnough;
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        // Only the tag on the state at pos.m_7495_() decides; the same BlockTags.f_184228_ test is
        // registered again for TASMANIAN_DEVIL.
        event.register(
                EntityType.f_20507_,
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        // Uses IN_WATER placement, and the predicate reads the fluid at pos itself rather than
        // below it, passing only when that fluid is in FluidTags.f_13131_.
        event.register(
                EntityType.f_147039_,
                SpawnPlacements.Type.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        level.m_6425_(pos).m_205070_(FluidTags.f_13131_),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                AMEntityRegistry.GORILLA.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) -> {
                    // Membership in AMTagRegistry.GORILLA_SPAWNS or the exact block
                    // Blocks.f_50440_ at pos.m_7495_() is enough on its own.
                    BlockState state = level.m_8055_(pos.m_7495_());
                    return state.m_204336_(AMTagRegistry.GORILLA_SPAWNS)
                            || state.m_60713_(Blocks.f_50440_);
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                AMEntityRegistry.TASMANIAN_DEVIL.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        // ORB and STAR use NO_RESTRICTIONS, so the placement type adds no ground or water
        // requirement and their own check methods carry the whole decision.
        event.register(
                IsotopicEntities.ORB.get(),
                SpawnPlacements.Type.NO_RESTRICTIONS,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                OrbEntity::checkOrbSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                IsotopicEntities.STAR.get(),
                SpawnPlacements.Type.NO_RESTRICTIONS,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                StarEntity::checkStarSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        // HELPER, BRUME and CRYPTID keep ON_GROUND and delegate to static check methods on their
        // entity classes.
        event.register(
                IsotopicEntities.HELPER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                HelperEntity::checkHelperSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                IsotopicEntities.MONSTER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                IsotopicEntities.BRUME.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BrumeEntity::checkBrumeSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        event.register(
                IsotopicEntities.CRYPTID.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CryptidEntity::checkCryptidSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        // Tests BlockTags.f_184231_ on the state at pos.m_7495_(), a different tag from the
        // f_184228_ rules above.
        event.register(
                EntityType.f_20504_,
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, level, spawnType, pos, random) ->
                        level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184231_),
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }
}
