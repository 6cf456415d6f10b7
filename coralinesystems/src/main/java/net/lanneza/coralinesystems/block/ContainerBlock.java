/*
 * A block backed by a ContainerBlockEntity. Using it on the server opens that entity's menu and
 * plays an access sound. Replacing it with a different block drops each stored stack into the
 * world, then runs the usual removal.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContainerBlock extends Block implements EntityBlock {
    public ContainerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each placed block gets its own new entity, so the 96-slot inventory lives there and not
        // in the block state.
        return new ContainerBlockEntity(pos, state);
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                              @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hitResult) {
        // Server only. The pitch is the random value times 0.8 plus 0.2, so 0.5 gives 0.6.
        if(!level.f_46443_ && level.m_7702_(pos) instanceof ContainerBlockEntity containerEntity) {
            // The entity acts as the MenuProvider, supplying the title and the ContainerBlockMenu
            // over its own inventory.
            player.m_5893_(containerEntity);
            level.m_5594_(null, pos, CoralineSounds.CONTAINER_ACCESS.get(), SoundSource.BLOCKS, 1.0F, level.f_46441_.m_188501_() * 0.8F + 0.2F);
        }
        // Returns success on the client, so the arm swings, and consume on the server, whether or
        // not an entity was found.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block type changes, so a state change of the same block keeps the
        // inventory.
        if (state.m_60734_() != newState.m_60734_()) {
            // Looked up before the inherited removal runs, while the entity is still present at
            // pos.
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ContainerBlockEntity container) {
                // Drops each slot's stack at the block's integer corner coordinates.
                for (int i = 0; i < container.getInventory().getSlots(); i++)
                    Containers.m_18992_(
                            level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.getInventory().getStackInSlot(i));
                // Notifies neighbours that read this block's output signal, since the inventory
                // has just been emptied.
                level.m_46717_(pos, this);
            }

            // Called only inside the type-change branch.
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }
}
