/*
 * Replaces three sack block behaviours at HEAD with fixed results, so Supplementaries' own code
 * for them never runs. Shape queries always return one fixed shape, and placement always yields
 * the default state with WATERLOGGED false. Fluid queries always report the empty fluid, which
 * also covers sack states whose WATERLOGGED value is true.
 */
package net.lanneza.coralinesystems.mixin.compat.supplementaries;

import net.mehvahdjukaar.supplementaries.common.block.blocks.SackBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides Supplementaries sack block properties.
 * - Disables waterlogging
 * - Makes hitbox consider full block
 */
@Mixin(value = SackBlock.class, remap = false)
public abstract class SackBlockMixin {

    /**
     * Overrides hitbox to disable partial block logic
     */
    @Inject(method = "m_5940_", at = @At("HEAD"), cancellable = true)
    private void coraline$makeSackFullBlock(BlockState state, BlockGetter worldIn, BlockPos pos,
                                            CollisionContext context,
                                            CallbackInfoReturnable<VoxelShape> cir) {
        // The same shape is returned for every state, position and context, ignoring any per-state
        // shape the sack defines.
        cir.setReturnValue(Shapes.m_83144_());
    }

    /**
     * Overrides sack placement state to disable waterlogging.
     */
    @Inject(method = "m_5573_", at = @At("HEAD"), cancellable = true)
    private void coraline$preventWaterloggedPlacement(BlockPlaceContext context,
                                                      CallbackInfoReturnable<BlockState> cir) {
        // The cast through Object gives access to the sack block's own default state from inside
        // the mixin.
        SackBlock sackBlock = (SackBlock) (Object) this;
        // The placement context is never read, so every placed sack starts from the default state,
        // whatever the surrounding blocks or the player.
        cir.setReturnValue(sackBlock.m_49966_()
                .m_61124_(SackBlock.WATERLOGGED, false));
    }

    /**
     * Overrides the fluid state returned from the block to always be empty.
     */
    @Inject(method = "m_5888_", at = @At("HEAD"), cancellable = true)
    private void coraline$forceEmptyFluidState(BlockState state,
                                               CallbackInfoReturnable<FluidState> cir) {
        // Returning the empty fluid's default state for every state means no fluid is reported,
        // even for a state that has WATERLOGGED set.
        cir.setReturnValue(Fluids.f_76191_.m_76145_());
    }
}
