/*
 * The block side of the tesseract: it creates a TesseractBlockEntity and ties the entity's static
 * tick to the TESSERACT type. It releases any tethered dragon when the block is replaced by a
 * different block. It also provides a helper that lets a change below a tesseract clear that
 * tesseract's cached altar position, so its next probe rescans from scratch.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;
import net.lanneza.coralinesystems.registry.CoralineBlocks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TesseractBlock extends BaseEntityBlock {

    public TesseractBlock(Properties props) { super(props); }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new TesseractBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            @NotNull Level level, @NotNull BlockState state,
            @NotNull BlockEntityType<T> type) {
        // The ticker is bound to the TESSERACT block entity type through m_152132_ and forwards
        // straight to TesseractBlockEntity.tick.
        return m_152132_(type,
                CoralineBlockEntities.TESSERACT.get(),
                (lvl, pos, st, be) -> TesseractBlockEntity.tick(lvl, pos, st, be));
    }

    @NotNull
    @Override
    public RenderShape m_7514_(@NotNull BlockState state) { return RenderShape.MODEL; }

    // ── Broken: unleash the dragon ────────────────────────────────────────────

    @Override
    public void m_6810_(BlockState state, @NotNull Level level, @NotNull BlockPos pos,
                        BlockState newState, boolean moved) {
        // Only a change to a different block releases the dragon; a state change within this same
        // block keeps the tether. The block entity is looked up before super runs.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof  TesseractBlockEntity tesseract)
                tesseract.unleashDragon();
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    /**
     * Marks the first tesseract above the changed position for a structure re-check.
     * */
    public static void notifyNearbyTesseracts(Level level, BlockPos changedPos) {
        // Scans upward over the same distance the entity probes downward. Example: a change at
        // y=60 with air at 61–63 and a tesseract at 64 marks that tesseract, but a stone at 62
        // ends the scan with nothing marked.
        for (int yOffset = 1; yOffset <= TesseractBlockEntity.MAX_ALTAR_DISTANCE; yOffset++) {
            BlockPos checkPos = changedPos.m_6630_(yOffset);
            BlockState state = level.m_8055_(checkPos);
            if (state.m_60795_()) continue; // Skip air
            if (state.m_60713_(CoralineBlocks.TESSERACT.get())) {
                BlockEntity be = level.m_7702_(checkPos);
                if (be instanceof  TesseractBlockEntity tesseract)
                    tesseract.markStructureDirty();
            }
            break; // stop at first non-air block
        }
    }
}
