package net.lanneza.coralinesystems.mixin;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.CoralineSystems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes blocks tagged {@code lava_proof} never count as ignitable by lava.
 *
 * <p>Injects at the {@code HEAD} of {@link BlockBehaviour.BlockStateBase#ignitedByLava()} and
 * returns {@code false} when the block is in the tag.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseMixin {

    /**
     * Holds only the key; tag membership is checked through the state on every call.
     */
    @Unique
    private static final TagKey<Block> LAVA_PROOF =
            TagKey.m_203882_(
                    Registries.f_256747_,
                    CoralineSystems.of("lava_proof")
            );

    /**
     * Injects into {@code ignitedByLava()} at the {@code HEAD}.
     *
     * <p>Cancels the call and returns {@code false} for any block tagged {@code lava_proof}.
     * For all other blocks the original method runs.
     */
    @Inject(method = "ignitedByLava", at = @At("HEAD"), cancellable = true)
    private void coraline$preventLavaIgnition(CallbackInfoReturnable<Boolean> cir) {

        // Only ever forces false, never true, so untagged blocks keep vanilla's answer.
        if (((BlockState) (Object) this).m_204336_(LAVA_PROOF)) {
            cir.setReturnValue(false);
        }
    }
}
