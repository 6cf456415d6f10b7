/*
 * Counts down one session per centrifuge and, on each tick, pushes the level's day time forward by
 * extra ticks for every session running in that level. startSession and forceStop change the map,
 * switch the centrifuge's ACTIVATED property and rewrite the saved list. tick is called per level.
 * It decrements only that level's sessions, spawns sparkles, advances time, and then ends the
 * sessions that reached zero. The constructor rebuilds the map from SessionData, so it needs the
 * overworld before any tick runs. activeSessions holds the live counters, and SessionData holds
 * only snapshots copied from them.
 */
package net.lanneza.coralinesystems.event.time;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.lanneza.coralinesystems.block.CentrifugeBlock;
import net.lanneza.coralinesystems.registry.CoralineParticles;

import org.jetbrains.annotations.NotNull;

/**
 * Runs one time-acceleration session per centrifuge. While a session runs, the clock of the
 * centrifuge's level moves TIME_SPEED times as fast, so one session fast-forwards exactly one
 * day. Sessions are keyed by dimension and position and mirrored into the overworld's saved data,
 * so running ones survive a reload.
 */
public class TimeAccelerationManager {

    /** A session lasts this many server ticks (30 seconds). */
    public static final int SESSION_DURATION_TICKS = 600;
    /** Day-time ticks passed per server tick while a session runs, the normal one included. */
    public static final int TIME_SPEED = 40;
    /**
     * Sparkles are spawned only on ticks where the level's m_46467_ value is a multiple of this.
     */
    private static final int SPARKLE_INTERVAL = 5;

    // linked map keeps the iteration order deterministic
    private final Map<SessionKey, int[]> activeSessions = new LinkedHashMap<>();
    private final SessionData savedData;

    public TimeAccelerationManager(ServerLevel overworld) {
        this.savedData = SessionData.get(overworld);
        for (SavedSession saved : savedData.sessions) {
            // Sessions saved with no ticks left are skipped, so they are not restarted.
            if (saved.ticksRemaining() > 0) {
                activeSessions.put(saved.key(), new int[]{ saved.ticksRemaining() });
            }
        }
    }

    public boolean isActive(ResourceKey<Level> dimension, BlockPos pos) {
        // Builds the key the same way startSession does: the dimension id plus the position
        // converted with m_7949_.
        return activeSessions.containsKey(new SessionKey(dimension.m_135782_(), pos.m_7949_()));
    }

    /** False when a session already runs at this centrifuge; the running one is left as it is. */
    public boolean startSession(ServerLevel level, BlockPos pos) {
        SessionKey key = new SessionKey(level.m_46472_().m_135782_(), pos.m_7949_());
        // A repeated start leaves the running counter untouched instead of resetting it to 600.
        if (activeSessions.containsKey(key)) return false;
        activeSessions.put(key, new int[]{ SESSION_DURATION_TICKS });
        setActivated(level, key.pos(), true);
        // The saved list is replaced by a fresh snapshot, which includes the new 600-tick counter.
        savedData.setSessions(snapshot());
        return true;
    }

    /** Ends the session at this centrifuge early. No-op if none runs there. */
    public void forceStop(ServerLevel level, BlockPos pos) {
        SessionKey key = new SessionKey(level.m_46472_().m_135782_(), pos.m_7949_());
        if (activeSessions.remove(key) == null) return;
        endSession(level, key.pos());
        savedData.setSessions(snapshot());
    }

    /** Advances the sessions that run in this level by one tick. */
    public void tick(ServerLevel level) {
        ResourceLocation dimension = level.m_46472_().m_135782_();
        List<SessionKey> finished = new ArrayList<>();
        int running = 0;
        for (Map.Entry<SessionKey, int[]> entry : activeSessions.entrySet()) {
            SessionKey key = entry.getKey();
            // Sessions in other dimensions wait for the tick call of their own level, so each
            // counter drops once per tick of its own level.
            if (!key.dimension().equals(dimension)) continue;
            running++;
            if (level.m_46467_() % SPARKLE_INTERVAL == 0) {
                level.m_8767_(CoralineParticles.TIMEDUST_SPARKLE.get(),
                        key.pos().m_123341_() + 0.5, key.pos().m_123342_() + 1.2, key.pos().m_123343_() + 0.5,
                        4, 0.35, 0.35, 0.35, 0.02);
            }
            // Pre-decrement: a session started at 600 ends on the 600th tick call for its level.
            if (--entry.getValue()[0] <= 0) finished.add(key);
        }
        // With no session in this level, day time is left alone and nothing is saved.
        if (running == 0) return;

        // Every running centrifuge adds its own speed-up, so two in one level run the clock twice as fast.
        level.m_8615_(level.m_46468_() + (long) running * (TIME_SPEED - 1));

        // Removal waits until after the loop, because removing from activeSessions while iterating
        // its entry set would break the iteration.
        for (SessionKey key : finished) {
            activeSessions.remove(key);
            endSession(level, key.pos());
        }
        // a full save only when a session ended; otherwise the counters are updated quietly
        if (!finished.isEmpty()) {
            savedData.setSessions(snapshot());
        } else {
            savedData.sessions = snapshot();
        }
    }

    private void endSession(ServerLevel level, BlockPos pos) {
        level.m_5594_(null, pos, SoundEvents.f_11738_, SoundSource.BLOCKS, 1.0F, 1.0F);
        setActivated(level, pos, false);
    }

    private void setActivated(ServerLevel level, BlockPos pos, boolean activated) {
        BlockState current = level.m_8055_(pos);
        // A centrifuge replaced by another block keeps nothing to switch; the session still ends.
        if (current.m_61138_(CentrifugeBlock.ACTIVATED)) {
            level.m_7731_(pos, current.m_61124_(CentrifugeBlock.ACTIVATED, activated), 3);
        }
    }

    private List<SavedSession> snapshot() {
        // Each counter is copied into a record by value, so later decrements in tick leave the
        // saved list unchanged until the next snapshot.
        List<SavedSession> snapshot = new ArrayList<>(activeSessions.size());
        for (Map.Entry<SessionKey, int[]> entry : activeSessions.entrySet()) {
            snapshot.add(new SavedSession(entry.getKey(), entry.getValue()[0]));
        }
        return snapshot;
    }

    /**
     * Record equality makes two keys equal when both the dimension id and the position match,
     * which every map lookup relies on.
     */
    private record SessionKey(ResourceLocation dimension, BlockPos pos) {}

    private record SavedSession(SessionKey key, int ticksRemaining) {}

    /** Overworld saved data "coraline_centrifuge_data": one entry per running session. */
    private static class SessionData extends SavedData {
        private static final String IDENTIFIER = "coraline_centrifuge_data";

        /**
         * Replaced as a whole by setSessions or by tick, never edited in place. The manager reads
         * it only in its constructor.
         */
        private List<SavedSession> sessions = new ArrayList<>();

        static SessionData get(ServerLevel overworld) {
            return overworld.m_8895_().m_164861_(SessionData::load, SessionData::new, IDENTIFIER);
        }

        void setSessions(List<SavedSession> newSessions) {
            this.sessions = newSessions;
            this.m_77762_();
        }

        static SessionData load(CompoundTag tag) {
            SessionData data = new SessionData();
            ListTag list = tag.m_128437_("Sessions", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.m_128728_(i);
                ResourceLocation dimension = ResourceLocation.m_135820_(entry.m_128461_("Dimension"));
                // An unreadable dimension id drops the entry instead of failing the load.
                if (dimension == null) continue;
                BlockPos pos = BlockPos.m_122022_(entry.m_128454_("Pos"));
                // Entries are kept here even with no ticks left; the manager's constructor filters
                // out counts of 0 or less.
                data.sessions.add(new SavedSession(new SessionKey(dimension, pos), entry.m_128451_("TicksRemaining")));
            }
            return data;
        }

        @Override
        public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
            ListTag list = new ListTag();
            for (SavedSession session : sessions) {
                CompoundTag entry = new CompoundTag();
                // Stored as the id's string form and parsed back in load with m_135820_.
                entry.m_128359_("Dimension", session.key().dimension().toString());
                entry.m_128356_("Pos", session.key().pos().m_121878_());
                entry.m_128405_("TicksRemaining", session.ticksRemaining());
                list.add(entry);
            }
            tag.m_128365_("Sessions", list);
            return tag;
        }
    }
}
