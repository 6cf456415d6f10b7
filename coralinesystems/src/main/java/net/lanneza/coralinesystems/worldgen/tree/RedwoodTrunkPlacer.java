/*
 * Builds a redwood trunk by letting the vanilla giant placer lay the 2x2 trunk, then adding
 * straight horizontal branches at canopy rows wide enough to carry them. The canopy bottom and row
 * widths come from the same static helpers RedwoodFoliagePlacer uses, so branches follow the
 * foliage pyramid while both placers get the same bare trunk provider and radius. Attachments from
 * the superclass are returned unchanged, and branches add no foliage of their own.
 */
package net.lanneza.coralinesystems.worldgen.tree;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.GiantTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.lanneza.coralinesystems.registry.CoralineTrunkPlacers;

/**
 * A tall 2x2 trunk with straight side branches at the wide rows of the
 * pyramidal canopy.
 */
public class RedwoodTrunkPlacer extends GiantTrunkPlacer {
    /**
     * The extra fields are read after the base height and two random height values; the ranges
     * bound foliage radius to 1 to 16, offset to 0 to 16 and branch length to 1 to 8 blocks.
     */
    public static final Codec<RedwoodTrunkPlacer> CODEC = RecordCodecBuilder.create(
            instance -> m_70305_(instance)
                    .and(instance.group(
                            IntProvider.m_146545_(0, 24).fieldOf("bare_trunk_height")
                                    .forGetter(placer -> placer.bareTrunkHeight),
                            Codec.intRange(1, 16).fieldOf("foliage_radius")
                                    .forGetter(placer -> placer.foliageRadius),
                            Codec.intRange(0, 16).fieldOf("foliage_offset")
                                    .forGetter(placer -> placer.foliageOffset),
                            Codec.intRange(1, 8).fieldOf("branch_length")
                                    .forGetter(placer -> placer.branchLength)
                    ))
                    .apply(instance, RedwoodTrunkPlacer::new));

    /** A foliage row must be at least this wide to receive side branches. */
    private static final int WIDE_ROW_RADIUS = 4;
    /**
     * Passed to the same helper RedwoodFoliagePlacer uses, so both derive an identical bare
     * section; foliageRadius caps row widths and foliageOffset raises the canopy top above the
     * trunk height.
     */
    private final IntProvider bareTrunkHeight;
    private final int foliageRadius;
    private final int foliageOffset;
    private final int branchLength;

    public RedwoodTrunkPlacer(int baseHeight, int heightRandA, int heightRandB,
                              IntProvider bareTrunkHeight, int foliageRadius,
                              int foliageOffset, int branchLength) {
        super(baseHeight, heightRandA, heightRandB);
        this.bareTrunkHeight = bareTrunkHeight;
        this.foliageRadius = foliageRadius;
        this.foliageOffset = foliageOffset;
        this.branchLength = branchLength;
    }

    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return CoralineTrunkPlacers.REDWOOD.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(
            LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config) {
        List<FoliagePlacer.FoliageAttachment> attachments = Lists.newArrayList();
        // Vanilla GiantTrunkPlacer places the 2x2 trunk and its foliage attachment.
        attachments.addAll(super.m_213934_(level, blockSetter, random, freeTreeHeight,
                pos, config));
        // The canopy starts where the bare part of the trunk ends.
        int canopyBottomY = RedwoodFoliagePlacer.coraline$bareTrunkHeight(
                freeTreeHeight, this.bareTrunkHeight);
        // The canopy bottom depends only on the tree height, with no random draw: for a provider
        // of 8 to 12 and height 32 it is 8 + 32 mod 5 = 10.
        int canopyTopY = freeTreeHeight + this.foliageOffset;
        // Branches are added only to the wide rows of the triangular canopy.
        for (int rowY = canopyBottomY; rowY < canopyTopY; rowY++) {
            // Reuse the exact row-width algorithm from RedwoodFoliagePlacer.
            int rowRadius = RedwoodFoliagePlacer.coraline$calculateRowRadius(
                    canopyTopY - rowY, this.foliageRadius);
            // Steps count down from the canopy top, with step 1 at canopyTopY - 1, so radius 4 is
            // first reached at step 7, where (7 + 1) / 2 = 4 and the odd step keeps the full cap.
            // Even steps are one narrower, so with foliageRadius 4 only odd steps qualify, and
            // with foliageRadius below 4 no branch is placed.
            if (rowRadius >= WIDE_ROW_RADIUS) {
                // Branches of the bottom canopy row are raised by one block.
                int branchY = (rowY == canopyBottomY) ? rowY + 1 : rowY;
                // One coin flip per row picks the start cell on every face: true gives east z0,
                // south x1, west z1 and north x0, a pinwheel around the trunk, while false picks
                // the other cell on each face.
                boolean mirrored = random.m_188499_();
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    BlockPos branchPos = switch (direction) {
                        case EAST -> pos.m_7918_(2, branchY, mirrored ? 0 : 1);
                        case SOUTH -> pos.m_7918_(mirrored ? 1 : 0, branchY, 2);
                        case WEST -> pos.m_7918_(-1, branchY, mirrored ? 1 : 0);
                        default -> pos.m_7918_(mirrored ? 0 : 1, branchY, -1);
                    };
                    // Step 0 is the cell just outside the trunk, so each branch is branchLength
                    // logs long, all lying along the horizontal axis of their direction.
                    for (int step = 0; step < this.branchLength; step++) {
                        m_226175_(level, blockSetter, random, branchPos.m_5484_(direction, step), config,
                                state -> state.m_263224_(
                                        RotatedPillarBlock.f_55923_, direction.m_122434_()));
                    }
                }
            }
        }
        return attachments;
    }
}
