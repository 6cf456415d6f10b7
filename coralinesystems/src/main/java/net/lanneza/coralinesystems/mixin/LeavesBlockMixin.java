/*
 * Makes two specific leaf blocks stop light completely by replacing the getLightBlock result
 * before vanilla runs; every other LeavesBlock keeps its vanilla value.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Rende opachi alla luce alcuni tipi di foglie.
 */
@Mixin(LeavesBlock.class)
public class LeavesBlockMixin {

    /**
     * Queste foglie bloccano completamente la luce.
     */
    @Inject(method = "getLightBlock", at = @At("HEAD"), cancellable = true)
    private void coraline$turnLeavesOpaque(BlockState state, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        // Identity comparison against two Blocks constants. 15 is the top of the 0 to 15 light
        // scale, so these blocks absorb all light passing through them.
        if ((Object) this == Blocks.f_50055_ || (Object) this == Blocks.f_50051_) {
            cir.setReturnValue(15);
        }
    }
}
