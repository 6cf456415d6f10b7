/*
 * Runs a block that holds one boolean ACTIVE state, creates a ReactorBlockEntity for itself, and
 * gives that entity a client ticker or a server ticker depending on the level's side. Using the
 * block with an OrbItem in hand passes the request to the entity's tryActivate, on the server
 * only. When an active reactor is replaced by a different block, the server stops its session
 * through the shared ReactorSessionManager and then sets off an explosion at the block's centre.
 */
package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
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
import net.lanneza.coralinesystems.event.ReactorEvent;
import net.lanneza.coralinesystems.event.ReactorSessionManager;
import net.lanneza.coralinesystems.item.OrbItem;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReactorBlock extends BaseEntityBlock {

    /**
     * The flag that ReactorBlockEntity's tick methods and this block's removal handler read to
     * decide whether the reactor is running.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    public ReactorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A newly placed reactor starts with ACTIVE false, so both tickers return early until
        // something sets the flag.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new ReactorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            @NotNull Level level,
            @NotNull BlockState state,
            @NotNull BlockEntityType<T> type) {

        // Each side gets its own ticker. Only block entities of the REACTOR type are given one.
        return level.m_5776_()
                ? m_152132_(type, CoralineBlockEntities.REACTOR.get(),
                (lvl, pos, st, be) -> ReactorBlockEntity.clientTick(lvl, pos, st, be))
                : m_152132_(type, CoralineBlockEntities.REACTOR.get(),
                (lvl, pos, st, be) -> ReactorBlockEntity.serverTick(lvl, pos, st, be));
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull InteractionResult m_6227_(
            @NotNull BlockState state,
            @NotNull Level level,
            @NotNull BlockPos pos,
            @NotNull Player player,
            @NotNull InteractionHand hand,
            @NotNull BlockHitResult hit) {

        // Any hand not holding an OrbItem gets PASS, which leaves the interaction open to other
        // handlers.
        if (!(player.m_21120_(hand).m_41720_() instanceof OrbItem)) {
            return InteractionResult.PASS;
        }

        // The client reports SUCCESS without changing anything, and the server makes the real
        // decision.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        // If the block entity is missing or is another type, there is no session to start.
        if (!(level.m_7702_(pos) instanceof ReactorBlockEntity reactor)) {
            return InteractionResult.PASS;
        }

        // CONSUME only when tryActivate started a session; a reactor that is already running, or a
        // rejected session, yields PASS.
        boolean activated = reactor.tryActivate(player, hand);
        return activated ? InteractionResult.CONSUME : InteractionResult.PASS;
    }

    @Override
    public void m_6810_(
            @NotNull BlockState state,
            @NotNull Level level,
            @NotNull BlockPos pos,
            @NotNull BlockState newState,
            boolean movedByPiston) {

        // This is false when the new state is still this block, such as when only ACTIVE is
        // toggled, so changing the flag never triggers the explosion below.
        boolean genuinelyRemoved = !state.m_60713_(newState.m_60734_());

        if (genuinelyRemoved && !level.m_5776_() && level instanceof ServerLevel serverLevel) {
            if (state.m_61143_(ACTIVE)) {
                ReactorSessionManager manager = ReactorEvent.getManager();
                // The explosion still happens when no manager exists; only the session stop is
                // skipped.
                if (manager != null) {
                    manager.forceStop(serverLevel, pos);
                }

                // Removing an active reactor ends its session and blows it up
                coraline$explode(serverLevel, pos);
            }
        }

        // The super call runs for every state change, so the base class can finish its own removal
        // work.
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    private static void coraline$explode(ServerLevel level, BlockPos pos) {
        double cx = pos.m_123341_() + 0.5;
        double cy = pos.m_123342_() + 0.5;
        double cz = pos.m_123343_() + 0.5;

        // The difference of two random draws, scaled by 0.2, shifts the pitch a little above or
        // below 1.0 each time.
        level.m_5594_(null, pos,
                SoundEvents.f_11913_,
                SoundSource.BLOCKS, 4.0F,
                (1.0F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.2F));

        // One particle with no spread, placed exactly at the block centre.
        level.m_8767_(ParticleTypes.f_123813_,
                cx, cy, cz, 1, 0, 0, 0, 0.0);

        // Thirty particles scattered 0.4 on each axis with speed 0.05.
        level.m_8767_(ParticleTypes.f_123755_,
                cx, cy, cz, 30, 0.4, 0.4, 0.4, 0.05);

        // The explosion is centred half a block into each axis and has power 2.25.
        level.m_255391_(null, cx, cy, cz, 2.25f, true, Level.ExplosionInteraction.TNT);
    }
}
