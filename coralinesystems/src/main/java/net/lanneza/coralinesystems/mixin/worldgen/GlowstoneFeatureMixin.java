/*
 * Overwrites GlowstoneFeature's placement method. A cluster starts only when the origin passes the
 * level's m_46859_ check and at least one neighbour above or beside it is in BlockTags.f_13061_.
 * After Blocks.f_50141_ is placed at the origin, there are 1500 scatter attempts around and at or
 * below it. Each attempt adds another f_50141_ only where the position passes m_60795_ and touches
 * exactly one f_50141_, so new blocks always attach to ones already placed. The method returns
 * true whenever the origin block was placed.
 */
package net.lanneza.coralinesystems.mixin.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.GlowstoneFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GlowstoneFeature.class)
public abstract class GlowstoneFeatureMixin extends Feature<NoneFeatureConfiguration> {

    public GlowstoneFeatureMixin(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * @reason Only places glowstone next to an above or horizontal neighbour from the surface tag.
     */
    @Overwrite
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel worldGenLevel = context.m_159774_();
        BlockPos blockPos = context.m_159777_();
        RandomSource randomSource = context.m_225041_();

        if (!worldGenLevel.m_46859_(blockPos)) {
            return false;
        }

        boolean hasSolidSurface = false;
        // DOWN is not in this list, so a tagged block only below the origin does not allow
        // placement.
        Direction[] surfaceDirections = {Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};

        for (Direction direction : surfaceDirections) {
            BlockState neighborState = worldGenLevel.m_8055_(blockPos.m_121945_(direction));
            if (coraline$isValidSurface(neighborState)) {
                hasSolidSurface = true;
                break;
            }
        }

        if (!hasSolidSurface) {
            return false;
        }

        worldGenLevel.m_7731_(blockPos, Blocks.f_50141_.m_49966_(), 2);

        for (int j = 0; j < 1500; j++) {
            // The vertical offset is the negation of a draw, so every attempt lands at or below
            // the origin's height. Horizontal offsets are differences of two draws, so they spread
            // in both directions.
            BlockPos scatterPos = blockPos.m_7918_(randomSource.m_188503_(8) - randomSource.m_188503_(8), -randomSource.m_188503_(12), randomSource.m_188503_(8) - randomSource.m_188503_(8));
            if (worldGenLevel.m_8055_(scatterPos).m_60795_()) {
                int adjacentGlowstone = 0;
                for (Direction direction : Direction.values()) {
                    if (worldGenLevel.m_8055_(scatterPos.m_121945_(direction)).m_60713_(Blocks.f_50141_)) {
                        adjacentGlowstone++;
                    }
                    // Stopping once the count passes one is enough, because placement needs an
                    // exact count of one.
                    if (adjacentGlowstone > 1) break;
                }
                if (adjacentGlowstone == 1) {
                    worldGenLevel.m_7731_(scatterPos, Blocks.f_50141_.m_49966_(), 2);
                }
            }
        }
        return true;
    }

    private boolean coraline$isValidSurface(BlockState state) {
        return state.m_204336_(BlockTags.f_13061_);
    }
}
