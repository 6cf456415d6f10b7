package net.lanneza.coralinesystems.worldgen.tree;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.lanneza.coralinesystems.registry.CoralineTrunkPlacers;

/**
 * Mega_Oak's trunk: a 2x2 trunk whose top block is 1x1, with discrete limbs
 * branching off at staggered heights. Limbs may climb a block mid-run and
 * may turn upward at the tip.
 */
public class MegaOakTrunkPlacer extends TrunkPlacer {
    /**
     * Adds a branch_config field after the inherited fields; apply() passes them to the
     * constructor in that order.
     */
    public static final Codec<MegaOakTrunkPlacer> CODEC = RecordCodecBuilder.create(instance ->
            m_70305_(instance)
                    .and(MegaOakBranchesConfig.CODEC.fieldOf("branch_config")
                            .forGetter(placer -> placer.branches))
                    .apply(instance, MegaOakTrunkPlacer::new));

    /** How much shorter each branch at the top is, versus the lowest. */
    private static final float BRANCH_TAPER = 0.35F;
    /** The highest branch starts this many blocks below the trunk top. */
    private static final int TOP_CLEARANCE = 3;
    /** A branch waits at least this many blocks before it may jag mid-run. */
    private static final int MIN_STRAIGHT_BEFORE_JAG = 2;
    /** Foliage radius bonus of the crown at the trunk top. */
    private static final int TOP_FOLIAGE_RADIUS_BONUS = 1;

    private final MegaOakBranchesConfig branches;

    public MegaOakTrunkPlacer(int baseHeight, int heightRandA, int heightRandB,
                              MegaOakBranchesConfig branches) {
        super(baseHeight, heightRandA, heightRandB);
        this.branches = branches;
    }

    @Override
    protected TrunkPlacerType<?> m_7362_() {       // getType()
        return CoralineTrunkPlacers.MEGA_OAK.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(
            LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random,
            int freeTreeHeight,                    // trunkHeight
            BlockPos pos,                          // base of the trunk
            TreeConfiguration config) {

        // Dirt goes under the whole 2x2 footprint; the trunk is 2x2 up to
        // its top block, which is 1x1.
        BlockPos groundPos = pos.m_7495_();
        this.m_226169_(level, blockSetter, random, groundPos, config);
        this.m_226169_(level, blockSetter, random, groundPos.m_122029_(), config);
        this.m_226169_(level, blockSetter, random, groundPos.m_122019_(), config);
        this.m_226169_(level, blockSetter, random, groundPos.m_122019_().m_122029_(), config);
        // The three extra columns stop one row short, so the top row y = freeTreeHeight - 1 holds
        // a single column. With a height of 1 the trunk is that one column.
        for (int y = 0; y < freeTreeHeight; y++) {
            this.m_226187_(level, blockSetter, random, pos.m_6630_(y), config);
            if (y < freeTreeHeight - 1) {
                this.m_226187_(level, blockSetter, random, pos.m_7918_(1, y, 0), config);
                this.m_226187_(level, blockSetter, random, pos.m_7918_(1, y, 1), config);
                this.m_226187_(level, blockSetter, random, pos.m_7918_(0, y, 1), config);
            }
        }

        List<FoliagePlacer.FoliageAttachment> attachments = Lists.newArrayList();
        // The main crown sits on top of the trunk; each branch adds its own below.
        attachments.add(new FoliagePlacer.FoliageAttachment(
                pos.m_6630_(freeTreeHeight), TOP_FOLIAGE_RADIUS_BONUS, true));

        // The random part adds 0 to countRandom inclusive, so count ranges from count() to count()
        // + countRandom().
        int count = branches.count() + random.m_188503_(branches.countRandom() + 1);
        int firstDirection = random.m_188503_(4);      // random Cardinals start point

        for (int index = 0; index < count; index++) {
            // The fraction runs from 0 for the lowest branch to 1 for the highest. A single branch
            // takes 1, so it sits at the highest slot and is fully tapered.
            float heightFraction = count > 1 ? index / (float) (count - 1) : 1.0F;
            // With freeTreeHeight 20 and startDown 10, branches span y 10 to 10 + 7 = 17, which is
            // TOP_CLEARANCE below the top.
            int branchY = freeTreeHeight - branches.startDown()
                    + Math.round((branches.startDown() - TOP_CLEARANCE) * heightFraction);
            // The top branch keeps 65% of its rolled length. A roll of 6 becomes round(3.9) = 4.
            // The start block is placed even when this rounds to 0 or 1.
            int length = Math.round((branches.length() + random.m_188503_(branches.lengthRandom() + 1))
                    * (1.0F - BRANCH_TAPER * heightFraction));
            // Successive branches rotate through the four horizontal directions.
            Direction direction = Direction.m_122407_((firstDirection + index) % 4);
            Direction.Axis branchAxis = direction.m_122434_();
            // Each branch starts just outside the 2x2 trunk, on a random one of
            // the two cells along that face.
            int edgeOffset = random.m_188503_(2);  // 0 or 1 along the face
            BlockPos startPos;
            switch (direction) {
                case EAST  -> startPos = pos.m_7918_(2, branchY, edgeOffset);
                case WEST  -> startPos = pos.m_7918_(-1, branchY, edgeOffset);
                case SOUTH -> startPos = pos.m_7918_(edgeOffset, branchY, 2);
                default    -> startPos = pos.m_7918_(edgeOffset, branchY, -1);
            }

            BlockPos tip = startPos;
            this.m_226175_(level, blockSetter, random, tip, config, s -> s.m_263224_(RotatedPillarBlock.f_55923_, branchAxis));
            for (int step = 1; step < length; step++) {
                // The first step can never jag. A jag places an upright block above the current
                // tip before the horizontal step, so the horizontal run still has length - 1
                // steps. Jags only add height.
                if (step >= MIN_STRAIGHT_BEFORE_JAG && random.m_188501_() < branches.jagChance()) {
                    tip = tip.m_7494_();
                    this.m_226175_(level, blockSetter, random, tip, config,
                            s -> s.m_263224_(RotatedPillarBlock.f_55923_, Direction.Axis.Y));
                }
                tip = tip.m_121945_(direction);
                this.m_226175_(level, blockSetter, random, tip, config,
                        s -> s.m_263224_(RotatedPillarBlock.f_55923_, branchAxis));
            }

            // A rise of zero or less adds nothing, and the attachment stays on the last horizontal
            // block.
            if (random.m_188501_() < branches.upturnChance()) {
                int rise = branches.upturnHeight().m_214085_(random);
                for (int step = 0; step < rise; step++) {
                    tip = tip.m_7494_();
                    this.m_226175_(level, blockSetter, random, tip, config,
                            s -> s.m_263224_(RotatedPillarBlock.f_55923_, Direction.Axis.Y));
                }
            }

            // Each branch gets its own crown at its final tip, with no radius bonus.
            attachments.add(new FoliagePlacer.FoliageAttachment(tip, 0, false));
        }
        return attachments;
    }
}
