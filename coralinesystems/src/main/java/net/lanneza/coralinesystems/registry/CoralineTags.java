/*
 * Builds TagKeys for entity types, blocks, items and biomes under the mod's namespace, for game
 * code to test membership against. Creating a key registers nothing and reads no data. A key is a
 * plain registry-and-name pair, resolved against whatever tag files the server has loaded. Two
 * keys with the same registry and name are equal, so a key recreated elsewhere still matches
 * these.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.lanneza.coralinesystems.CoralineSystems;

/**
 * Tag keys only; membership comes from data/coraline_systems/tags, and a tag no file defines is
 * empty.
 */
public final class CoralineTags {

    // Entity types
    public static final TagKey<EntityType<?>> BLEEDS = entityTag("bleeds");
    public static final TagKey<EntityType<?>> FISH = entityTag("fish");
    public static final TagKey<EntityType<?>> LEAF_PERCHERS = entityTag("leaf_perchers");
    public static final TagKey<EntityType<?>> UNDERGROUND_SPAWN_WHITELIST = entityTag("underground_spawn_whitelist");

    // Blocks
    public static final TagKey<Block> CAMEL_SPAWNABLE_ON = blockTag("camel_spawnable_on");
    public static final TagKey<Block> FRAGILE = blockTag("fragile");
    public static final TagKey<Block> PASSABLE_FOLIAGE = blockTag("passable_foliage");
    public static final TagKey<Block> REACTOR_CONVERTIBLE = blockTag("reactor_convertible");

    // Leaves each hanging fruit can grow under and be planted on
    public static final TagKey<Block> APPLE_LEAVES = blockTag("apple_leaves");
    public static final TagKey<Block> BANANA_LEAVES = blockTag("banana_leaves");
    public static final TagKey<Block> MANGO_LEAVES = blockTag("mango_leaves");
    public static final TagKey<Block> WALNUT_LEAVES = blockTag("walnut_leaves");

    // Items
    public static final TagKey<Item> HORSE_FOOD_ITEMS = itemTag("horse_food_items");
    public static final TagKey<Item> PIG_FOOD_DROPPED = itemTag("pig_food_dropped");
    public static final TagKey<Item> WOLF_MEAT_DROPPED = itemTag("wolf_meat_dropped");
    public static final TagKey<Item> ZOMBIE_HOLDABLE_ITEMS = itemTag("zombie_holdable_items");

    // Biomes
    public static final TagKey<Biome> HAS_RUINS = TagKey.m_203882_(ForgeRegistries.Keys.BIOMES, CoralineSystems.of("has_ruins"));

    /**
     * Entity and biome keys use ForgeRegistries.Keys, and blocks use the vanilla Registries key.
     * Both point at the same registries, so either gives an equal key.
     */
    private static TagKey<EntityType<?>> entityTag(String path) {
        return TagKey.m_203882_(ForgeRegistries.Keys.ENTITY_TYPES, CoralineSystems.of(path));
    }

    private static TagKey<Block> blockTag(String path) {
        return TagKey.m_203882_(Registries.f_256747_, CoralineSystems.of(path));
    }

    /**
     * ItemTags.create uses the item registry key, giving the same kind of key the two helpers
     * above build by hand.
     */
    private static TagKey<Item> itemTag(String path) {
        return ItemTags.create(CoralineSystems.of(path));
    }

    /**
     * Private so the class is never instantiated; it only holds constants.
     */
    private CoralineTags() {
    }
}
