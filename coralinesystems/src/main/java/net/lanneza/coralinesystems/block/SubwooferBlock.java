/*
 * A directional block that sends a one-shot blast along FACING when its input rises from off to
 * on. The blast breaks a signal-scaled number of fragile blocks and pushes entities along a line
 * of cells, with length and force both growing with signal strength. It then plays a boom, spawns
 * puffs and emits a game event. POWERED latches true at the rising edge and stays true until a
 * delayed tick or neighbour change finds the input gone, so a held signal fires only once. The
 * same latch drives the 0-or-15 value from m_6782_.
 */
package net.lanneza.coralinesystems.block;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.CoralineTags;

import org.jetbrains.annotations.NotNull;

public class SubwooferBlock extends Block {
    public static final DirectionProperty FACING  = BlockStateProperties.f_61372_;
    public static final BooleanProperty   POWERED = BooleanProperty.m_61465_("powered");

    private static final int    MAX_RANGE           = 12;
    /**
     * Delay before the scheduled tick may clear POWERED; this sets the minimum length of the latch
     * after each fire.
     */
    private static final int    POWERED_TICKS       = 20;
    private static final int    MAX_BOOM_PUFFS      = 4;
    /**
     * With a start of 1 and spacing of 2, puffs sit 1, 3, 5 and 7 blocks out from the block
     * centre.
     */
    private static final double BOOM_PUFF_START_OFFSET = 1.0D;
    private static final double BOOM_PUFF_SPACING      = 2.0D;
    private static final double BOOM_PUFF_SHRINK       = 1.0D;

    // Blocks destroyed on path
    private static final Predicate<BlockState> IS_FRAGILE =
            s -> s.m_204336_(CoralineTags.FRAGILE)
                    || s.m_204336_(BlockTags.f_13035_)
                    || s.m_60734_() == Blocks.f_50276_
                    || s.m_60734_() == Blocks.f_50058_
                    || s.m_60734_() == Blocks.f_50185_;

    public SubwooferBlock(Properties p) {
        super(p);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING,  Direction.NORTH)
                .m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(FACING, POWERED);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING comes from ctx.m_7820_() passed through m_122424_, and POWERED starts false, so
        // the first input this block receives counts as a rising edge.
        return m_49966_()
                .m_61124_(FACING,  ctx.m_7820_().m_122424_())
                .m_61124_(POWERED, false);
    }

    @Override
    public void m_6861_(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                        @NotNull Block neighbor, @NotNull BlockPos fromPos, boolean moved) {
        // Runs on the server only, so the client never fires the blast or changes POWERED here.
        if (level.m_5776_()) return;
        boolean received = level.m_276867_(pos);
        boolean wasOn    = state.m_61143_(POWERED);
        // On a rising edge the block fires once with the current strength, latches POWERED with
        // flag 3, and schedules a tick POWERED_TICKS later. Later neighbour changes while the
        // input is still present match neither branch, so a held signal does not fire again.
        if (received && !wasOn) {
            int signal = level.m_277086_(pos);
            fire(state, level, pos, signal);
            level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
            level.m_186460_(pos, this, POWERED_TICKS);
        } else if (!received && wasOn) {
            ServerLevel sl = (ServerLevel) level;
            if (!sl.m_183326_().m_183582_(pos, this))
                level.m_7731_(pos, state.m_61124_(POWERED, false), 3);
        }
    }

    @Override
    public void m_213897_(@NotNull BlockState state, ServerLevel level, @NotNull BlockPos pos,
                          @NotNull RandomSource rand) {
        // Clears the latch if the input is gone when the delayed tick arrives. If the input is
        // still present, POWERED stays true until a later neighbour change sees it drop.
        if (!level.m_276867_(pos))
            level.m_7731_(pos, state.m_61124_(POWERED, false), 3);
    }

    private void fire(BlockState state, Level level, BlockPos pos, int signal) {
        Direction dir = state.m_61143_(FACING);

        // Range and force scale with signal strength
        int    range         = 3 + (int) Math.round(9.0 * (signal / 15.0));
        // Worked numbers: signal 15 gives range 3+9=12 and pushStr 1.0. Signal 7 gives range
        // 3+round(4.2)=7 and pushStr about 0.57. Signal 0 gives range 3 and pushStr 0.2.
        double pushStr       = 0.2 + (signal / 15.0) * 0.8;
        // Break count scales too (min 1, max ~half of range)
        int    breakCount    = Math.max(1, (int) Math.round(range * (signal / 15.0) * 0.5));
        // breakCount worked numbers: signal 15 gives round(12×1×0.5)=6, signal 7 gives
        // round(7×0.467×0.5)=2, and weak signals floor at 1. Each cell's search box is one block
        // grown by 0.6 on every side, so neighbouring boxes overlap. The affected UUIDs stop one
        // entity from being pushed once per cell.
        List<UUID> affected  = new ArrayList<>();

        // Walks cells 1 through range outward from pos along FACING.
        for (int i = 1; i <= range; i++) {
            BlockPos tp = pos.m_5484_(dir, i);

            // A block in tag BlockTags.f_144272_ ends the beam. Other blocks that are not fragile
            // do not, so entities behind them are still pushed.
            if (level.m_8055_(tp).m_204336_(BlockTags.f_144272_)) break;
            BlockState ts = level.m_8055_(tp);
            // A fragile non-air block is destroyed and that cell's entity push is skipped. When
            // the break budget reaches zero the whole beam stops there, even if range remains.
            if (!ts.m_60795_() && IS_FRAGILE.test(ts)) {
                level.m_46961_(tp, true);
                if (--breakCount <= 0) break;
                continue;
            }

            List<Entity> hit = level.m_6249_((Entity) null,
                    new AABB(tp).m_82400_(0.6),
                    e -> canPush(e) && !affected.contains(e.m_20148_()));

            for (Entity e : hit) {
                affected.add(e.m_20148_());
                // The push is the FACING unit vector scaled by pushStr. Sideways blasts add 0.15
                // upward, and after the push any entity whose vertical component stays below 0.1
                // is raised to 0.15, so horizontal hits always lift.
                Vec3 v = new Vec3(dir.m_122429_(), dir.m_122430_(), dir.m_122431_())
                        .m_82542_(pushStr, pushStr, pushStr);
                if (dir.m_122434_() != Direction.Axis.Y) v = v.m_82520_(0, 0.15, 0);
                e.m_5997_(v.f_82479_, v.f_82480_, v.f_82481_);
                if (e.m_20184_().f_82480_ < 0.1 && dir.m_122434_() != Direction.Axis.Y)
                    e.m_20334_(e.m_20184_().f_82479_,
                            Math.max(e.m_20184_().f_82480_, 0.15),
                            e.m_20184_().f_82481_);
                // Upward blasts reset the entity's f_19789_ to zero.
                if (dir == Direction.UP) e.f_19789_ = 0.0f;
                if (e.m_6060_()) e.m_20095_();
                e.f_19864_ = true;
            }
        }

        if (level instanceof ServerLevel sl) {
            sl.m_5594_(null, pos, CoralineSounds.SUBWOOFER_BOOM.get(), SoundSource.BLOCKS, 1.0f, 1.0f);

            // Particle count also scales with range
            Vec3 origin = Vec3.m_82512_(pos);
            // The puff count is range/3 clamped to between 1 and MAX_BOOM_PUFFS: range 12 gives 4,
            // range 7 gives 2, and range 3 gives 1.
            int puffs = Math.max(1, Math.min(range / 3, MAX_BOOM_PUFFS));
            for (int i = 0; i < puffs; i++) {
                double dist = BOOM_PUFF_START_OFFSET + i * BOOM_PUFF_SPACING;
                sl.m_8767_(ParticleTypes.f_123813_,
                        origin.f_82479_ + dir.m_122429_() * dist,
                        origin.f_82480_ + dir.m_122430_() * dist,
                        origin.f_82481_ + dir.m_122431_() * dist,
                        0, 1, 0, 0, BOOM_PUFF_SHRINK);
            }
        }
        // Emitted after all breaks and pushes, even when the beam hit nothing.
        level.m_142346_(null, GameEvent.f_223699_, pos);
    }

    /**
     * An entity qualifies if m_6094_() returns true, or if it is an item, a projectile or an
     * armour stand.
     */
    private static boolean canPush(Entity e) {
        return e.m_6094_() || e instanceof ItemEntity || e instanceof Projectile || e instanceof ArmorStand;
    }

    @Override public boolean m_7278_(@NotNull BlockState state) { return true; }
    /**
     * Reports 15 while POWERED is latched and 0 otherwise, so the value follows the latch rather
     * than the raw input.
     */
    @Override public int m_6782_(BlockState state, @NotNull Level level, @NotNull BlockPos pos) {
        return state.m_61143_(POWERED) ? 15 : 0;
    }
}
