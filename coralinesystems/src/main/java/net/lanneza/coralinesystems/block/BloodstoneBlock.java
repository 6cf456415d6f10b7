package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.registry.CoralineTags;

/**
 * A bloodstone block, a decorative block whose light level follows nearby entities.
 *
 * <p>Its light level ranges from 1 to 15, depending on the distance to the nearest entity with the
 * {@link CoralineTags#BLEEDS} tag.</p>
 * <p>The entity detection scan and the light-level step ({@code ±1} per scan) share one
 * {@linkplain #coraline$scheduleAligned(LevelAccessor, BlockPos, Block, int) aligned
 * tick schedule}. A scan's follow-up delay depends on how the level compares to the new
 * target: {@code SETTLED_SCAN_TICKS} (0.45s) while settled, {@code FADE_IN_STEP_TICKS} (0.15s) while
 * brightening, and {@code FADE_OUT_STEP_TICKS} (0.3s) while dimming.</p>
 *
 * @see CoralineTags#BLEEDS
 */
public class BloodstoneBlock extends Block {

    /**
     * Integer property that holds the current light level
     */
    public static final IntegerProperty LEVEL = BlockStateProperties.f_61422_;

    /** Default and minimum light level */
    private static final int IDLE_LIGHT = 1;
    /**
     * Light ranges over IDLE_LIGHT..MAX_LIGHT (1..15), so a scan maps onto 14 steps.
     */
    private static final int MAX_LIGHT = 15;
    /**
     * Radius in blocks, used both for the search box and for the distance scaling.
     */
    private static final double DETECTION_RANGE = 16.0D;
    private static final int STEP_GRID_TICKS = 3;
    private static final int FADE_IN_STEP_TICKS = STEP_GRID_TICKS;   // 0.15s per brighten step @ 20tps
    private static final int FADE_OUT_STEP_TICKS = STEP_GRID_TICKS * 2;  // 0.3s per dim step (out-fade slower than in)
    /**
     * 9 ticks, which is 0.45s at 20 tps. All delays are multiples of STEP_GRID_TICKS.
     */
    public static final int SETTLED_SCAN_TICKS = STEP_GRID_TICKS * 3;

    public BloodstoneBlock(BlockBehaviour.Properties properties) {
        super(properties);

        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEVEL, IDLE_LIGHT));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LEVEL);
    }

    // ── Entity detection ──────────────────────────────────────

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // The tick's own setBlock also calls this method with the same block as oldState. The
        // block check keeps that call from starting a second tick chain, and the client never
        // schedules.
        if (!oldState.m_60713_(state.m_60734_()) && !level.f_46443_) {
            coraline$scheduleAligned(level, pos, this, STEP_GRID_TICKS);
        }
    }

    /**
     * Scans for valid entities and steps the light level toward the distance-based target
     * one level at a time, then reschedules.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        Vec3 center = pos.m_252807_();
        // The comparison below is strict, so an entity at exactly 16 blocks, or in the box corners
        // up to about 27.7 blocks away, never counts.
        double nearestDistanceSqr = DETECTION_RANGE * DETECTION_RANGE; // "beyond max" sentinel
        boolean found = false;

        for (LivingEntity entity : level.m_6443_(LivingEntity.class, new AABB(pos).m_82400_(DETECTION_RANGE),
                candidate -> candidate.m_6084_() && !candidate.m_5833_()
                        && candidate.m_6095_().m_204039_(CoralineTags.BLEEDS))) {
            double distanceSqr = entity.m_20238_(center);
            if (distanceSqr < nearestDistanceSqr) {
                nearestDistanceSqr = distanceSqr;
                found = true;
            }
        }

        int targetLight = IDLE_LIGHT;
        if (found) {
            // Linear in distance, truncated. For example, 4 blocks gives closeness 0.75, so the
            // target is 1 + (int)(10.5) = 11. At 0 blocks the target is 15.
            double closeness = 1.0D - Math.sqrt(nearestDistanceSqr) / DETECTION_RANGE;
            targetLight = IDLE_LIGHT + (int) (closeness * (MAX_LIGHT - IDLE_LIGHT));
        }

        int currentLight = state.m_61143_(LEVEL);
        // Moves at most one level per scan, toward the target.
        int nextLight = currentLight + Integer.signum(targetLight - currentLight);
        if (nextLight != currentLight) {
            // Writes only on a real change, which avoids redundant block updates and onPlace
            // calls.
            level.m_7731_(pos, state.m_61124_(LEVEL, nextLight), Block.f_152383_);
        }

        // Pick the next scan delay from which way the level is moving relative to the
        // new target: settled (coast at the scan rate), brightening, or dimming.
        int nextDelay;

        // Compares against the level after this step, so the step that lands on the target already
        // uses the settled delay.
        if (nextLight < targetLight) {
            nextDelay = FADE_IN_STEP_TICKS;
        } else if (nextLight > targetLight) {
            nextDelay = FADE_OUT_STEP_TICKS;
        } else {
            nextDelay = SETTLED_SCAN_TICKS;
        }

        coraline$scheduleAligned(level, pos, this, nextDelay);
    }

    // ── Block Properties ──────────────────────────────────────

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    /**
     * Gives 0..14, with 0 at idle.
     */
    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // Rough signal strength so comparators respond
        return state.m_61143_(LEVEL) - IDLE_LIGHT;
    }

    // ── Client-side particles ─────────────────────────────────

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Idle blocks emit no particles.
        if (state.m_61143_(LEVEL) > IDLE_LIGHT) {
            coraline$spawnParticles(level, pos, random);
        }
    }

    /**
     * Spawns {@link DustParticleOptions#f_123656_} on each exposed face of the
     * cube. results in a glowing-shell effect.
     */
    private static void coraline$spawnParticles(Level level, BlockPos pos, RandomSource random) {
        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = pos.m_121945_(direction);
            // Skips faces whose neighbor passes this check. Only open faces get particles.
            if (level.m_8055_(adjacentPos).m_60804_(level, adjacentPos)) {
                continue;
            }

            // 0.5 ± 0.5625 places the particle 1/16 block outside the face (1.0625 or -0.0625).
            // The other two axes are random within 0..1.
            double x = direction.m_122434_() == Direction.Axis.X
                    ? 0.5D + 0.5625D * direction.m_122429_()
                    : random.m_188501_();

            double y = direction.m_122434_() == Direction.Axis.Y
                    ? 0.5D + 0.5625D * direction.m_122430_()
                    : random.m_188501_();

            double z = direction.m_122434_() == Direction.Axis.Z
                    ? 0.5D + 0.5625D * direction.m_122431_()
                    : random.m_188501_();

            level.m_7106_(DustParticleOptions.f_123656_,
                    pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z, 0.0D, 0.0D, 0.0D);
        }
    }

    // ── Tick-grid scheduling ──────────────────────────────────

    /**
     * Schedules a tick for {@code block} about {@code intervalTicks} from now, snapped to the
     * shared {@link #STEP_GRID_TICKS multiple-of-3 grid} to keep all
     * {@link BloodstoneBlock} instances in sync
     */
    public static void coraline$scheduleAligned(LevelAccessor level, BlockPos pos, Block block, int intervalTicks) {
        long now = level.m_6106_().m_6793_();
        // Rounds now+interval down to a multiple of 3. For example, now=101 with interval 9 gives
        // 108, a delay of 7; now=99 with interval 3 gives 102, a delay of 3. The actual delay
        // falls in interval-2..interval.
        long alignedTime = (now + intervalTicks) / STEP_GRID_TICKS * STEP_GRID_TICKS;
        // An interval below 3 can round to now itself, so the delay is clamped to at least 1 tick.
        // The int cast cannot overflow because the delay never exceeds the interval.
        level.m_186460_(pos, block, (int) Math.max(1L, alignedTime - now));
    }
}
