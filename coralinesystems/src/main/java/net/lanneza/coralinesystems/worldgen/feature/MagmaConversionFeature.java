package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Turns stone next to lava into magma, then spreads it through adjacent stone with a chance that
 * falls at each step.
 */
public class MagmaConversionFeature extends Feature<NoneFeatureConfiguration> {
    private static final int SCAN_RADIUS = 8;          // cube radius to scan for stone touching lava
    private static final int MAX_SPREAD_DISTANCE = 3;  // max blocks the magma can spread from a seed block
    /**
     * The chance to reach distance d+1 is 1 - (d+1)*0.25, which gives 0.75, then 0.5, then 0.25.
     * With MAX_SPREAD_DISTANCE at 4, the fourth step would have chance 0.
     */
    private static final float SPREAD_FALLOFF_PER_STEP = 0.25F;

    public MagmaConversionFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        BlockState magmaState = Blocks.f_50450_.m_49966_();  // MAGMA_BLOCK
        boolean placedAny = false;

        // BFS queue: each entry holds the position and how many steps from a seed block it is
        Queue<SpreadNode> queue = new LinkedList<>();
        // Positions are marked when queued rather than when converted, so each block is queued at
        // most once.
        Set<BlockPos> visited = new HashSet<>();

        // Seed the queue with every stone block touching lava in the scan cube
        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
            for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++) {
                for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (level.m_8055_(pos).m_60713_(Blocks.f_50069_)
                            && isTouchingLava(level, pos)) {
                        queue.add(new SpreadNode(pos, 0));
                        visited.add(pos);
                    }
                }
            }
        }

        // BFS spread outward from the seed blocks
        while (!queue.isEmpty()) {
            SpreadNode node = queue.poll();
            BlockPos currentPos = node.pos();
            int currentDist = node.distance();

            // Convert this block to magma (seed blocks themselves also become magma)
            level.m_7731_(currentPos, magmaState, 3);
            // This is true as soon as any seed exists, because every queued block is converted.
            placedAny = true;

            // Stop spreading if we have reached the max distance
            if (currentDist >= MAX_SPREAD_DISTANCE) continue;

            for (Direction face : Direction.values()) {
                BlockPos neighborPos = currentPos.m_121945_(face);
                if (visited.contains(neighborPos)) continue;

                BlockState neighborState = level.m_8055_(neighborPos);

                // Only convert stone to magma
                if (!neighborState.m_60713_(Blocks.f_50069_)) continue;

                float spreadChance = 1.0F - (currentDist + 1) * SPREAD_FALLOFF_PER_STEP;
                // A failed roll leaves the neighbor unmarked, so another adjacent node may roll
                // for it again.
                if (random.m_188501_() < spreadChance) {
                    visited.add(neighborPos);
                    queue.add(new SpreadNode(neighborPos, currentDist + 1));
                }
            }
        }

        return placedAny;
    }

    // True if the block is adjacent to lava (seed condition)
    private boolean isTouchingLava(WorldGenLevel level, BlockPos pos) {
        for (Direction face : Direction.values()) {
            if (level.m_6425_(pos.m_121945_(face)).m_205070_(FluidTags.f_13132_)) {
                return true;
            }
        }
        return false;
    }
}
