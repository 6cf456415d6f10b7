/*
 * Watches two pancake block methods and fires CoralineTriggers without changing their results. The
 * first fires when an interaction turns a pancake with no topping into a topped one. The second
 * fires when placement produces a stack of exactly 8. Both inject at RETURN, so they read the
 * outcome of Supplementaries' own logic.
 */
package net.lanneza.coralinesystems.mixin.compat.supplementaries;

import net.mehvahdjukaar.supplementaries.common.block.ModBlockProperties;
import net.mehvahdjukaar.supplementaries.common.block.blocks.PancakeBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.lanneza.coralinesystems.registry.CoralineTriggers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires triggers for applying a topping to a plain pancake and for placing a full pancake stack.
 */
@Mixin(value = PancakeBlock.class, remap = false)
public class PancakeBlockMixin {

    @Inject(method = "m_6227_", at = @At("RETURN"))
    private void coraline$onUse(BlockState state, Level worldIn, BlockPos pos, Player player,
                                InteractionHand handIn, BlockHitResult hit,
                                CallbackInfoReturnable<InteractionResult> cir) {
        // Triggers need a ServerPlayer, so the call ends for any other player and whenever the
        // level's flag is set.
        if (worldIn.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Only a CONSUME result counts as an accepted interaction here; any other result ends the
        // check.
        if (cir.getReturnValue() != InteractionResult.CONSUME) {
            return;
        }

        // The state argument is the block as it was before the interaction, so it must carry the
        // topping property and hold NONE.
        if (!state.m_61138_(PancakeBlock.TOPPING)) {
            return;
        }

        if (state.m_61143_(PancakeBlock.TOPPING) != ModBlockProperties.Topping.NONE) {
            return;
        }

        // The new topping is read back from the world at pos because the state argument still
        // holds the pre-interaction value.
        BlockState currentState = worldIn.m_8055_(pos);

        if (!currentState.m_61138_(PancakeBlock.TOPPING)) {
            return;
        }

        ModBlockProperties.Topping appliedTopping = currentState.m_61143_(PancakeBlock.TOPPING);
        // The trigger does not fire if the world still shows NONE or if the block at pos no longer
        // has the property, because in both cases no topping was applied.
        if (appliedTopping == ModBlockProperties.Topping.NONE) {
            return;
        }

        CoralineTriggers.PANCAKE_TOPPING.trigger(serverPlayer, appliedTopping);
    }

    // Full stack of 8 pancakes
    @Inject(method = "m_5573_", at = @At("RETURN"))
    private void coraline$onGetStateForPlacement(BlockPlaceContext context,
                                                 CallbackInfoReturnable<BlockState> cir) {
        BlockState resultState = cir.getReturnValue();

        // A null result means placement produced no state, so there is nothing to check.
        if (resultState == null) {
            return;
        }

        if (!resultState.m_61138_(PancakeBlock.PANCAKES)) {
            return;
        }

        // Only a count of exactly 8 fires the trigger; any other pancake count is skipped.
        if (resultState.m_61143_(PancakeBlock.PANCAKES) != 8) {
            return;
        }

        // The placing entity from the context must be a ServerPlayer to receive the trigger; any
        // other case returns without firing.
        if (!(context.m_43723_() instanceof ServerPlayer serverPlayer)) {
            return;
        }

        CoralineTriggers.FULL_PANCAKE_STACK.trigger(serverPlayer);
    }
}
