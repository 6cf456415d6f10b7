/*
 * One-shot throw. m_8036_ counts its cooldown down per call, then picks the nearest player within
 * 2.5 blocks who passes isValidTarget. Because m_8045_ returns false, each activation runs m_8056_
 * and then m_8041_, which restarts a 100-call cooldown. m_8056_ halts navigation, starts the throw
 * animation, and with a victim sets its velocity straight up and spawns particles and a sound on
 * the server.
 */
package net.lanneza.coralinesystems.entity.ai;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.entity.CryptidEntity;

/**
 * When the player gets within 2.5 blocks: Cryptid plays THROW and
 * launches the player upward. A cooldown prevents instant re-grab after dropping.
 */
public class CryptidThrowPlayerGoal extends Goal {

    private static final double PANIC_RADIUS = 2.5;
    private static final double PANIC_RADIUS_SQ = PANIC_RADIUS * PANIC_RADIUS;
    /**
     * Bounds for the victim's upward velocity.
     */
    private static final double MIN_LAUNCH_Y = 1.789;
    private static final double MAX_LAUNCH_Y = 2.0;
    private static final int    COOLDOWN_TICKS = 100;

    private final CryptidEntity cryptid;

    private int cooldown;
    @Nullable private Player victim;

    public CryptidThrowPlayerGoal(CryptidEntity cryptid) {
        this.cryptid = cryptid;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    private static boolean isValidTarget(Player p) {
        return !p.m_7500_() && !p.m_5833_() && p.m_6084_();
    }

    @Override
    public boolean m_8036_() {
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        Player nearest = this.cryptid.m_9236_()
                .m_45930_(this.cryptid, PANIC_RADIUS);
        if (nearest == null || !isValidTarget(nearest)) return false;
        // Rechecks the distance squared against 6.25.
        if (this.cryptid.m_20280_(nearest) > PANIC_RADIUS_SQ) return false;
        this.victim = nearest;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Always false, so each start runs m_8056_ once and then m_8041_.
        return false;
    }

    @Override
    public void m_8056_() {
        this.cryptid.m_21573_().m_26573_();

        this.cryptid.startThrowAnim();

        if (this.victim != null) {
            launchVictim();
            spawnLaunchEffects();
        }
    }

    @Override
    public void m_8041_() {
        this.victim = null;
        this.cooldown = COOLDOWN_TICKS;
    }

    private void launchVictim() {
        // A random draw of 0.5 gives 1.789 + 0.5 × 0.211 ≈ 1.894.
        double launchY = MIN_LAUNCH_Y + this.cryptid.m_217043_().m_188500_() * (MAX_LAUNCH_Y - MIN_LAUNCH_Y);
        // Horizontal velocity is zeroed, so the launch is vertical only.
        this.victim.m_20334_(0.0, launchY, 0.0);
        this.victim.f_19864_ = true;
    }

    private void spawnLaunchEffects() {
        // Particles and sound are only produced on a ServerLevel.
        if (!(this.cryptid.m_9236_() instanceof ServerLevel serverLevel)) return;
        double x = this.victim.m_20185_();
        double y = this.victim.m_20186_();
        double z = this.victim.m_20189_();

        // 12 particles spread near the feet, then 4 more 0.8 higher.
        serverLevel.m_8767_(ParticleTypes.f_123759_,
                x, y + 0.1, z, 12, 0.3, 0.1, 0.3, 0.15);
        serverLevel.m_8767_(ParticleTypes.f_123766_,
                x, y + 0.8, z, 4, 0.4, 0.2, 0.4, 0.0);

        serverLevel.m_6263_(null, x, y, z,
                SoundEvents.f_11877_,
                SoundSource.HOSTILE, 1.2f,
                0.6f + this.cryptid.m_217043_().m_188501_() * 0.3f);
    }
}
