package net.lanneza.coralinesystems.worldgen.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.lanneza.coralinesystems.registry.CoralineFoliagePlacers;

import org.jetbrains.annotations.NotNull;

/**
 * A pyramidal conifer crown for the Redwood: rows widen by one block every two
 * rows downward, row corners are skipped, the remaining edges are thinned at
 * random, and the trunk stays bare up to a height derived from the tree height.
 */
public class RedwoodFoliagePlacer extends FoliagePlacer {
    /**
     * trunk_height is restricted to values within 0..24.
     */
    public static final Codec<RedwoodFoliagePlacer> CODEC = RecordCodecBuilder.create(
            instance -> m_68573_(instance)
                    .and(IntProvider.m_146545_(0, 24).fieldOf("trunk_height")
                            .forGetter(placer -> placer.bareTrunkHeight))
                    .apply(instance, RedwoodFoliagePlacer::new)
    );

    private final IntProvider bareTrunkHeight;

    public RedwoodFoliagePlacer(IntProvider radius, IntProvider offset, IntProvider bareTrunkHeight) {
        super(radius, offset);
        this.bareTrunkHeight = bareTrunkHeight;
    }

    @Override
    @NotNull
    protected FoliagePlacerType<?> m_5897_() {
        return CoralineFoliagePlacers.REDWOOD_FOLIAGE_PLACER.get();
    }

    @Override
    protected void m_213633_(@NotNull LevelSimulatedReader level,
            @NotNull FoliageSetter blockSetter,
            @NotNull RandomSource random, @NotNull TreeConfiguration config,
            int maxFreeTreeHeight, FoliageAttachment attachment,
            int foliageHeight, int foliageRadius, int offset) {
        BlockPos foliagePos = attachment.m_161451_();
        int maxAllowedRadius = foliageRadius + attachment.m_68589_();
        // Walk downward from the canopy's top row to its bottom row.
        for (int localY = offset; localY >= -foliageHeight; localY--) {
            // Step 0 is the top row and is always radius 0.
            int step = offset - localY;
            // Calculate the current row radius in the pyramid
            int rowRadius = coraline$calculateRowRadius(step, maxAllowedRadius);
            m_225628_(level, blockSetter, random, config, foliagePos,
                    rowRadius, localY, attachment.m_68590_());
        }
    }

    /**
     * Step 0 gives 0, 1 gives 1, 2 gives 0, 3 gives 2, 4 gives 1 and 5 gives 3, until the cap is
     * hit. After that, odd steps give the cap and even steps give cap - 1. RedwoodTrunkPlacer
     * calls this too, so any change moves its branches as well.
     */
    public static int coraline$calculateRowRadius(int step, int maxAllowedRadius) {
        if (step == 0) {
            return 0;
        }
        // Widens by one block every two downward rows.
        int cap = Math.min((step + 1) / 2, maxAllowedRadius);
        // Even steps are one block narrower (floor at 0), giving a jagged outline.
        return (step % 2 == 0) ? Math.max(0, cap - 1) : cap;
    }

    /**
     * Derived from treeHeight without drawing randoms, so both placers get the same value for the
     * same tree. With minHeight 8 and the other bound 12, the span is 5, and a tree height of 23
     * gives 8 + 3 = 11. floorMod keeps the result at or above minHeight.
     */
    public static int coraline$bareTrunkHeight(int treeHeight, IntProvider bareTrunkHeight) {
        int minHeight = bareTrunkHeight.m_142739_();
        return minHeight + Math.floorMod(treeHeight, bareTrunkHeight.m_142737_() - minHeight + 1);
    }

    @Override
    public int m_214116_(@NotNull RandomSource random,
                         int height, @NotNull TreeConfiguration config) {
        // Height 30 with a bare trunk of 11 gives 19. The result never drops below 4.
        return Math.max(4, height - coraline$bareTrunkHeight(height, bareTrunkHeight));
    }

    @Override
    protected boolean m_214203_(@NotNull RandomSource random,
                                int localX, int localY, int localZ,
                                int range, boolean large) {
        // Always skip the corners of each row.
        if (localX == range && localZ == range && range > 0) {
            return true;
        }
        // Apply thinning to the remaining edge.
        if (range > 1 && (localX == range || localZ == range)) {
            // Thinning is rolled per block, so the same tree seed gives a different edge only if
            // the random draw order changes.
            return random.m_188501_() < 0.12F; // 12% chance to remove the block from an edge
        }
        return false;
    }
}
