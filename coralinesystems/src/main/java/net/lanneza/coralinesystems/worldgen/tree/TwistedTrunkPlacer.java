/*
 * Grows a one-block-wide trunk upward, shifting it sideways now and then. A scheduled bend moves
 * it bendLength blocks once bendSpacing eligible rows have passed, and between bends a one-block
 * twist may occur with twistChance. A single mutable cursor holds the trunk position, so each
 * shift also moves every later log. No shift happens in the first straightBase rows, in the last
 * straightTop rows or in the top row, and the single foliage attachment sits directly above the
 * final log.
 */
package net.lanneza.coralinesystems.worldgen.tree;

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
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.lanneza.coralinesystems.registry.CoralineTrunkPlacers;

/**
 * A thin trunk that bends sideways at random intervals, with optional
 * single-block twists between bends.
 */
public class TwistedTrunkPlacer extends TrunkPlacer {
    /**
     * When absent, twist_chance, straight_base and straight_top default to 0, 3 and 3;
     * bend_spacing must lie in 2 to 16 and bend_length in 1 to 4.
     */
    public static final Codec<TwistedTrunkPlacer> CODEC = RecordCodecBuilder.create(
            instance -> m_70305_(instance)
                    .and(instance.group(
                            IntProvider.m_146545_(2, 16).fieldOf("bend_spacing")
                                    .forGetter(placer -> placer.bendSpacing),
                            IntProvider.m_146545_(1, 4).fieldOf("bend_length")
                                    .forGetter(placer -> placer.bendLength),
                            Codec.floatRange(0.0F, 1.0F).fieldOf("twist_chance")
                                    .orElse(0.0F).forGetter(placer -> placer.twistChance),
                            Codec.intRange(0, 16).fieldOf("straight_base")
                                    .orElse(3).forGetter(placer -> placer.straightBase),
                            Codec.intRange(0, 16).fieldOf("straight_top")
                                    .orElse(3).forGetter(placer -> placer.straightTop)
                    ))
                    .apply(instance, TwistedTrunkPlacer::new));

    private final IntProvider bendSpacing;
    private final IntProvider bendLength;
    private final float twistChance;
    private final int straightBase;
    private final int straightTop;

    public TwistedTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, IntProvider bendSpacing,
                              IntProvider bendLength, float twistChance, int straightBase, int straightTop) {
        super(baseHeight, heightRandA, heightRandB);
        this.bendSpacing = bendSpacing;
        this.bendLength = bendLength;
        this.twistChance = twistChance;
        this.straightBase = straightBase;
        this.straightTop = straightTop;
    }

    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return CoralineTrunkPlacers.TWISTED.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(
            LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config) {
        // Set dirt below the trunk.
        m_226169_(level, blockSetter, random, pos.m_7495_(), config);
        BlockPos.MutableBlockPos cursor = pos.m_122032_();
        // The starting direction is random and never used for placing; it only bars the first
        // shift from heading the opposite way.
        Direction lastDirection = Direction.Plane.HORIZONTAL.m_235690_(random);
        int blocksSinceBend = 0;   // resets on every bend
        // The count grows only on rows where bending is allowed, so straight sections never use up
        // the spacing, and twists leave it untouched.
        int nextBendAt = this.bendSpacing.m_214085_(random);
        for (int y = 0; y < freeTreeHeight; y++) {
            this.m_226187_(level, blockSetter, random, cursor, config);
            // No bends in the straight base section or the straight top section.
            boolean canBend = y >= this.straightBase && y < freeTreeHeight - 1 - this.straightTop;
            // With freeTreeHeight 12, straightBase 3 and straightTop 3, shifts are allowed only
            // for y 3 to 7; once straightBase plus straightTop reaches freeTreeHeight - 1, the
            // trunk stays straight.
            int sidewaysBlocks = 0;
            if (canBend) {
                // The increment comes before the test, so with nextBendAt 3 the bend lands on the
                // third eligible row.
                blocksSinceBend++;
                // A scheduled bend shifts the trunk sideways by bendLength blocks.
                if (blocksSinceBend >= nextBendAt) {
                    sidewaysBlocks = this.bendLength.m_214085_(random);
                    blocksSinceBend = 0;
                    nextBendAt = this.bendSpacing.m_214085_(random);
                }
                // Otherwise a one-block twist may happen with twistChance.
                else if (random.m_188501_() < this.twistChance) {
                    sidewaysBlocks = 1;
                }
            }
            if (sidewaysBlocks > 0) {
                // Of the four equally likely draws, the opposite one is replaced by the last
                // direction, so the trunk keeps its heading half the time and turns to each side a
                // quarter of the time.
                Direction direction = Direction.Plane.HORIZONTAL.m_235690_(random);
                // Never turn straight back against the previous bend.
                if (direction == lastDirection.m_122424_()) {
                    direction = lastDirection;
                }
                Direction.Axis sidewaysAxis = direction.m_122434_();
                for (int step = 0; step < sidewaysBlocks; step++) {
                    // The cursor moves before placing, so the log just placed at this height stays
                    // and sideways logs start one cell over; the next vertical log then rises from
                    // the end of the shift.
                    cursor.m_122173_(direction);
                    // Sideways logs lie along the bend's axis.
                    m_226175_(level, blockSetter, random, cursor, config,
                            s -> s.m_263224_(RotatedPillarBlock.f_55923_, sidewaysAxis));
                }
                lastDirection = direction;
            }
            // Holding the cursor on the final row keeps it on the top log, and since that row
            // cannot shift, the attachment below is exactly one block above it.
            if (y < freeTreeHeight - 1) {
                cursor.m_122173_(Direction.UP);
            }
        }
        return List.of(new FoliagePlacer.FoliageAttachment(
                cursor.m_7949_().m_7494_(), 0, false));
    }
}
