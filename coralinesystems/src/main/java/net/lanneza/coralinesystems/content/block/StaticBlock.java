/*
 * A block that hides its own model and, when placed on the server, records the block state
 * directly beneath it into its block entity. StaticBlockRenderer then draws that copied state in
 * the block's place. The block creates the entity, and the placement hook fills it.
 */
package net.lanneza.coralinesystems.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;

import org.jetbrains.annotations.Nullable;

public class StaticBlock extends BaseEntityBlock {

    public StaticBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed block gets its own StaticBlockEntity from the registered type, so every
        // position keeps its own copy.
        return CoralineBlockEntities.STATIC_BLOCK_ENTITY.get().m_155264_(pos, state);
    }

    // We must define that this block is not visible directly on the model (only seen with the BlockEntityRenderer)
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);

        // Only the server copies the state below; the block entity then sends it on to clients.
        if (!level.m_5776_()) {
            BlockEntity be = level.m_7702_(pos);
            // If the position holds no StaticBlockEntity, nothing is copied.
            if (be instanceof StaticBlockEntity staticBe) {
                BlockState stateBelow = level.m_8055_(pos.m_7495_());
                staticBe.setCopiedState(stateBelow);
            }
        }
    }
}
