/*
 * Places a rough, flattened blob of the configured block along a shoreline close to sea level. A
 * box around the origin is scanned for dry, replaceable blocks that have fluid beside them, and
 * one of these is picked as the blob centre. An ellipsoid with a randomly ragged edge is then
 * filled wherever the blocks are replaceable and lie inside the sea-level band. Returns true only
 * if at least one block was set.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.lanneza.coralinesystems.worldgen.feature.config.RockSaltPatchConfiguration;

public class RockSaltPatchFeature extends Feature<RockSaltPatchConfiguration> {
    private static final int SHORE_SCAN_RADIUS = 6;
    private static final int SHORE_SCAN_HEIGHT = 3;
    private static final int SEA_LEVEL_BAND = 3;     // Patch can sit this many blocks above/below the water line
    private static final int SURFACE_RISE = 1;       // Height of the mound above the center
    private static final int MIN_SOIL_DEPTH = 2;     // Minimum vertical radius of the patch below the center
    private static final float EDGE_WOBBLE = 0.3F;   // How far off of a perfect sphere each patch is

    public RockSaltPatchFeature(Codec<RockSaltPatchConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<RockSaltPatchConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        RockSaltPatchConfiguration config = context.m_159778_();
        int seaLevel = level.m_5736_();

        // An origin more than six blocks above or below sea level is rejected before any scanning.
        if (Math.abs(origin.m_123342_() - seaLevel) > SHORE_SCAN_RADIUS) {
            return false;
        }

        List<BlockPos> shoreBlocks = new ArrayList<>();
        for (int dx = -SHORE_SCAN_RADIUS; dx <= SHORE_SCAN_RADIUS; dx++) {
            for (int dy = -SHORE_SCAN_HEIGHT; dy <= SHORE_SCAN_HEIGHT; dy++) {
                for (int dz = -SHORE_SCAN_RADIUS; dz <= SHORE_SCAN_RADIUS; dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    // Collects every anchor in a 13 by 7 by 13 box; each one must also sit within
                    // three blocks of sea level.
                    if (isInSeaLevelBand(pos, seaLevel) && isShoreAnchor(level, pos)) {
                        shoreBlocks.add(pos);
                    }
                }
            }
        }
        if (shoreBlocks.isEmpty()) {
            return false;
        }

        BlockPos center = shoreBlocks.get(random.m_188503_(shoreBlocks.size()));
        int radius = config.radius().m_214085_(random);
        // The depth below the centre follows the radius but is never less than two: a radius of 4
        // gives 3, and a radius of 1 gives 2.
        int soilDepth = Math.max(MIN_SOIL_DEPTH, radius - 1);

        boolean placedAny = false;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -soilDepth; dy <= SURFACE_RISE; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Below the centre the blob reaches soilDepth down, while at or above it the
                    // height is SURFACE_RISE, which makes a low mound on a deeper base.
                    int verticalRadius = dy < 0 ? soilDepth : SURFACE_RISE;
                    // Normalised ellipsoid distance: with radius 3 and soilDepth 2, the cell (2,
                    // -1, 0) scores 4/9 + 1/4 ≈ 0.69 and is inside.
                    float distance = (dx * dx) / (float) (radius * radius)
                            + (dy * dy) / (float) (verticalRadius * verticalRadius)
                            + (dz * dz) / (float) (radius * radius);
                    // A fresh roll for each cell moves the edge somewhere between 0.7 and 1.3, so
                    // the outline is ragged rather than smooth.
                    float edge = 1.0F + (random.m_188501_() - 0.5F) * 2.0F * EDGE_WOBBLE;
                    if (distance > edge) {
                        continue;
                    }

                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    // Only replace dry, tagged blocks within the sea-level band
                    if (!isInSeaLevelBand(pos, seaLevel) || !isReplaceable(level.m_8055_(pos))) {
                        // Cells outside the band or not replaceable are skipped, so the blob can
                        // be clipped flat at the edge of the band.
                        continue;
                    }

                    level.m_7731_(pos, config.block(), 2);
                    placedAny = true;
                }
            }
        }

        return placedAny;
    }

    private boolean isInSeaLevelBand(BlockPos pos, int seaLevel) {
        return Math.abs(pos.m_123342_() - seaLevel) <= SEA_LEVEL_BAND;
    }

    private boolean isReplaceable(BlockState state) {
        // Also requires an empty fluid state, so blocks holding any fluid are left alone.
        return state.m_204336_(BlockTags.f_215820_) && state.m_60819_().m_76178_();
    }

    private boolean isShoreAnchor(WorldGenLevel level, BlockPos pos) {
        // An anchor needs a replaceable block with no fluid directly above it and fluid of the
        // checked tag on at least one of its six faces.
        if (!(isReplaceable(level.m_8055_(pos)) && level.m_6425_(pos.m_7494_()).m_76178_())) return false;
        for (Direction face : Direction.values()) {
            if (level.m_6425_(pos.m_121945_(face)).m_205070_(FluidTags.f_13131_)) return true;
        }
        return false;
    }
}
