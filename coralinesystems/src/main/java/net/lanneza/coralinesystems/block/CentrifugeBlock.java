/*
 * Defines a centrifuge block whose ACTIVATED state flag drives its behavior, with a ticking
 * CentrifugeBlockEntity doing the work. Using an OrbItem on it hands off to the block entity's
 * tryActivate. If an activated centrifuge is replaced by a different block, the time acceleration
 * at that spot is stopped through CentrifugeEvent's manager and the spot explodes. While activated
 * it also plays an occasional sound, and it reports white as its beacon beam color.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.BeaconBeamBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.lanneza.coralinesystems.event.CentrifugeEvent;
import net.lanneza.coralinesystems.event.time.TimeAccelerationManager;
import net.lanneza.coralinesystems.item.OrbItem;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CentrifugeBlock extends BaseEntityBlock implements BeaconBeamBlock {

    public static final BooleanProperty ACTIVATED = BooleanProperty.m_61465_("activated");

    public CentrifugeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New centrifuges start inactive; ACTIVATED must be registered in the builder below before
        // this default can be set.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVATED, false));
    }

    @Override
    public @NotNull DyeColor m_7988_() {
        return DyeColor.WHITE;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVATED);
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new CentrifugeBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level,
                                                                             @NotNull BlockState state,
                                                                             @NotNull BlockEntityType<T> type) {
        // A ticker is produced only when the requested type matches the CENTRIFUGE entity type,
        // and the lambda forwards each tick to CentrifugeBlockEntity.tick.
        return m_152132_(type,
                CoralineBlockEntities.CENTRIFUGE.get(),
                (lvl, pos, st, be) -> CentrifugeBlockEntity.tick(lvl, pos, st, be));
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state,
                                               @NotNull Level level,
                                               @NotNull BlockPos pos,
                                               @NotNull Player player,
                                               @NotNull InteractionHand hand,
                                               @NotNull BlockHitResult hit) {
        // Hands without an OrbItem pass, so other interactions of the held item still run.
        if (!(player.m_21120_(hand).m_41720_() instanceof OrbItem)) {
            return InteractionResult.PASS;
        }
        // When level.m_5776_() is true the use reports SUCCESS without touching the block entity,
        // so tryActivate runs only on the other side.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        if (level.m_7702_(pos) instanceof CentrifugeBlockEntity centrifuge) {
            boolean activated = centrifuge.tryActivate(player, hand);
            // CONSUME when the block entity accepted the orb, otherwise PASS so the use can go on
            // to other handling.
            return activated ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos,
                         @NotNull BlockState newState, boolean isMoving) {
        // A state change that keeps the same block, such as flipping ACTIVATED, is not a removal
        // and must not trigger the explosion.
        boolean genuinelyRemoved = !state.m_60713_(newState.m_60734_());
        if (genuinelyRemoved && !level.m_5776_() && level instanceof ServerLevel serverLevel
                && state.m_61143_(ACTIVATED)) {
            TimeAccelerationManager mgr = CentrifugeEvent.getManager();
            // The manager may be null; the explosion still happens in that case.
            if (mgr != null) mgr.forceStop(serverLevel, pos);
            explodeCentrifuge(serverLevel, pos);
        }
        // Called on every path so the base class finishes removal, including for inactive
        // centrifuges.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    private static void explodeCentrifuge(ServerLevel level, BlockPos pos) {
        double cx = pos.m_123341_() + 0.5;
        double cy = pos.m_123342_() + 0.5;
        double cz = pos.m_123343_() + 0.5;

        // Pitch is 1.0 plus the difference of two random draws times 0.2; draws 0.7 and 0.2 give
        // 1.0 + 0.5 * 0.2 = 1.1.
        level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS,
                4.0f, (1.0f + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.2f));

        level.m_8767_(ParticleTypes.f_123813_, cx, cy, cz, 1, 0.0, 0.0, 0.0, 0.0);
        // One particle sits exactly at the center with no spread, then 30 more scatter up to 0.4
        // on each axis with speed 0.05.
        level.m_8767_(ParticleTypes.f_123755_, cx, cy, cz, 30, 0.4, 0.4, 0.4, 0.05);

        // The explosion is centered in the block with power 2.25 and uses TNT-style block
        // interaction.
        level.m_255391_(null, cx, cy, cz, 2.25f, true, Level.ExplosionInteraction.TNT);
    }

    @Override
    public void m_214162_(@NotNull BlockState state, @NotNull Level level,
                           @NotNull BlockPos pos, @NotNull RandomSource random) {
        if (!state.m_61143_(ACTIVATED)) return;

        // Only about one call in ten plays the sound, placed at the center of the block's base.
        if (random.m_188500_() < 0.1) {
            double cx = pos.m_123341_() + 0.5;
            double cy = pos.m_123342_();
            double cz = pos.m_123343_() + 0.5;
            level.m_7785_(cx, cy, cz, SoundEvents.f_11737_, SoundSource.BLOCKS,
                    0.5f, 1.0f, false);
        }
    }
}
