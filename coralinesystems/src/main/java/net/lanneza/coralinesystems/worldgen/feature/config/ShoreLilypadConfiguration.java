/*
 * Wraps the uniform integer range that ShoreLilypadFeature samples once per placement as the most
 * positions it draws from a cluster.
 */
package net.lanneza.coralinesystems.worldgen.feature.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ShoreLilypadConfiguration(UniformInt count) implements FeatureConfiguration {

    public static final Codec<ShoreLilypadConfiguration> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            UniformInt.f_146614_.fieldOf("count").forGetter(ShoreLilypadConfiguration::count)
    ).apply(inst, ShoreLilypadConfiguration::new));
}
