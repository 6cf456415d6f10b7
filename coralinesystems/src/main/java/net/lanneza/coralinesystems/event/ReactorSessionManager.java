package net.lanneza.coralinesystems.event;

import com.legacy.rediscovered.client.RediscoveredSounds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.block.ReactorBlock;
import net.lanneza.coralinesystems.util.data.ReactorSavedData;

/**
 * Tracks a countdown for each reactor in one level and mirrors it into saved data, so running
 * sessions survive a reload.
 */
public class ReactorSessionManager {

    /**
     * A session lasts this many tick calls. The counter starts here and drops by one per call.
     */
    public static final int SESSION_DURATION_TICKS = 3000;

    // linked map keeps the iteration order deterministic
    private final Map<BlockPos, int[]> activeSessions = new LinkedHashMap<>();
    private final ReactorSavedData savedData;

    public ReactorSessionManager(ServerLevel level) {
        this.savedData = ReactorSavedData.get(level);
        restoreSessions(level);
    }

    private void restoreSessions(ServerLevel level) {
        for (ReactorSavedData.SavedSession saved : savedData.getSessions()) {
            // Entries with no time left are skipped. They stay in saved data until the next
            // snapshot overwrites it.
            if (saved.ticksRemaining() <= 0) continue;
            // A one-element array lets tick lower the count in place, without putting into the map
            // while iterating it.
            activeSessions.put(saved.source(), new int[]{ saved.ticksRemaining() });
            // re-apply the lit blockstate for each restored session
            setActiveState(level, saved.source(), true);
        }
    }

    public boolean startSession(ServerLevel level, BlockPos sourcePos) {
        BlockPos key = sourcePos.m_7949_();
        // Only one session runs per reactor. A repeat start returns false and leaves the running
        // timer as it is.
        if (activeSessions.containsKey(key)) return false;
        activeSessions.put(key, new int[]{ SESSION_DURATION_TICKS });
        setActiveState(level, key, true);
        // session starts are persisted immediately
        savedData.setSessions(snapshot());
        return true;
    }

    public boolean isActive(BlockPos sourcePos) {
        return activeSessions.containsKey(sourcePos.m_7949_());
    }

    public int activeCount() {
        return activeSessions.size();
    }

    /**
     * Shuts a session down early, before its timer runs out: plays the normal
     * stop effects and clears the lit state. No-op if that reactor has no active session.
     */
    public void forceStop(ServerLevel level, BlockPos source) {
        BlockPos key = source.m_7949_();
        if (!activeSessions.containsKey(key)) return;
        playStopEffects(level, key);
        endSession(level, key);
        savedData.setSessions(snapshot());
    }

    /**
     * Advances every active session by one tick. Sessions that run out play the
     * stop effects and are ended, which clears the reactor's lit blockstate.
     */
    public void tick(ServerLevel level) {
        // we collect first, so we never remove from the map as we're stepping
        List<BlockPos> finished = new ArrayList<>();
        for (Map.Entry<BlockPos, int[]> entry : activeSessions.entrySet()) {
            entry.getValue()[0]--;
            // Starting from 3000, the session finishes on the 3000th call, when the counter
            // reaches 0.
            if (entry.getValue()[0] <= 0) finished.add(entry.getKey());
        }
        // Effects play before removal. Once the key is gone, a new start for that reactor can
        // succeed.
        for (BlockPos pos : finished) {
            playStopEffects(level, pos);
            endSession(level, pos);
        }
        // a full save only when a session ended; otherwise the counters are updated quietly
        if (!finished.isEmpty()) {
            savedData.setSessions(snapshot());
        } else {
            savedData.setSessionsQuiet(snapshot());
        }
    }

    private void endSession(ServerLevel level, BlockPos source) {
        activeSessions.remove(source);
        setActiveState(level, source, false);
    }

    /** Plays the deactivate sound and a particle above the reactor. */
    private void playStopEffects(ServerLevel level, BlockPos source) {
        level.m_5594_(null, source, RediscoveredSounds.BLOCK_NETHER_REACTOR_DEACTIVATE,
                SoundSource.BLOCKS, 3.5F, 1.0F);
        level.m_8767_(ParticleTypes.f_123747_,
                source.m_123341_() + 0.5, source.m_123342_() + 1.0, source.m_123343_() + 0.5,
                1, 0.0, 0.0, 0.0, 0.0);
    }

    /** Lights up or darkens the reactor via the active blockstate. */
    private void setActiveState(ServerLevel level, BlockPos pos, boolean active) {
        BlockState current = level.m_8055_(pos);
        // Blocks without the ACTIVE property are left alone. The session still counts down and
        // ends normally.
        if (current.m_61138_(ReactorBlock.ACTIVE)) {
            level.m_7731_(pos, current.m_61124_(ReactorBlock.ACTIVE, active), 3);
        }
    }

    /**
     * Builds new records from the live counters, in map insertion order, so saved data never holds
     * the mutable arrays.
     */
    private List<ReactorSavedData.SavedSession> snapshot() {
        List<ReactorSavedData.SavedSession> snapshot = new ArrayList<>(activeSessions.size());
        for (Map.Entry<BlockPos, int[]> entry : activeSessions.entrySet()) {
            snapshot.add(new ReactorSavedData.SavedSession(entry.getKey(), entry.getValue()[0]));
        }
        return snapshot;
    }
}
