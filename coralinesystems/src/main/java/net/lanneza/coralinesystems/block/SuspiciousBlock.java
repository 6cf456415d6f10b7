/*
 * A falling block that emits shard particles on each m_214162_ call, just outside up to two
 * randomly drawn faces whose neighbour does not pass m_60804_. After the shards it may play one of
 * two chimes. The chime shares a single static cooldown across every instance, so once one block
 * chimes, no block of this class chimes again for 200 to 600 ticks of the level time that was
 * read.
 */
package net.lanneza.coralinesystems.block;

import einstein.subtle_effects.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.registry.CoralineParticles;

public class SuspiciousBlock extends FallingBlock {

    // ── Behaviour tuning ──────────────────────────────────────────────────────
    private static final int MIN_CHIME_INTERVAL_TICKS  = 200;
    private static final int MAX_CHIME_INTERVAL_TICKS  = 600;
    private static final int SHARDS_PER_SAMPLE         = 2;

    /**
     * Static, so all blocks of this class share it. It is not saved and starts at 0, which lets
     * the first call chime.
     */
    private static long nextChimeTick = 0L;

    public SuspiciousBlock(Properties props) { super(props); }

    @Override
    public void m_214162_(BlockState state, Level level,
                          BlockPos pos, RandomSource random) {

        // ── Shards detaching from exposed faces ───────────────────────────────
        for (int i = 0; i < SHARDS_PER_SAMPLE; i++) {
            // Faces are drawn independently, so both samples may land on the same face.
            Direction face = Direction.m_235672_(random);
            BlockPos adj = pos.m_121945_(face);
            if (level.m_8055_(adj).m_60804_(level, adj)) continue;

            // On the face's axis the particle sits 0.5625 from the centre, one sixteenth past the
            // surface: face UP at y=64 gives y=65.0625. The other two axes are random across the
            // block.
            double x = face.m_122429_() == 0 ? pos.m_123341_() + random.m_188500_()
                    : pos.m_123341_() + 0.5 + face.m_122429_() * 0.5625;
            double y = face.m_122430_() == 0 ? pos.m_123342_() + random.m_188500_()
                    : pos.m_123342_() + 0.5 + face.m_122430_() * 0.5625;
            double z = face.m_122431_() == 0 ? pos.m_123343_() + random.m_188500_()
                    : pos.m_123343_() + 0.5 + face.m_122431_() * 0.5625;

            level.m_7106_(CoralineParticles.SHARD_BURST.get(), x, y, z, 0, 0, 0);
        }

        // ── Ambient chime gated behind a cooldown ─────────────────────────────
        long now = level.m_46467_();
        // The shard step above runs on every call; only the sound is gated by the cooldown.
        if (now < nextChimeTick) return;

        SoundEvent sound;
        float volume;
        float pitch;

        if (random.m_188503_(6) == 0) {
            // 1-in-6 chance of the quiet chime
            sound  = ModSounds.AMETHYST_CLUSTER_CHIME.get();
            volume = Mth.m_216267_(random, 0.15F, 0.3F);
            pitch  = 1.0F;
        } else {
            // Otherwise a vanilla sound with random volume and pitch
            sound  = SoundEvents.f_144243_;
            volume = Mth.m_216267_(random, 0.07F, 1.5F);
            pitch  = Mth.m_216267_(random, 0.07F, 1.3F);
        }

        level.m_7785_(
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                sound, SoundSource.BLOCKS, volume, pitch, false);

        // The next allowed tick is now plus 200 plus m_188503_(401), giving a window of 200 to 600
        // ticks.
        nextChimeTick = now + MIN_CHIME_INTERVAL_TICKS
                + random.m_188503_(MAX_CHIME_INTERVAL_TICKS - MIN_CHIME_INTERVAL_TICKS + 1);
    }
}
