/*
 * Pairs a block state with an integer provider for the radius, serialized by CODEC with both keys
 * required.
 */
package net.lanneza.coralinesystems.worldgen.feature.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record RockSaltPatchConfiguration(BlockState block, IntProvider radius) implements FeatureConfiguration {

    public static final Codec<RockSaltPatchConfiguration> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            BlockState.f_61039_.fieldOf("block").forGetter(RockSaltPatchConfiguration::block),
            IntProvider.m_146545_(1, 6).fieldOf("radius").forGetter(RockSaltPatchConfiguration::radius)
    ).apply(inst, RockSaltPatchConfiguration::new));
}
