package net.lanneza.coralinesystems.worldgen.feature;

import net.minecraft.core.BlockPos;

/**
 * distance counts spread steps from a water-touching seed, which has 0; it limits how far
 * hardening continues.
 * Queue entry for the magma spread: a position and its step count, 0 for seed blocks.
 */
record SpreadNode(BlockPos pos, int distance) {}
