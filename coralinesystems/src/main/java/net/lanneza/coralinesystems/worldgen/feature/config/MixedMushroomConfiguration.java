package net.lanneza.coralinesystems.worldgen.feature.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * @param stateProvider What block types to place.
 * @param tries         Number of placement attempts.
 * @param xzSpread      Horizontal scatter radius.
 * @param ySpread       Vertical scatter radius.
 * @param maxLight      Highest light level allowed for placement (0-15).
 * @param requireCanopy Whether placement requires a canopy above.
 */
public record MixedMushroomConfiguration(
        BlockStateProvider stateProvider,
        int tries,
        int xzSpread,
        int ySpread,
        int maxLight,
        boolean requireCanopy
) implements FeatureConfiguration {

    /**
     * Only state_provider is required. A missing field takes its default: tries 192, xz_spread 12,
     * y_spread 4, max_light 12, require_canopy false. orElse also substitutes the default when a
     * value fails its range check, so tries 600 decodes as 192 rather than raising an error.
     */
    public static final Codec<MixedMushroomConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockStateProvider.f_68747_
                    .fieldOf("state_provider")
                    .forGetter(MixedMushroomConfiguration::stateProvider),
            Codec.intRange(1, 512).fieldOf("tries")
                    .orElse(192).forGetter(MixedMushroomConfiguration::tries),
            Codec.intRange(1, 32).fieldOf("xz_spread")
                    .orElse(12).forGetter(MixedMushroomConfiguration::xzSpread),
            Codec.intRange(1, 16).fieldOf("y_spread")
                    .orElse(4).forGetter(MixedMushroomConfiguration::ySpread),
            Codec.intRange(0, 15).fieldOf("max_light")
                    .orElse(12).forGetter(MixedMushroomConfiguration::maxLight),
            Codec.BOOL.fieldOf("require_canopy")
                    .orElse(false).forGetter(MixedMushroomConfiguration::requireCanopy)
    ).apply(instance, MixedMushroomConfiguration::new));
}
