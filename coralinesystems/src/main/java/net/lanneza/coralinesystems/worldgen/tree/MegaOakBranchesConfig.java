package net.lanneza.coralinesystems.worldgen.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.IntProvider;

/**
 * @param count          Minimum number of branches per tree.
 * @param countRandom    Up to N extra branches added on top of count (0 = fixed).
 * @param startDown      Vertical start offset downward.
 * @param length         Minimum branch length in blocks.
 * @param lengthRandom   Up to N extra blocks of length per branch (0 = fixed).
 * @param jagChance      [0.0, 1.0] Probability of a jagged branch segment.
 * @param upturnChance   [0.0, 1.0] Probability that a branch turns upward.
 * @param upturnHeight   Vertical extent of the upward segment (1-24).
 */
public record MegaOakBranchesConfig(
        int count,
        int countRandom,
        int startDown,
        int length,
        int lengthRandom,
        float jagChance,
        float upturnChance,
        IntProvider upturnHeight
) {
    /**
     * count, start_down, length and upturn_height are required, and out-of-range values fail
     * decoding. The optional fields fall back to 0 both when missing and when out of range.
     */
    public static final Codec<MegaOakBranchesConfig> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.intRange(1, 16).fieldOf("count").forGetter(MegaOakBranchesConfig::count),
            Codec.intRange(0, 16).fieldOf("count_random").orElse(0).forGetter(MegaOakBranchesConfig::countRandom),
            Codec.intRange(4, 48).fieldOf("start_down").forGetter(MegaOakBranchesConfig::startDown),
            Codec.intRange(2, 48).fieldOf("length").forGetter(MegaOakBranchesConfig::length),
            Codec.intRange(0, 32).fieldOf("length_random").orElse(0).forGetter(MegaOakBranchesConfig::lengthRandom),
            Codec.floatRange(0f, 1f).fieldOf("jag_chance").orElse(0f).forGetter(MegaOakBranchesConfig::jagChance),
            Codec.floatRange(0f, 1f).fieldOf("upturn_chance").orElse(0f).forGetter(MegaOakBranchesConfig::upturnChance),
            IntProvider.m_146545_(1, 24).fieldOf("upturn_height").forGetter(MegaOakBranchesConfig::upturnHeight)
    ).apply(inst, MegaOakBranchesConfig::new));
}
