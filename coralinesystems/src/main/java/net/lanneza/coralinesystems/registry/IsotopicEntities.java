/*
 * Declares every entity type the mod adds, one RegistryObject per type, in a DeferredRegister that
 * register hooks to the mod bus. Each type sets its spawn category, hitbox width and height, and
 * tracking range, plus an update interval for projectiles. The builders run only when the registry
 * event fires, so constructors such as OrbEntity::new are not touched at class load. STAR is
 * AMBIENT, so it counts against the ambient cap, as bats do, rather than the monster cap. ORB
 * takes a 1-by-1 box. OBSIDIAN_BOAT uses the vanilla boat's 1.375-by-0.5625 box and 10-chunk
 * range.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.CoralineSystems;
import net.lanneza.coralinesystems.entity.BrumeEntity;
import net.lanneza.coralinesystems.entity.CryptidEntity;
import net.lanneza.coralinesystems.entity.HelperEntity;
import net.lanneza.coralinesystems.entity.MonsterEntity;
import net.lanneza.coralinesystems.entity.ObsidianBoatEntity;
import net.lanneza.coralinesystems.entity.OrbEntity;
import net.lanneza.coralinesystems.entity.OrbPulseEntity;
import net.lanneza.coralinesystems.entity.StarEntity;
import net.lanneza.coralinesystems.entity.projectile.ThrownCaimanEgg;
import net.lanneza.coralinesystems.entity.projectile.ThrownDimensionalShard;
import net.lanneza.coralinesystems.entity.projectile.ThrownPlatypusEgg;
import net.lanneza.coralinesystems.entity.projectile.ThrownStick;
import net.lanneza.coralinesystems.entity.projectile.ThrownTurtleEgg;

/**
 * Entity types. Mobs get their attributes and spawn rules in CoralineCommonModEvents.
 */
public class IsotopicEntities {
    /**
     * Declared before the entity fields, which call register on it while the class initializes.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "coraline_systems");

    /**
     * Mobs are seen from as far as vanilla monsters (8 chunks).
     */
    private static final int MOB_TRACKING_RANGE = 8;

    // -- Mobs. None is CREATURE: CoralineSpawnGuardEvents keeps natural creature spawns to the day.
    public static final RegistryObject<EntityType<OrbEntity>> ORB = ENTITY_TYPES.register("orb",
            () -> EntityType.Builder.m_20704_(OrbEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0F, 1.0F).m_20702_(MOB_TRACKING_RANGE).m_20712_(id("orb")));

    /**
     * Sized to the two crossed 1.1-block quads StarRenderer draws 0.6 above its feet.
     */
    public static final RegistryObject<EntityType<StarEntity>> STAR = ENTITY_TYPES.register("star",
            () -> EntityType.Builder.m_20704_(StarEntity::new, MobCategory.AMBIENT)
                    .m_20699_(1.0F, 1.2F).m_20702_(MOB_TRACKING_RANGE).m_20712_(id("star")));

    /**
     * Brume and Cryptid use 0.6 by 1.95, the vanilla zombie's box. With a tracking range of 8
     * chunks, clients see them out to 8 × 16 = 128 blocks.
     */
    public static final RegistryObject<EntityType<BrumeEntity>> BRUME = ENTITY_TYPES.register("brume",
            () -> EntityType.Builder.m_20704_(BrumeEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F).m_20702_(MOB_TRACKING_RANGE).m_20712_(id("brume")));

    // Helper and Monster are drawn with the player model, so they take a player's size.
    public static final RegistryObject<EntityType<HelperEntity>> HELPER = ENTITY_TYPES.register("helper",
            () -> EntityType.Builder.m_20704_(HelperEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F).m_20702_(MOB_TRACKING_RANGE).m_20712_(id("helper")));

    public static final RegistryObject<EntityType<MonsterEntity>> MONSTER = ENTITY_TYPES.register("monster",
            () -> EntityType.Builder.<MonsterEntity>m_20704_(MonsterEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F).m_20702_(MOB_TRACKING_RANGE).m_20712_(id("monster")));

    public static final RegistryObject<EntityType<CryptidEntity>> CRYPTID = ENTITY_TYPES.register("cryptid",
            () -> EntityType.Builder.m_20704_(CryptidEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F).m_20702_(MOB_TRACKING_RANGE).m_20712_(id("cryptid")));

    // -- Vehicles
    public static final RegistryObject<EntityType<ObsidianBoatEntity>> OBSIDIAN_BOAT = ENTITY_TYPES.register("obsidian_boat",
            () -> EntityType.Builder.<ObsidianBoatEntity>m_20704_(ObsidianBoatEntity::new, MobCategory.MISC)
                    .m_20699_(1.375F, 0.5625F).m_20702_(10).m_20712_(id("obsidian_boat")));

    // -- Projectiles, sized and synced like their vanilla kin (small fireball, egg)
    public static final RegistryObject<EntityType<OrbPulseEntity>> ORB_PULSE = ENTITY_TYPES.register("orb_pulse",
            () -> EntityType.Builder.<OrbPulseEntity>m_20704_(OrbPulseEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F).m_20702_(4).m_20717_(10).m_20712_(id("orb_pulse")));

    /**
     * Every thrown projectile shares the same 0.25 box, a 4-chunk (64-block) tracking range and a
     * position update every 10 ticks, half a second. Only the class and the name differ.
     */
    public static final RegistryObject<EntityType<ThrownCaimanEgg>> THROWN_CAIMAN_EGG = ENTITY_TYPES.register("thrown_caiman_egg",
            () -> EntityType.Builder.<ThrownCaimanEgg>m_20704_(ThrownCaimanEgg::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(id("thrown_caiman_egg")));

    public static final RegistryObject<EntityType<ThrownPlatypusEgg>> THROWN_PLATYPUS_EGG = ENTITY_TYPES.register("thrown_platypus_egg",
            () -> EntityType.Builder.<ThrownPlatypusEgg>m_20704_(ThrownPlatypusEgg::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(id("thrown_platypus_egg")));

    public static final RegistryObject<EntityType<ThrownTurtleEgg>> THROWN_TURTLE_EGG = ENTITY_TYPES.register("thrown_turtle_egg",
            () -> EntityType.Builder.<ThrownTurtleEgg>m_20704_(ThrownTurtleEgg::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(id("thrown_turtle_egg")));

    public static final RegistryObject<EntityType<ThrownDimensionalShard>> THROWN_DIMENSIONAL_SHARD = ENTITY_TYPES.register("thrown_dimensional_shard",
            () -> EntityType.Builder.<ThrownDimensionalShard>m_20704_(ThrownDimensionalShard::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(id("thrown_dimensional_shard")));

    public static final RegistryObject<EntityType<ThrownStick>> THROWN_STICK = ENTITY_TYPES.register("thrown_stick",
            () -> EntityType.Builder.<ThrownStick>m_20704_(ThrownStick::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(id("thrown_stick")));

    /**
     * Turns the short name into the full resource-location string that the builder's build call
     * takes; for example, "orb" goes through CoralineSystems.of("orb").
     */
    private static String id(String name) {
        return CoralineSystems.of(name).toString();
    }

    /**
     * Must be called from the mod constructor so the types exist before anything spawns. Until the
     * registry event runs, every field's get() fails.
     */
    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
