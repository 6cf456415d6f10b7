/*
 * Turns a nether portal into static portal blocks when a dimensional shard enters it, either as a
 * dropped item stack or as a ThrownDimensionalShard. The entityInside hook detects the shard and
 * credits its owner if that owner is a ServerPlayer. It then plays a sound, discards the shard
 * entity, flood-fills the connected portal blocks and swaps them all. Cancelling the callback
 * skips the normal portal handling for that entity. The fill collects every position first and
 * replaces them afterwards, so the search never meets an already-converted block.
 */
package net.lanneza.coralinesystems.mixin;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.entity.projectile.ThrownDimensionalShard;
import net.lanneza.coralinesystems.registry.CoralineBlocks;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.CoralineStats;
import net.lanneza.coralinesystems.registry.CoralineTriggers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NetherPortalBlock.class)
public class NetherPortalCorruptionMixin {

    @Inject(at = @At("HEAD"), method = "entityInside", cancellable = true)
    private void onEntityInside(BlockState state, Level level, BlockPos pos, Entity entity, CallbackInfo info) {
        // All of the work is gated on level.m_5776_() returning false.
        if (!level.m_5776_()) {
            boolean isTriggeringShard = false;
            Entity owner = null;

            // A dropped stack counts only if it is the dimensional shard item; any other item
            // entity falls through to the vanilla body.
            if (entity instanceof ItemEntity itemEntity) {
                ItemStack stack = itemEntity.m_32055_();
                if (stack.m_150930_(CoralineItems.DIMENSIONAL_SHARD.get())) {
                    isTriggeringShard = true;
                    owner = itemEntity.m_19749_();
                }
            } else if (entity instanceof ThrownDimensionalShard thrownShard) {
                isTriggeringShard = true;
                owner = thrownShard.m_19749_();
            }

            if (isTriggeringShard) {
                // The owner may be null or not a player. In that case no trigger or stat is
                // granted, but the portal is still corrupted.
                if (owner instanceof ServerPlayer player) {
                    CoralineTriggers.CORRUPT_PORTAL.trigger(player);
                    player.m_36220_(CoralineStats.PORTALS_CORRUPTED.get());
                }

                level.m_5594_(null, pos, CoralineSounds.STATIC_PORTAL_OPEN.get(), SoundSource.BLOCKS, 2.0F, 0.2F);

                // The shard is consumed by the activation before the fill runs.
                entity.m_146870_();
                // The axis is read once from the touched block and then applied to every replaced
                // block.
                coraline$corruptPortal(level, pos, state.m_61143_(NetherPortalBlock.f_54904_));
                info.cancel();
            }
        }
    }

    @Unique
    private void coraline$corruptPortal(Level level, BlockPos startPos, Direction.Axis axis) {
        Set<BlockPos> portalBlocks = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        // visited keeps the breadth-first search from expanding the same position again.
        // portalBlocks keeps only the positions that turned out to be portal blocks.
        Set<BlockPos> visited = new HashSet<>();

        queue.add(startPos);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            // The queue may hold duplicates, because neighbours are queued without checking; they
            // are discarded here when polled.
            if (visited.contains(current)) continue;

            visited.add(current);
            BlockState currentState = level.m_8055_(current);

            // Only portal blocks expand the search, so the fill stops at any non-portal block. For
            // example, a 2x3 portal has its 6 portal blocks replaced, while the bordering blocks
            // are visited but left alone.
            if (currentState.m_60734_() instanceof NetherPortalBlock) {
                portalBlocks.add(current);
                coraline$addNeighbors(queue, current);
            }
        }

        // The replacement state copies the portal axis property so that the static blocks keep the
        // original orientation.
        BlockState staticPortal = CoralineBlocks.STATIC_PORTAL_BLOCK.get().m_49966_()
                .m_61124_(NetherPortalBlock.f_54904_, axis);

        for (BlockPos p : portalBlocks) {
            level.m_7731_(p, staticPortal, 2);
        }
    }

    @Unique
    private void coraline$addNeighbors(Queue<BlockPos> queue, BlockPos pos) {
        // This queues six positions derived from pos; the visited check filters any that were seen
        // before.
        queue.add(pos.m_7494_());
        queue.add(pos.m_7495_());
        queue.add(pos.m_122012_());
        queue.add(pos.m_122019_());
        queue.add(pos.m_122029_());
        queue.add(pos.m_122024_());
    }
}
