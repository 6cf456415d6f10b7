/*
 * Holds one copied block state for a static block, saves it under the "CopiedState" key and sends
 * it to clients so the renderer can draw it. StaticBlock sets the state through setCopiedState on
 * the server. Saving writes the field, loading reads it back, and the client update tag reuses the
 * saved data, so the client receives the same field.
 */
package net.lanneza.coralinesystems.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;

public class StaticBlockEntity extends BlockEntity {
    /**
     * Defaults to air, which the renderer skips, so a new entity draws nothing until a state is
     * copied.
     */
    private BlockState copiedState = Blocks.f_50016_.m_49966_();

    public StaticBlockEntity(BlockPos pos, BlockState blockState) {
        super(CoralineBlockEntities.STATIC_BLOCK_ENTITY.get(), pos, blockState);
    }

    public void setCopiedState(BlockState state) {
        // Never copy another static block; fall back to stone instead
        if (state.m_60734_() instanceof StaticBlock) {
            this.copiedState = Blocks.f_50069_.m_49966_();
        } else {
            this.copiedState = state;
        }

        // Mark as changed and send a block update to notify the client
        // that it must display the new model
        this.m_6596_();
        // The level is null before the entity is attached, so the update is sent only once there
        // is a server-side level. The same state is passed as old and new, so this asks only for a
        // resync.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
        }
    }

    public BlockState getCopiedState() {
        return copiedState;
    }

    // --- Data save ---
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("CopiedState", NbtUtils.m_129202_(copiedState));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without the key leaves the current value in place, which is air for a new entity.
        if (tag.m_128441_("CopiedState")) {
            this.copiedState = NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), tag.m_128469_("CopiedState"));
        }
    }

    // --- Data synchronization (Server -> Client) ---
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet is built from this entity's update tag, which carries the copied state.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // Sends the same fields as a save, so the client fills copiedState the same way a world
        // load does.
        return this.m_187482_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }
}
