/*
 * Builds a four-row leaf crown, rows -1 to 2 around the attachment point raised by offset, with
 * repeated m_225628_ calls. oakBlob picks one of two shapes. With probability leanChance the upper
 * two rows share a centre moved one block in a random horizontal direction, while the lower two
 * stay over the trunk. m_214203_ then decides which corner positions of each row are left out, and
 * the non-blob shape adds scattered leaves two blocks below the centre.
 */
package net.lanneza.coralinesystems.worldgen.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.lanneza.coralinesystems.registry.CoralineFoliagePlacers;

public class GloomyFoliagePlacer extends FoliagePlacer {

    /**
     * The three extra keys are optional and decode as 0, 0 and false when absent; both chances
     * must lie in 0 to 1.
     */
    public static final Codec<GloomyFoliagePlacer> CODEC = RecordCodecBuilder.create(inst ->
            m_68573_(inst)
                    .and(inst.group(
                            Codec.floatRange(0f, 1f).fieldOf("lean_chance").orElse(0f)
                                    .forGetter(g -> g.leanChance),
                            Codec.floatRange(0f, 1f).fieldOf("droop_chance").orElse(0f)
                                    .forGetter(g -> g.droopChance),
                            Codec.BOOL.fieldOf("oak_blob").orElse(false)
                                    .forGetter(g -> g.oakBlob)
                    ))
                    .apply(inst, GloomyFoliagePlacer::new)
    );

    private final float leanChance;
    private final float droopChance;
    private final boolean oakBlob;

    public GloomyFoliagePlacer(IntProvider radius, IntProvider offset, float leanChance, float droopChance, boolean oakBlob) {
        super(radius, offset);
        this.leanChance = leanChance;
        this.droopChance = droopChance;
        this.oakBlob = oakBlob;
    }

    @Override
    protected FoliagePlacerType<?> m_5897_() {
        return CoralineFoliagePlacers.GLOOMY_FOLIAGE_PLACER.get();
    }

    @Override
    protected void m_213633_(LevelSimulatedReader level, FoliageSetter setter,
                             RandomSource random, TreeConfiguration config,
                             int trunkHeight, FoliageAttachment attachment,
                             int foliageHeight, int leafRadius, int offset) {
        BlockPos center = attachment.m_161451_().m_6630_(offset);
        int radius = leafRadius + attachment.m_68589_();
        // One draw sets the lean for both upper rows, and it is made even when leanChance is 0.
        BlockPos blobCenter = random.m_188501_() < this.leanChance
                ? center.m_121945_(Direction.Plane.HORIZONTAL.m_235690_(random))
                : center;

        // Rows -1 and 0 use the full radius over the trunk, and rows 1 and 2 are one narrower
        // around blobCenter; the early return skips the droop pass.
        if (this.oakBlob) {
            m_225628_(level, setter, random, config, center, radius, -1, false);
            m_225628_(level, setter, random, config, center, radius, 0, false);
            m_225628_(level, setter, random, config, blobCenter, radius - 1, 1, false);
            m_225628_(level, setter, random, config, blobCenter, radius - 1, 2, false);
            return;
        }

        // Example with radius 3: row -1 spans 2, rows 0 and 1 span 3, row 2 spans 1, and the droop
        // ring lies at distance 2.
        int shoulderRadius = radius - 1;
        m_225628_(level, setter, random, config, center, shoulderRadius, -1, false);
        m_225628_(level, setter, random, config, center, radius, 0, false);
        m_225628_(level, setter, random, config, blobCenter, radius, 1, false);
        m_225628_(level, setter, random, config, blobCenter, radius - 2, 2, false);

        // Droop: on the outer ring of the bottom row (Chebyshev distance == shoulderRadius),
        // each non-corner column has droopChance to grow an extra leaf 2 blocks below the centre.
        int droopLayer = -2;
        for (int i = -shoulderRadius; i <= shoulderRadius; i++) {
            for (int j = -shoulderRadius; j <= shoulderRadius; j++) {
                boolean isRim = Math.max(Math.abs(i), Math.abs(j)) == shoulderRadius;
                boolean isCorner = Math.abs(i) == shoulderRadius && Math.abs(j) == shoulderRadius;
                // The chance is drawn only for rim columns that are not corners. With
                // shoulderRadius 2 that is 16 rim columns less 4 corners, or 12 draws. At 0 the
                // single column is both rim and corner, so nothing droops.
                if (isRim && !isCorner && random.m_188501_() < this.droopChance) {
                    m_272253_(level, setter, random, config, center.m_7918_(i, droopLayer, j));
                }
            }
        }
    }

    @Override
    public int m_214116_(RandomSource random, int trunkHeight, TreeConfiguration config) {
        return 0;
    }

    @Override
    protected boolean m_214203_(RandomSource random, int dx, int y, int dz, int radius, boolean giantTrunk) {
        // Only a row's exact corner can be skipped, so a row of radius 0 is never trimmed.
        if (radius == 0 || dx != radius || dz != radius) {
            return false;
        }
        if (!this.oakBlob) {
            return true;
        }
        // In blob mode rows at y 2 or above always lose the corner, and lower rows lose it on a 1
        // in 2 draw that is made only for them.
        return y >= BLOB_TOP_ROW || random.m_188503_(2) == 0;
    }

    private static final int BLOB_TOP_ROW = 2;
}
