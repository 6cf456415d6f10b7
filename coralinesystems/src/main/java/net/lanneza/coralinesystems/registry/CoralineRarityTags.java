/*
 * Builds six item tag keys in the coraline_systems namespace, one per rarity level from common to
 * epic, through a shared helper.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Item tag keys for mod rarities.
 */
public final class CoralineRarityTags {

    public static final TagKey<Item> RARITY_COMMON = tag("rarity_common");
    public static final TagKey<Item> RARITY_UNCOMMON = tag("rarity_uncommon");
    public static final TagKey<Item> RARITY_SPECIAL = tag("rarity_special");
    public static final TagKey<Item> RARITY_RARE = tag("rarity_rare");
    public static final TagKey<Item> RARITY_LEGENDARY = tag("rarity_legendary");
    public static final TagKey<Item> RARITY_EPIC = tag("rarity_epic");

    /**
     * Wraps the path in a coraline_systems resource location, so "rarity_common" becomes the tag
     * coraline_systems:rarity_common; which items the tag holds is decided by data files.
     */
    private static TagKey<Item> tag(String path) {
        return ItemTags.create(new ResourceLocation("coraline_systems", path));
    }

    /**
     * The class is not meant to be instantiated.
     */
    private CoralineRarityTags() {
    }
}
