/*
 * Tells whether a statistic is one of a fixed set of vanilla stats: only stats of type
 * Stats.f_12988_ with a minecraft-namespace id whose path is listed in IDS match.
 */
package net.lanneza.coralinesystems.util;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;

public final class CoralineStatBlacklist {

    /**
     * Paths only, without namespace; Set.of makes the set immutable and fails at class
     * initialisation on a duplicate entry.
     */
    public static final Set<String> IDS = Set.of(
            "clean_armor",
            "clean_banner",
            "clean_shulker_box",
            "damage_blocked_by_shield",
            "enchant_item",
            "interact_with_blast_furnace",
            "interact_with_campfire",
            "interact_with_grindstone",
            "interact_with_smithing_table",
            "interact_with_smoker",
            "open_barrel",
            "strider_one_cm",
            "time_since_rest",
            "sleep_in_bed",
            "interact_with_beacon",
            "interact_with_cartography_table",
            "interact_with_loom",
            "open_shulker_box",
            "raid_trigger",
            "talked_to_villager",
            "raid_win",
            "interact_with_anvil",
            "traded_with_villager"
    );

    public static boolean isBlacklisted(Stat<?> stat) {
        // Other stat types return false before the cast, which relies on this type's values being
        // ResourceLocations.
        if (stat.m_12859_() != Stats.f_12988_) return false;
        var loc = (ResourceLocation) stat.m_12867_();
        // A stat with the same path in another namespace does not match.
        return loc.m_135827_().equals("minecraft") && IDS.contains(loc.m_135815_());
    }

    private CoralineStatBlacklist() {}
}
