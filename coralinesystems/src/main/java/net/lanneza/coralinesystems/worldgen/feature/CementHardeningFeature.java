/*
 * Hardens cement near the origin into concrete by a breadth-first spread. It first queues every
 * cement block within 16 blocks of the origin that has fluid of the checked tag on a face. It then
 * converts each queued block and lets the change creep into adjacent cement, with a chance that
 * falls at each step. A position is marked visited when it is queued, so it is never queued twice.
 * The method returns true once any block is converted.
 */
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.lanneza.coralinesystems.registry.CoralineBlocks;

public class CementHardeningFeature extends Feature<NoneFeatureConfiguration> {

    private static final int SCAN_RADIUS = 16;
    private static final int MAX_SPREAD_DISTANCE = 4;

    public CementHardeningFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        Block cementBlock = CoralineBlocks.CEMENT.get();
        BlockState concreteState = CoralineBlocks.CONCRETE.get().m_49966_();

        boolean placedAny = false;

        // All seeds have distance 0 and are queued first, so every seed is converted before any
        // spread block.
        Queue<SpreadNode> queue = new LinkedList<>();
        Set<BlockPos> visited = new HashSet<>();

        // The scan checks 33 x 33 x 33 = 35,937 positions.
        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
            for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++) {
                for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (level.m_8055_(pos).m_60713_(cementBlock) && isTouchingWater(level, pos)) {
                        queue.add(new SpreadNode(pos, 0));
                        visited.add(pos);
                    }
                }
            }
        }

        while (!queue.isEmpty()) {
            SpreadNode node = queue.poll();
            BlockPos currentPos = node.pos();
            int currentDist = node.distance();

            // Every dequeued node is converted without a roll. The chance only decides which
            // neighbours get queued.
            level.m_7731_(currentPos, concreteState, 3);
            placedAny = true;

            // Nodes at distance 4 are converted but spread no further, so hardening reaches at
            // most four faces from a seed.
            if (currentDist >= MAX_SPREAD_DISTANCE) {
                continue;
            }

            for (Direction face : Direction.values()) {
                BlockPos neighborPos = currentPos.m_121945_(face);

                if (visited.contains(neighborPos)) {
                    continue;
                }

                // Spreading stays inside the scanned area so writes remain in the writable chunks.
                if (Math.abs(neighborPos.m_123341_() - origin.m_123341_()) > SCAN_RADIUS
                        || Math.abs(neighborPos.m_123343_() - origin.m_123343_()) > SCAN_RADIUS) {
                    continue;
                }

                if (level.m_8055_(neighborPos).m_60713_(cementBlock)) {
                    // Spreading gets less likely the farther it is from the water-touching source
                    float spreadChance = 1.0F - ((currentDist + 1) * 0.2F);
                    // From distances 0, 1, 2 and 3 the chance is 0.8, 0.6, 0.4 and 0.2. A
                    // neighbour that fails the roll is not marked visited, so a later node next to
                    // it can roll for it again.
                    if (random.m_188501_() < spreadChance) {
                        visited.add(neighborPos);
                        queue.add(new SpreadNode(neighborPos, currentDist + 1));
                    }
                }
            }
        }

        return placedAny;
    }

    /**
     * Tests the fluid in each of the six face neighbours against the fluid tag and returns at the
     * first match.
     */
    private boolean isTouchingWater(WorldGenLevel level, BlockPos pos) {
        for (Direction face : Direction.values()) {
            if (level.m_6425_(pos.m_121945_(face)).m_205070_(FluidTags.f_13131_)) {
                return true;
            }
        }
        return false;
    }
}
