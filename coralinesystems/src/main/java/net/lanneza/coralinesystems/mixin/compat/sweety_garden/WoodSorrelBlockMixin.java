/*
 * Extends the placement check of every bush-type block so that wood sorrel also accepts blocks in
 * one extra block tag, keeping the original soil rules.
 */
package net.lanneza.coralinesystems.mixin.compat.sweety_garden;

import net.mcreator.sweetygarden.init.SweetyGardenModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Allows wood sorrel to be planted on any block in the overworld base stone block tag.
 */
@Mixin(BushBlock.class)
public abstract class WoodSorrelBlockMixin {

    @Inject(method = "mayPlaceOn", at = @At("HEAD"), cancellable = true)
    private void coraline$allowWoodSorrelOnOverworldBaseStone(BlockState state,
                                                              BlockGetter level, BlockPos pos,
                                                              CallbackInfoReturnable<Boolean> cir) {
        // Only apply this override to wood sorrel
        if ((Object)this != SweetyGardenModBlocks.WOOD_SORREL.get()) {
            // BushBlock is the target, so this runs for every bush subclass; any block other than
            // wood sorrel returns here without touching the callback, and its own rule stays
            // unchanged.
            return;
        }

        if (state.m_204336_(BlockTags.f_13061_)) {
            // A tag match sets true and cancels. A miss falls through to the original check, so
            // soils that were already allowed stay allowed.
            cir.setReturnValue(true);
        }
    }
}
