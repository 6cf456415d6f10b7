/*
 * Holds one block-state provider for a log, read and written through CODEC under the key "log".
 */
package net.lanneza.coralinesystems.worldgen.feature.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public record FallenTreeConfiguration(BlockStateProvider log) implements FeatureConfiguration {

    /**
     * The field has no orElse, so decoding fails when "log" is absent.
     */
    public static final Codec<FallenTreeConfiguration> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            BlockStateProvider.f_68747_.fieldOf("log").forGetter(FallenTreeConfiguration::log)
    ).apply(inst, FallenTreeConfiguration::new));
}
