/*
 * Tree decorator that hangs fruit under leaves. For each leaf position it rolls against
 * probability, and if the position below passes the context check it sets the configured fruit
 * state there. The fruit's age is drawn from 0 up to maxSpawnAge.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.lanneza.coralinesystems.block.HangingFruitBlock;
import net.lanneza.coralinesystems.registry.CoralineTreeDecoratorTypes;

public class HangingFruitDecorator extends TreeDecorator {

    /**
     * probability must be 0 to 1 and max_spawn_age 0 to 2. An omitted max_spawn_age decodes as 0,
     * so all fruit starts at age 0.
     */
    public static final Codec<HangingFruitDecorator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.floatRange(0.0F, 1.0F).fieldOf("probability").forGetter(d -> d.probability),
            BlockState.f_61039_.fieldOf("fruit_state").forGetter(d -> d.fruitState),
            Codec.intRange(0, 2).optionalFieldOf("max_spawn_age", 0).forGetter(d -> d.maxSpawnAge)
    ).apply(instance, HangingFruitDecorator::new));

    private final float probability;
    private final BlockState fruitState;
    private final int maxSpawnAge;

    public HangingFruitDecorator(float probability, BlockState fruitState, int maxSpawnAge) {
        this.probability = probability;
        this.fruitState = fruitState;
        this.maxSpawnAge = maxSpawnAge;
    }

    @Override
    protected TreeDecoratorType<?> m_6663_() {
        // Ties this decorator to its registered type, which is where CODEC is used.
        return CoralineTreeDecoratorTypes.HANGING_FRUIT.get();
    }

    @Override
    public void m_214187_(TreeDecorator.Context context) {
        RandomSource random = context.m_226067_();
        for (BlockPos leafPos : context.m_226069_()) {
            // A draw at or above probability skips the leaf, so 0.25 decorates about one leaf in
            // four.
            if (random.m_188501_() >= this.probability) {
                continue;
            }
            BlockPos below = leafPos.m_7495_();
            if (!context.m_226059_(below)) {
                continue;
            }
            // With maxSpawnAge 2 the bound is 3, so the age is 0, 1 or 2. A value of 0 skips the
            // draw.
            int age = maxSpawnAge == 0 ? 0 : random.m_188503_(maxSpawnAge + 1);
            context.m_226061_(below, fruitState.m_61124_(HangingFruitBlock.AGE, age));
        }
    }
}
