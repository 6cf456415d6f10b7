/*
 * Scans one layer at the origin's y for candidate surfaces and keeps only those with a block
 * nearby on that layer that passes m_280296_ and holds no fluid. m_142674_ gets this list from
 * collectShoreSurfaces, picks an anchor from it and keeps only the positions near that anchor. It
 * then draws distinct positions until the sampled count is spent or none are left.
 * isValidLilypadSurface is applied both while scanning and again just before each block is set.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.lanneza.coralinesystems.worldgen.feature.config.ShoreLilypadConfiguration;

/**
 * Places lily pads on valid water surfaces near land, grown as a single clump
 * around one random shore-adjacent tile.
 *
 * One centre water surface is chosen uniformly from all shore-adjacent candidates;
 * additional pads are then drawn from candidates within {@link #CLUSTER_RADIUS} of that
 * centre, up to the configured count. Every placed pad still passes {@link #isValidLilypadSurface}
 * individually.
 */
public class ShoreLilypadFeature extends Feature<ShoreLilypadConfiguration> {

    /**
     * Half-width of the scan square: 10 gives 21 × 21 = 441 columns, all at the origin's y.
     */
    private static final int SCAN_RADIUS = 10;

    /**
     * Chebyshev radius around the anchor, so the clump comes from at most a 9 × 9 square; the
     * anchor itself always qualifies at distance 0.
     */
    private static final int CLUSTER_RADIUS = 4;

    /**
     * Half-width of the shore search, so each column that passes the surface check reads up to 9 ×
     * 9 = 81 blocks before isNearShore answers.
     */
    private static final int MAX_SHORE_DISTANCE = 4;

    public ShoreLilypadFeature(Codec<ShoreLilypadConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<ShoreLilypadConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        ShoreLilypadConfiguration config = context.m_159778_();

        List<BlockPos> shoreSurfaces = collectShoreSurfaces(level, origin);
        // m_188503_ needs a positive bound; returning here keeps the anchor draw away from an
        // empty list.
        if (shoreSurfaces.isEmpty()) {
            return false;
        }

        BlockPos anchor = shoreSurfaces.get(random.m_188503_(shoreSurfaces.size()));
        List<BlockPos> clusterCandidates = new ArrayList<>();
        for (BlockPos candidate : shoreSurfaces) {
            if (chebyshevDistance(candidate, anchor) <= CLUSTER_RADIUS) {
                clusterCandidates.add(candidate);
            }
        }

        // A sampled count of zero or less skips the loop, and the method returns false.
        int count = config.count().m_214085_(random);
        boolean placedAny = false;
        for (int i = 0; i < count && !clusterCandidates.isEmpty(); i++) {
            int idx = random.m_188503_(clusterCandidates.size());
            BlockPos target = clusterCandidates.get(idx);
            // Removal is by int index, so a position cannot be drawn twice; with 5 candidates and
            // a count of 8 the loop stops after 5 draws because the list is empty.
            clusterCandidates.remove(idx);
            // The scan's check is run again against the level as it stands when this block is set.
            if (isValidLilypadSurface(level, target)) {
                level.m_7731_(target, Blocks.f_50196_.m_49966_(), 3);
                placedAny = true;
            }
        }
        return placedAny;
    }

    private List<BlockPos> collectShoreSurfaces(WorldGenLevel level, BlockPos origin) {
        List<BlockPos> result = new ArrayList<>();
        int y = origin.m_123342_();
        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
            for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                BlockPos candidate = new BlockPos(origin.m_123341_() + dx, y, origin.m_123343_() + dz);
                if (isValidLilypadSurface(level, candidate) && isNearShore(level, candidate)) {
                    result.add(candidate);
                }
            }
        }
        return result;
    }

    private boolean isValidLilypadSurface(WorldGenLevel level, BlockPos pos) {
        BlockState above = level.m_8055_(pos);
        BlockState below = level.m_8055_(pos.m_7495_());
        return above.m_60795_()
                && below.m_60819_().m_205070_(FluidTags.f_13131_)
                && below.m_60819_().m_76170_();
    }

    private boolean isNearShore(WorldGenLevel level, BlockPos surface) {
        int y = surface.m_123342_();
        for (int dx = -MAX_SHORE_DISTANCE; dx <= MAX_SHORE_DISTANCE; dx++) {
            for (int dz = -MAX_SHORE_DISTANCE; dz <= MAX_SHORE_DISTANCE; dz++) {
                BlockPos neighbor = new BlockPos(surface.m_123341_() + dx, y, surface.m_123343_() + dz);
                BlockState state = level.m_8055_(neighbor);
                if (state.m_280296_() && level.m_6425_(neighbor).m_76178_()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ignores y; for example (3, ?, -1) and (0, ?, 2) give max(3, 3) = 3.
     */
    private int chebyshevDistance(BlockPos a, BlockPos b) {
        return Math.max(Math.abs(a.m_123341_() - b.m_123341_()), Math.abs(a.m_123343_() - b.m_123343_()));
    }
}
