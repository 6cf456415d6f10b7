/*
 * Replaces soul sand's collision shape with a full block, for every state and position.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoulSandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoulSandBlock.class)
public class SoulSandBlockMixin {

    // Give soul sand a full-block collision shape instead of its lowered one.
    @Inject(method = "getCollisionShape", at = @At("HEAD"), cancellable = true)
    private void coralineSystems$preventSinkingAndSlowdown(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> cir) {
        // Setting a return value on a cancellable head inject ends the call before the original
        // body runs, whatever the state, level, position or collision context.
        cir.setReturnValue(Shapes.m_83144_());
    }

}
