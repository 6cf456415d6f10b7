/*
 * Keeps a per-level map from each static portal block to the spawn block of its sister portal,
 * stored as the level's saved data. Callers get the instance for a level through get, read a link
 * with getLinkedDestination, and rewrite links with linkGroup and the two unlink methods. Each of
 * these calls m_77762_ only when a group was given or an entry was actually removed. load rebuilds
 * the map from the Links list, and m_7176_ writes it back in insertion order, one From/To entry
 * per block.
 */
package net.lanneza.coralinesystems.event.static_portal;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Per-level links between static portals: every block of a portal group points at the spawn
 * block of its sister portal, which is itself a static portal block of the sister group. Links
 * stay within one level, since the Far Lands lie in the same dimension.
 */
public class StaticPortalLinkData extends SavedData {

    /**
     * Passed as the identifier to m_164861_ in get, so links saved earlier are found only under
     * this same name.
     */
    private static final String IDENTIFIER = "coraline_static_portal_links";
    /**
     * These tag keys must match between load and m_7176_, or saved links would not read back.
     */
    private static final String KEY_LINKS = "Links";
    private static final String KEY_FROM = "From";
    private static final String KEY_TO = "To";

    // linked map keeps the saved order stable
    private final Map<BlockPos, BlockPos> links = new LinkedHashMap<>();

    public static StaticPortalLinkData get(ServerLevel level) {
        return level.m_8895_().m_164861_(StaticPortalLinkData::load, StaticPortalLinkData::new, IDENTIFIER);
    }

    /** The sister spawn linked to this portal block, or null when it has none. */
    @Nullable
    public BlockPos getLinkedDestination(BlockPos pos) {
        // linkGroup stores its keys through m_7949_, so the lookup converts pos the same way
        // before matching.
        return links.get(pos.m_7949_());
    }

    /** Points every block of the group at the destination, replacing older links. */
    public void linkGroup(Set<BlockPos> group, BlockPos destination) {
        BlockPos target = destination.m_7949_();
        for (BlockPos pos : group) {
            // Every block of the group shares one target, converted once before the loop. A block
            // that is already linked is overwritten rather than duplicated.
            links.put(pos.m_7949_(), target);
        }
        if (!group.isEmpty()) this.m_77762_();
    }

    public void unlinkGroup(Set<BlockPos> group) {
        boolean changed = false;
        for (BlockPos pos : group) {
            // The |= keeps the loop running over every block while remembering whether any removal
            // found an entry.
            changed |= links.remove(pos) != null;
        }
        if (changed) this.m_77762_();
    }

    /** Drops every link whose destination is this block, whichever group holds it. */
    public void unlinkAllPointingTo(BlockPos destination) {
        // removeIf on the values view removes whole entries from the map, so every block of every
        // group aimed at destination loses its link in one pass.
        if (links.values().removeIf(destination::equals)) this.m_77762_();
    }

    public static StaticPortalLinkData load(CompoundTag tag) {
        StaticPortalLinkData data = new StaticPortalLinkData();
        ListTag list = tag.m_128437_(KEY_LINKS, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Entries are put in list order, so the linked map reproduces the order in which they
            // were written.
            data.links.put(BlockPos.m_122022_(entry.m_128454_(KEY_FROM)), BlockPos.m_122022_(entry.m_128454_(KEY_TO)));
        }
        return data;
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
        ListTag list = new ListTag();
        // Iterates in insertion order, so saving the same links twice produces the same list.
        for (Map.Entry<BlockPos, BlockPos> link : links.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_(KEY_FROM, link.getKey().m_121878_());
            entry.m_128356_(KEY_TO, link.getValue().m_121878_());
            list.add(entry);
        }
        tag.m_128365_(KEY_LINKS, list);
        return tag;
    }
}
