/*
 * Finds the connected portal blocks around a position, looks up or creates that group's link, and
 * moves the player to the linked spawn block. teleportToFarlands drives the flow. findPortalGroup
 * supplies the group and StaticPortalLinkData the stored destination. When that destination is
 * missing or is no longer a portal, buildSisterPortal places a new framed portal far out on the X
 * axis, and the two groups are linked to each other's spawn. spawnOf picks the same block every
 * time, so the reverse link always targets one fixed block of the origin group.
 */
package net.lanneza.coralinesystems.event.static_portal;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.lanneza.coralinesystems.block.StaticPortalBlock;
import net.lanneza.coralinesystems.registry.CoralineBlocks;
import net.lanneza.coralinesystems.registry.CoralineSounds;

/**
 * Sends players through static portals. The first trip from a portal builds a sister portal in the
 * Far Lands of the same level and links both ways, so later trips go back and forth between the two.
 */
public final class StaticPortalTeleporter {

    /** The Far Lands begin this far out on the X or Z axis. */
    public static final int FARLANDS_START = 6960353;
    /** Sister portals are built up to this many blocks past the start. */
    private static final int FARLANDS_SPREAD = 1024;
    /**
     * Added to FARLANDS_START before the random spread, so the sister's absolute x lies between
     * start + 64 and start + 64 + 1023.
     */
    private static final int FARLANDS_MARGIN = 64;
    /** Upper bound for one group; a vanilla portal holds at most 21 x 21 blocks. */
    private static final int MAX_GROUP_SIZE = 441;

    private StaticPortalTeleporter() {
    }

    /**
     * The static portal blocks joined face to face with start. The start itself is always searched
     * from and counts as part of the group, so a block that was just replaced still finds the rest
     * of its portal. Empty when start is not a static portal block and touches none.
     */
    public static Set<BlockPos> findPortalGroup(ServerLevel level, BlockPos start) {
        // group keeps the order in which blocks are found; visited also records non-portal
        // neighbours, so no position is examined twice.
        Set<BlockPos> group = new LinkedHashSet<>();
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        BlockPos origin = start.m_7949_();
        visited.add(origin);
        // Recorded separately because the origin joins the group even when it is not a portal, as
        // long as some face neighbour is.
        boolean startIsPortal = isStaticPortal(level.m_8055_(origin));

        for (Direction direction : Direction.values()) {
            BlockPos next = origin.m_121945_(direction);
            if (visited.add(next) && isStaticPortal(level.m_8055_(next))) queue.add(next);
        }
        // Neither the origin nor any face neighbour is a portal, so there is nothing to search and
        // the empty set is returned.
        if (!startIsPortal && queue.isEmpty()) return group;
        group.add(origin);

        // The size check stops the breadth-first search once MAX_GROUP_SIZE blocks are in the
        // group. Blocks still queued at that point are left out, so a huge connected mass cannot
        // make the search run unbounded.
        while (!queue.isEmpty() && group.size() < MAX_GROUP_SIZE) {
            BlockPos current = queue.poll();
            group.add(current);
            for (Direction direction : Direction.values()) {
                BlockPos next = current.m_121945_(direction);
                if (visited.add(next) && isStaticPortal(level.m_8055_(next))) queue.add(next);
            }
        }
        return group;
    }

    /**
     * Moves the player to the sister portal of the portal at pos, building and linking one in the
     * Far Lands first when the portal has no live link.
     */
    public static void teleportToFarlands(Player player, ServerLevel level, BlockPos pos) {
        Set<BlockPos> group = findPortalGroup(level, pos);
        // An empty group means pos belongs to no portal, so nothing is teleported and no link
        // changes.
        if (group.isEmpty()) return;

        StaticPortalLinkData data = StaticPortalLinkData.get(level);
        // Looked up by pos rather than by the group's spawn. linkGroup writes every block of the
        // group, so any member finds the same destination.
        BlockPos destination = data.getLinkedDestination(pos);
        // A link whose target is no longer a static portal is dropped and replaced.
        if (destination == null || !isStaticPortal(level.m_8055_(destination))) {
            if (destination != null) {
                // Both sides of the old pair are cleared: this group's own links, and any links
                // elsewhere still aimed at the dead destination.
                data.unlinkGroup(group);
                data.unlinkAllPointingTo(destination);
            }
            BlockPos originSpawn = spawnOf(group);
            destination = buildSisterPortal(level, originSpawn, level.f_46441_);
            // Links both ways. Every origin block points to the new sister spawn, and every block
            // of the new opening points back to originSpawn, so the return trip finds an existing
            // link.
            data.linkGroup(group, destination);
            // Searching from the returned spawn finds the six opening blocks just placed by
            // buildSisterPortal.
            data.linkGroup(findPortalGroup(level, destination), originSpawn);
        }

        // The spawn block is the bottom of the sister opening, so the frame below is the floor.
        player.m_20984_(destination.m_123341_() + 0.5, destination.m_123342_(), destination.m_123343_() + 0.5, false);
    }

    /** The lowest block of the group, ties broken by x then z, so every search picks the same one. */
    private static BlockPos spawnOf(Set<BlockPos> group) {
        // Example: with blocks at y 64 and 65, y 64 wins; between (10,64,5) and (11,64,5), x
        // breaks the tie in favour of (10,64,5). orElseThrow cannot fire from teleportToFarlands,
        // which returns early on an empty group.
        return group.stream()
                .min(Comparator.comparingInt(BlockPos::m_123342_)
                        .thenComparingInt(BlockPos::m_123341_)
                        .thenComparingInt(BlockPos::m_123343_))
                .orElseThrow();
    }

    /**
     * Builds an obsidian-framed 2 x 3 static portal on the surface of the Far Lands, on the same side
     * of the X axis as the origin and at its Z. Returns the bottom block of the opening.
     */
    private static BlockPos buildSisterPortal(ServerLevel level, BlockPos origin, RandomSource random) {
        // Zero counts as positive, so an origin at x 0 sends the sister to positive X.
        int sign = origin.m_123341_() < 0 ? -1 : 1;
        // Example: origin x -20 and a random value of 100 give x = -(6960353 + 64 + 100) =
        // -6960517.
        int x = sign * (FARLANDS_START + FARLANDS_MARGIN + random.m_188503_(FARLANDS_SPREAD));
        int z = origin.m_123343_();
        // The surface height loads the target chunk; the bottom frame row replaces the top ground block.
        int floorY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z) - 1;

        BlockState frame = Blocks.f_50080_.m_49966_();
        BlockState portal = CoralineBlocks.STATIC_PORTAL_BLOCK.get().m_49966_()
                .m_61124_(NetherPortalBlock.f_54904_, Direction.Axis.X);
        BlockState air = Blocks.f_50016_.m_49966_();

        // Frame first, then the opening, then room to step out on both sides. Flag 2 sends the
        // blocks to clients without neighbour updates, as the corruption of a portal does.
        for (int dx = -1; dx <= 2; dx++) {
            for (int dy = 0; dy <= 4; dy++) {
                // For dx from -1 to 2 and dy from 0 to 4 this keeps only the outer ring, a 4 × 5
                // frame around a 2 × 3 hole.
                boolean edge = dx == -1 || dx == 2 || dy == 0 || dy == 4;
                if (edge) level.m_7731_(new BlockPos(x + dx, floorY + dy, z), frame, 2);
            }
        }
        for (int dx = 0; dx <= 1; dx++) {
            for (int dy = 1; dy <= 3; dy++) {
                level.m_7731_(new BlockPos(x + dx, floorY + dy, z), portal, 2);
                level.m_7731_(new BlockPos(x + dx, floorY + dy, z - 1), air, 2);
                level.m_7731_(new BlockPos(x + dx, floorY + dy, z + 1), air, 2);
            }
        }

        // dx 0, dy 1 is the lower-west opening block. The origin group is linked to this block,
        // and the player lands on it.
        BlockPos spawn = new BlockPos(x, floorY + 1, z);
        level.m_5594_(null, spawn, CoralineSounds.STATIC_PORTAL_OPEN.get(), SoundSource.BLOCKS, 2.0F, 0.2F);
        return spawn;
    }

    private static boolean isStaticPortal(BlockState state) {
        // Compares by block class, so any subclass of StaticPortalBlock also counts as part of a
        // group.
        return state.m_60734_() instanceof StaticPortalBlock;
    }
}
