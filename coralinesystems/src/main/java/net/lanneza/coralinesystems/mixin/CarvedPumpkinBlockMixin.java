package net.lanneza.coralinesystems.mixin;

import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.state.pattern.BlockPattern;
import net.minecraft.world.level.block.state.pattern.BlockPatternBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Both handlers cancel at HEAD, so the vanilla pattern for each method is never built or returned,
 * and each call builds a new one-cell pattern.
 */
@Mixin(CarvedPumpkinBlock.class)
public class CarvedPumpkinBlockMixin {

    /**
     * Replaces the iron golem base pattern with one whose predicate never matches,
     * so the vanilla structure can no longer be detected.
     */
    @Inject(method = "getOrCreateIronGolemBase", at = @At("HEAD"), cancellable = true)
    private void coraline$disableIronGolemBase(CallbackInfoReturnable<BlockPattern> cir) {
        // The single '~' cell has a predicate that rejects every block, so no block arrangement
        // can match.
        cir.setReturnValue(BlockPatternBuilder.m_61243_()
                .m_61247_(new String[]{"~"})
                .m_61244_('~', p -> false)
                .m_61249_());
    }

    /**
     * Replaces the full iron golem pattern with one whose predicate never matches,
     * so iron golems can no longer be built from blocks.
     */
    @Inject(method = "getOrCreateIronGolemFull", at = @At("HEAD"), cancellable = true)
    private void coraline$disableIronGolemFull(CallbackInfoReturnable<BlockPattern> cir) {
        cir.setReturnValue(BlockPatternBuilder.m_61243_()
                .m_61247_(new String[]{"~"})
                .m_61244_('~', p -> false)
                .m_61249_());
    }
}
