package net.lanneza.coralinesystems.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.lanneza.coralinesystems.registry.CoralineSounds;

/**
 * Interface for blocks with limited light emission that burn out over time.
 *
 * <p>A shared interface keeps the burn state and effects consistent across
 * the standing and wall variants.
 */
public interface LimitedLightBlock {

    /** ‘burn’ state property (0 = fresh, 15 = exhausted). */
    public static final IntegerProperty BURN = IntegerProperty.m_61631_("burn", 0, 15);

    /** Chance per random tick that the burn stage advances. */
    public default float getBurnUpChance() {
        // 0.33333334F is 1/3 as a float. Going from 0 to 15 takes about 45 random ticks on average
        // (15 ÷ 1/3).
        return 0.33333334F;
    }

    // ──────────────────────────────────────────────────────────────────────────
    //  VISUAL / AUDIO FEEDBACK
    // ──────────────────────────────────────────────────────────────────────────

    default void coraline$playBurnOutEffects(ServerLevel level, BlockPos pos) {
        level.m_5594_(null, pos, CoralineSounds.TORCH_BURN_OFF.get(), SoundSource.BLOCKS, 0.45F, 1.0F);
        // Five particles at the block centre, 0.7 up, with zero spread and speed so they appear at
        // one point.
        level.m_8767_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.7, pos.m_123343_() + 0.5, 5, 0.0,0.0,0.0, 0.0);
    }

    default void coraline$playBurnOutEffects(ServerLevel level, BlockPos pos, Direction facing) {
        level.m_5594_(null, pos, CoralineSounds.TORCH_BURN_OFF.get(), SoundSource.BLOCKS, 0.45F, 1.0F);
        // Shifts 0.27 toward the wall and raises the height to 0.92, instead of the standing
        // torch's centred 0.7.
        var offset = facing.m_122424_(); // toward the wall
        double ax = pos.m_123341_() + 0.5 + offset.m_122429_() * 0.27;
        double az = pos.m_123343_() + 0.5 + offset.m_122431_() * 0.27;
        double ay = pos.m_123342_() + 0.92;
        level.m_8767_(ParticleTypes.f_123762_, ax, ay, az, 5, 0.0, 0.0, 0.0, 0.0);
    }

    default void coraline$playRelightEffects(ServerLevel level, BlockPos pos) {
        // Same 0.7 point as the standing burn-out puff, but with 0.08 spread and a little speed.
        level.m_8767_(ParticleTypes.f_123744_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.7, pos.m_123343_() + 0.5, 3, 0.08,0.08,0.08, 0.01);
    }

    default void coraline$playRelightEffects(ServerLevel level, BlockPos pos, Direction facing) {
        // Uses the same 0.27 and 0.92 offsets as the wall burn-out overload; keep them matched.
        var offset = facing.m_122424_();
        double ax = pos.m_123341_() + 0.5 + offset.m_122429_() * 0.27;
        double az = pos.m_123343_() + 0.5 + offset.m_122431_() * 0.27;
        double ay = pos.m_123342_() + 0.92;
        level.m_8767_(ParticleTypes.f_123744_, ax, ay, az, 3, 0.08, 0.08, 0.08, 0.01);
    }
}
