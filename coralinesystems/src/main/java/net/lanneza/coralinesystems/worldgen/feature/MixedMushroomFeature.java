/*
 * Scatters blocks from the configured state provider around the origin over a fixed number of
 * tries. Each try picks a nearby position and draws a state. It keeps the state only if the spot
 * is empty and dim enough, optionally has a tagged block somewhere above it, and can hold the
 * state. The feature reports success when at least one block was placed.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.lanneza.coralinesystems.worldgen.feature.config.MixedMushroomConfiguration;

public class MixedMushroomFeature extends Feature<MixedMushroomConfiguration> {
    private static final int CANOPY_SCAN_HEIGHT = 12;

    public MixedMushroomFeature(Codec<MixedMushroomConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<MixedMushroomConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        MixedMushroomConfiguration config = context.m_159778_();

        int placedCount = 0;
        int xzSpread = config.xzSpread();
        int ySpread = config.ySpread();

        BlockPos.MutableBlockPos canopyCursor = new BlockPos.MutableBlockPos();

        for (int i = 0; i < config.tries(); i++) {
            // Subtracting two rolls centres the offset on the origin with a peaked spread: an
            // xzSpread of 4 gives offsets from -3 to 3, with 0 most likely.
            int x = origin.m_123341_() + random.m_188503_(xzSpread) - random.m_188503_(xzSpread);
            int y = origin.m_123342_() + random.m_188503_(ySpread) - random.m_188503_(ySpread);
            int z = origin.m_123343_() + random.m_188503_(xzSpread) - random.m_188503_(xzSpread);
            BlockPos targetPos = new BlockPos(x, y, z);

            // The state is drawn before the checks, so rejected tries still use up random values.
            BlockState stateToPlace = config.stateProvider().m_213972_(random, targetPos);

            // Light and air block check
            if (!level.m_46859_(targetPos) || level.m_46803_(targetPos) > config.maxLight()) {
                // Rejects a target that is not empty or whose light is above maxLight.
                continue;
            }

            // Canopy check
            if (config.requireCanopy()) {
                boolean underCanopy = false;
                for (int offset = 1; offset <= CANOPY_SCAN_HEIGHT; offset++) {
                    // One mutable cursor is reused for all twelve cells straight above the target.
                    canopyCursor.m_122154_(targetPos, 0, offset, 0);
                    if (level.m_8055_(canopyCursor).m_204336_(BlockTags.f_13035_)) {
                        underCanopy = true;
                        break;
                    }
                }
                // If no block matching the tag is found within twelve blocks up, this try is
                // rejected.
                if (!underCanopy) continue;
            }

            // Survival check:
            if (stateToPlace.m_60710_(level, targetPos)) {
                // Reached only when the drawn state can survive at the target; flag 2 sends the
                // change to clients.
                level.m_7731_(targetPos, stateToPlace, 2);
                placedCount++;
            }
        }

        return placedCount > 0;
    }
}
