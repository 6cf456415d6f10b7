/*
 * Tree decorator that gives a random share of a tree's leaf positions one multiface block on a
 * side below or beside the leaf. The codec carries only the probability, and the type getter ties
 * instances to the registered decorator type. Placement visits each leaf once and takes all its
 * randomness from the context's random source.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.lanneza.coralinesystems.registry.CoralineTreeDecoratorTypes;

public class LeafLichenDecorator extends TreeDecorator {
    public static final Codec<LeafLichenDecorator> CODEC = Codec.floatRange(0.0F, 1.0F).fieldOf("probability").xmap(LeafLichenDecorator::new, decorator -> decorator.probability).codec();

    /**
     * UP is left out, so nothing is ever placed on top of a leaf, and each of the five sides is
     * equally likely.
     */
    private static final Direction[] LICHEN_SIDES = new Direction[]{Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};

    private final float probability;

    public LeafLichenDecorator(float probability) {
        this.probability = probability;
    }

    protected TreeDecoratorType<?> m_6663_() {
        return CoralineTreeDecoratorTypes.LEAF_LICHEN.get();
    }

    public void m_214187_(TreeDecorator.Context context) {
        for(BlockPos leafPos : context.m_226069_()) {
            // A float roll in [0, 1) skips the leaf unless it falls below probability, so 0 places
            // nothing and 1 tries every leaf.
            if (context.m_226067_().m_188501_() >= this.probability) {
                continue;
            }

            Direction side = LICHEN_SIDES[context.m_226067_().m_188503_(LICHEN_SIDES.length)];
            BlockPos lichenPos = leafPos.m_121945_(side);

            if (context.m_226059_(lichenPos)) {
                // Sets the face that points back at the leaf, so the block clings to it; this runs
                // only when the chosen spot is air.
                BlockState lichenState = Blocks.f_152475_.m_49966_().m_61124_(MultifaceBlock.m_153933_(side.m_122424_()), true);
                context.m_226061_(lichenPos, lichenState);
            }
        }
    }
}
