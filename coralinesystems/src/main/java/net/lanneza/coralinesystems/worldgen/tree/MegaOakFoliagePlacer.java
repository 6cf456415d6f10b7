/*
 * Fills an upper half-ellipsoid of leaves above the attachment point raised by offset, row by row
 * from y 0 to verticalRadius. Each cell is tested by a normalized distance against radii padded by
 * half a block. Cells past RIM_THRESHOLD may be dropped with chance rimSkipChance. When m_68590_
 * is true, the grid gains one more column and row on the positive side and the centre moves half a
 * block, so the shape is centred on a 2 × 2 footprint.
 */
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

public class MegaOakFoliagePlacer extends FoliagePlacer {

    public static final Codec<MegaOakFoliagePlacer> CODEC = RecordCodecBuilder.create(inst ->
            m_68573_(inst)
                    .and(inst.group(
                            Codec.intRange(0, 8).fieldOf("vertical_radius")
                                    .forGetter(g -> g.verticalRadius),
                            Codec.floatRange(0f, 1f).fieldOf("rim_skip_chance").orElse(0f)
                                    .forGetter(g -> g.rimSkipChance)
                    ))
                    .apply(inst, MegaOakFoliagePlacer::new)
    );

    /**
     * Normalized distance above which rim skipping may apply, so cells in (0.7, 1.0] form the
     * outer shell.
     */
    private static final float RIM_THRESHOLD = 0.7f;

    private final int verticalRadius;

    private final float rimSkipChance;

    public MegaOakFoliagePlacer(IntProvider radius, IntProvider offset,
                                int verticalRadius, float rimSkipChance) {
        super(radius, offset);
        this.verticalRadius = verticalRadius;
        this.rimSkipChance = rimSkipChance;
    }

    @Override
    protected FoliagePlacerType<?> m_5897_() {
        return CoralineFoliagePlacers.MEGA_OAK_FOLIAGE_PLACER.get();
    }

    @Override
    protected void m_213633_(LevelSimulatedReader level, FoliageSetter setter,
                             RandomSource random, TreeConfiguration config,
                             int trunkHeight, FoliageAttachment attachment,
                             int foliageHeight, int leafRadius, int offset) {
        BlockPos center = attachment.m_161451_().m_6630_(offset);
        int radiusX = leafRadius + attachment.m_68589_();
        int extra = attachment.m_68590_() ? 1 : 0;
        float centerShift = extra * 0.5f;

        // The half-block padding keeps the axis cells at exactly radiusX inside: radiusX 2 gives
        // rx 2.5 and 4 / 6.25 = 0.64.
        float rx = radiusX + 0.5f;
        float ry = this.verticalRadius + 0.5f;
        float rxSq = rx * rx;
        float rySq = ry * ry;

        // Upper half-ellipsoid; positions near the rim may be randomly skipped.
        for (int y = 0; y <= this.verticalRadius; y++) {
            float yContrib = (float) (y * y) / rySq;
            for (int x = -radiusX; x <= radiusX + extra; x++) {
                for (int z = -radiusX; z <= radiusX + extra; z++) {
                    float dx = x - centerShift;
                    float dz = z - centerShift;
                    // With radiusX 2, verticalRadius 1 and no shift: at y 0, (2, 1) gives 0.8, a
                    // rim cell, and (2, 2) gives 1.28 and is left out. At y 1 the added 1 / 2.25 ≈
                    // 0.44 takes (2, 0) to about 1.08.
                    float dist = (dx * dx + dz * dz) / rxSq + yContrib;
                    if (dist > 1.0f) {
                        continue;
                    }
                    // Because of the short-circuit, the random draw is made only for rim cells,
                    // even when rimSkipChance is 0.
                    if (dist > RIM_THRESHOLD && random.m_188501_() < this.rimSkipChance) {
                        continue;
                    }
                    m_272253_(level, setter, random, config, center.m_7918_(x, y, z));
                }
            }
        }
    }

    @Override
    public int m_214116_(RandomSource random, int trunkHeight, TreeConfiguration config) {
        return 0;
    }

    /**
     * Never skips; the shape here comes only from the ellipsoid test above.
     */
    @Override
    protected boolean m_214203_(RandomSource random, int dx, int y, int dz,
                                int radius, boolean giantTrunk) {
        return false;
    }
}
