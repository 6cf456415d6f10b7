/*
 * Targets the respawn anchor block, but declares no fields, methods or injections.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.level.block.RespawnAnchorBlock;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(RespawnAnchorBlock.class)
public class RespawnAnchorFuelMixin {
}
