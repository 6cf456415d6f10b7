package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * A ritual altar.
 *
 * <p>When the altar is removed or replaced by a different block, nearby
 * {@link TesseractBlock}s are notified.</p>
 */
public class AltarBlock extends Block {

    public AltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // ── Tesseract Spawning ────────────────────────────────────

    /**
     * When the altar is removed or replaced by a different block,
     * notify nearby Tesseracts
     */
    @Override
    public void m_6810_(BlockState state, @NotNull Level level, @NotNull BlockPos pos,
                        BlockState newState, boolean movedByPiston) {
        // Notifies only when the block itself changes. A state-only change that keeps AltarBlock
        // is ignored.
        if (!state.m_60713_(newState.m_60734_())) {
            TesseractBlock.notifyNearbyTesseracts(level, pos);
        }

        // Tesseracts are notified before the superclass handles the removal.
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
