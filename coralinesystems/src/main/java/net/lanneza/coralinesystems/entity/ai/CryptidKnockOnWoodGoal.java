/*
 * Idle routine for the cryptid near wood. m_8036_ counts a cooldown down by one per call, and once
 * it is zero and the cryptid is not fleeing, searches for the nearest block in tag f_13106_.
 * m_8056_ paths to it and arms three knocks and a 40-tick linger. m_8037_ waits until the
 * navigator reports m_26571_, then faces the log, knocks, and afterwards counts the linger down.
 * m_8045_ keeps the goal alive while walking or while knocks or linger remain, and m_8041_ resets
 * the state and rolls a new cooldown.
 */
package net.lanneza.coralinesystems.entity.ai;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.lanneza.coralinesystems.entity.CryptidEntity;
import net.lanneza.coralinesystems.registry.CoralineSounds;

/**
 * Idle-only: scans for a wood log, walks to it, stands still, knocks 3 times with a pause
 * between each, lingers for a moment, then moves on.
 * Won't run while the cryptid is fleeing.
 */
public class CryptidKnockOnWoodGoal extends Goal {

    private static final int    SCAN_RADIUS     = 6;
    private static final int    LINGER_TICKS    = 40;
    private static final int    MIN_COOLDOWN    = 160;
    private static final int    MAX_COOLDOWN    = 400;
    private static final int    KNOCK_COUNT     = 3;
    private static final int    KNOCK_INTERVAL  = 10;

    private final CryptidEntity cryptid;
    private final Level level;

    @Nullable private BlockPos targetLog;
    private int cooldown;
    private int lingerTimer;
    private int knocksRemaining;
    private int knockTimer;

    public CryptidKnockOnWoodGoal(CryptidEntity cryptid) {
        this.cryptid = cryptid;
        this.level     = cryptid.m_9236_();
        // Starting at 160 means the first 160 calls of m_8036_ only count down.
        this.cooldown  = MIN_COOLDOWN;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        if (this.cryptid.isFleeing()) return false;

        this.targetLog = findNearbyLog();
        return this.targetLog != null;
    }

    @Override
    public boolean m_8045_() {
        if (this.cryptid.isFleeing()) return false;
        if (this.targetLog == null) return false;
        // While the navigator has not reported m_26571_, the goal stays active even though m_8037_
        // does nothing.
        if (!this.cryptid.m_21573_().m_26571_()) return true;
        return this.lingerTimer > 0 || this.knocksRemaining > 0;
    }

    @Override
    public void m_8056_() {
        if (this.targetLog == null) return;
        Path path = this.cryptid.m_21573_().m_7864_(this.targetLog, 1);
        if (path != null) this.cryptid.m_21573_().m_26536_(path, 1.0);
        this.lingerTimer    = LINGER_TICKS;
        this.knocksRemaining = KNOCK_COUNT;
        this.knockTimer      = 0;
    }

    @Override
    public void m_8037_() {
        // Knocking and lingering only progress once m_26571_ holds.
        if (!this.cryptid.m_21573_().m_26571_() || this.targetLog == null) return;

        this.cryptid.m_21563_().m_24946_(
                this.targetLog.m_123341_() + 0.5,
                this.targetLog.m_123342_() + 0.5,
                this.targetLog.m_123343_() + 0.5
        );

        // Trace after arrival: knockTimer 0 knocks at once and is set to 10, ten calls count it to
        // 0, and the next call knocks again. Knocks land on ticks 0, 11 and 22, then lingerTimer
        // runs from 40 to 0 and m_8045_ ends the goal.
        if (this.knocksRemaining > 0) {
            if (this.knockTimer <= 0) {
                // null player: the sound goes to every nearby player
                this.level.m_6263_(null,
                        this.targetLog.m_123341_() + 0.5,
                        this.targetLog.m_123342_() + 0.5,
                        this.targetLog.m_123343_() + 0.5,
                        CoralineSounds.CRYPTID_KNOCK.get(),
                        SoundSource.NEUTRAL,
                        1.0f, 0.9f + this.cryptid.m_217043_().m_188501_() * 0.2f);
                this.knocksRemaining--;
                this.knockTimer = KNOCK_INTERVAL;
            } else {
                this.knockTimer--;
            }
        } else {
            this.lingerTimer--;
        }
    }

    @Override
    public void m_8041_() {
        this.targetLog     = null;
        this.lingerTimer    = 0;
        this.knocksRemaining = 0;
        this.knockTimer      = 0;
        // Later waits are 160 plus m_188503_(240) calls of m_8036_.
        this.cooldown        = MIN_COOLDOWN + this.cryptid.m_217043_().m_188503_(MAX_COOLDOWN - MIN_COOLDOWN);
    }

    @Nullable
    private BlockPos findNearbyLog() {
        BlockPos center = this.cryptid.m_20183_();
        double bestDist = Double.MAX_VALUE;
        BlockPos best   = null;

        // The box spans -6..6 on x and z and -2..4 on y around the cryptid's block, 13×7×13 = 1183
        // blocks per scan.
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-SCAN_RADIUS, -2, -SCAN_RADIUS),
                center.m_7918_( SCAN_RADIUS,  4,  SCAN_RADIUS))) {
            if (!this.level.m_8055_(pos).m_204336_(BlockTags.f_13106_)) continue;
            // Squared distance is used; the strict less-than keeps the first of equally near logs
            // in iteration order.
            double d = pos.m_123331_(center);
            if (d < bestDist) {
                bestDist = d;
                best = pos.m_7949_();
            }
        }
        return best;
    }
}
