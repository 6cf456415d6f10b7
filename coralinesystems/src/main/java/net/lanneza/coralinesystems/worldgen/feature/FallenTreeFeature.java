/*
 * Lays a short horizontal log on the ground below the origin. findGroundPosition searches down for
 * a spot with support beneath it. From there the log runs 4 to 6 blocks in a random horizontal
 * direction and stops at the first spot that holds fluid, fails the state checks or lacks support.
 * Fewer than three usable spots cancels placement. Otherwise every spot gets the same log state,
 * turned to lie along the direction.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.lanneza.coralinesystems.worldgen.feature.config.FallenTreeConfiguration;

public class FallenTreeFeature extends Feature<FallenTreeConfiguration> {

    public FallenTreeFeature(Codec<FallenTreeConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<FallenTreeConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        FallenTreeConfiguration config = context.m_159778_();

        // An origin that holds fluid cancels the feature before the ground search.
        if (!level.m_6425_(origin).m_76178_()) {
            return false;
        }

        BlockPos groundOrigin = findGroundPosition(level, origin);
        if (groundOrigin == null) {
            return false;
        }


        Direction direction = Direction.Plane.HORIZONTAL.m_235690_(random);
        // 4 plus a draw below 3 gives a length of 4, 5 or 6.
        int targetLength = 4 + random.m_188503_(3);


        List<BlockPos> validLogPositions = new ArrayList<>();

        for (int i = 0; i < targetLength; i++) {
            BlockPos currentPos = groundOrigin.m_5484_(direction, i);

            if (!level.m_6425_(currentPos).m_76178_()) {
                break;
            }

            BlockState currentState = level.m_8055_(currentPos);
            // Uses the same two state checks as findGroundPosition. The first spot that fails ends
            // the run, so the log never crosses a gap.
            if (!currentState.m_60795_() && !currentState.m_247087_()) {
                break;
            }

            BlockPos groundBelow = currentPos.m_7495_();
            BlockState stateBelow = level.m_8055_(groundBelow);

            if (level.m_6425_(groundBelow).m_76178_() && stateBelow.m_280296_()) {
                validLogPositions.add(currentPos);
            } else {
                break;
            }
        }


        // A run cut short at three spots still places a log. Two or fewer spots place nothing.
        if (validLogPositions.size() < 3) {
            return false;
        }


        // The provider is sampled once at groundOrigin, and the pillar axis is set to the
        // direction's axis.
        BlockState logState = config.log()
                .m_213972_(random, groundOrigin)
                .m_61124_(RotatedPillarBlock.f_55923_, direction.m_122434_());

        for (BlockPos pos : validLogPositions) {
            level.m_7731_(pos, logState, 3);
        }

        return true;
    }

    /**
     * Checks up to 16 positions from pos downward. It returns an immutable copy of the first spot
     * that passes a state check, has no fluid in it or below it, and has a block below that passes
     * the support check. It returns null when no spot qualifies.
     */
    private BlockPos findGroundPosition(WorldGenLevel level, BlockPos pos) {
        BlockPos.MutableBlockPos mutablePos = pos.m_122032_();

        for (int i = 0; i < 16; i++) {
            BlockState stateAt = level.m_8055_(mutablePos);
            BlockState stateBelow = level.m_8055_(mutablePos.m_7495_());

            if (stateAt.m_60795_() || stateAt.m_247087_()) {
                if (level.m_6425_(mutablePos).m_76178_() && level.m_6425_(mutablePos.m_7495_()).m_76178_()) {
                    if (stateBelow.m_280296_()) {
                        return mutablePos.m_7949_();
                    }
                }
            }

            mutablePos.m_122173_(Direction.DOWN);
        }

        return null;
    }
}
