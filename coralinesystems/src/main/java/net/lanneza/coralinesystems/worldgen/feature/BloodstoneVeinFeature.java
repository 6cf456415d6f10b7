/*
 * Grows a wandering line of bloodstone out from the feature origin. The entry method picks a trunk
 * length and a random unit direction. coraline$growVein then walks a floating-point position one
 * step at a time, converting blocks in the checked tag and sometimes starting shorter branches by
 * calling itself. Placement succeeds only if at least one block was converted.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.block.BloodstoneBlock;
import net.lanneza.coralinesystems.registry.CoralineBlocks;

public class BloodstoneVeinFeature extends Feature<NoneFeatureConfiguration> {

    private static final int TRUNK_LENGTH_MIN = 10;
    private static final int TRUNK_LENGTH_MAX = 18;
    private static final int MAX_BRANCH_DEPTH = 3;
    private static final float BRANCH_CHANCE = 0.12F;
    private static final double DIRECTION_JITTER = 0.35;
    private static final int MAX_REACH = 8;

    public BloodstoneVeinFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // The bound is MAX - MIN + 1, so draws of 0 to 8 give trunk lengths of 10 to 18.
        int trunkLength = TRUNK_LENGTH_MIN + random.m_188503_(TRUNK_LENGTH_MAX - TRUNK_LENGTH_MIN + 1);

        return coraline$growVein(level, random, origin, Vec3.m_82512_(origin),
                coraline$randomDirection(random), trunkLength, 0) > 0;
    }

    /**
     * Returns how many blocks this walk and all its branches placed. origin stays the first
     * feature origin in every branch, so the reach limit is measured from there and not from where
     * the branch starts.
     */
    private static int coraline$growVein(WorldGenLevel level, RandomSource random, BlockPos origin,
            Vec3 start, Vec3 startDirection, int length, int depth) {

        BlockState bloodstone = CoralineBlocks.BLOODSTONE.get().m_49966_();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        Vec3 position = start;
        Vec3 direction = startDirection;
        int placed = 0;

        for (int step = 0; step < length; step++) {
            cursor.m_122169_(position.f_82479_, position.f_82480_, position.f_82481_);

            // The first step outside the build height, or more than MAX_REACH (8) blocks from the
            // origin in x or z, ends this walk for good.
            if (level.m_151570_(cursor)
                    || Math.abs(cursor.m_123341_() - origin.m_123341_()) > MAX_REACH
                    || Math.abs(cursor.m_123343_() - origin.m_123343_()) > MAX_REACH) {
                break;
            }

            if (level.m_8055_(cursor).m_204336_(BlockTags.f_13062_)) {
                level.m_7731_(cursor, bloodstone, 2);
                // Passes an immutable copy, because cursor is reused on the next step.
                BloodstoneBlock.coraline$scheduleAligned(level, cursor.m_7949_(), bloodstone.m_60734_(), 9);
                placed++;
            }

            if (depth < MAX_BRANCH_DEPTH && random.m_188501_() < BRANCH_CHANCE) {
                // A branch gets half of the remaining steps: at step 4 of 14 it gets 5.
                // MAX_BRANCH_DEPTH stops branching at depth 3, which bounds the recursion.
                placed += coraline$growVein(level, random, origin, position,
                        coraline$randomDirection(random), (length - step) / 2, depth + 1);
            }

            // A jitter of length 0.35 is added to the unit direction and the sum is normalised
            // again, so the heading drifts gradually instead of jumping.
            Vec3 jitter = coraline$randomDirection(random).m_82490_(DIRECTION_JITTER);
            direction = direction.m_82549_(jitter).m_82541_();
            position = position.m_82549_(direction);
        }

        return placed;
    }

    private static Vec3 coraline$randomDirection(RandomSource random) {
        return new Vec3(
                random.m_188500_() - 0.5,
                random.m_188500_() - 0.5,
                random.m_188500_() - 0.5
        ).m_82541_();
    }
}
