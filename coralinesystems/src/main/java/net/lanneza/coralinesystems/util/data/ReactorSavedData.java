/*
 * Persists a list of reactor sessions, each a source block position and a count of remaining
 * ticks, as NBT. get fetches or creates the instance. load and the save override convert between
 * the list and a Sessions list tag made of four-int compounds. The two setters replace the list,
 * one with the m_77762_ call and one without it.
 */
package net.lanneza.coralinesystems.util.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class ReactorSavedData extends SavedData {

    private static final String IDENTIFIER = "coraline_reactor_data";

    /**
     * Reaches data storage through level.m_7654_().m_129783_() rather than the passed level's own
     * storage. load is used when data exists under IDENTIFIER, and the no-arg constructor
     * otherwise.
     */
    public static ReactorSavedData get(ServerLevel level) {
        return level.m_7654_()
                .m_129783_()
                .m_8895_()
                .m_164861_(ReactorSavedData::load, ReactorSavedData::new, IDENTIFIER);
    }

    public record SavedSession(BlockPos source, int ticksRemaining) {}

    private static final String KEY_SOURCE_X = "SourceX";

    private static final String KEY_SOURCE_Y = "SourceY";

    private static final String KEY_SOURCE_Z = "SourceZ";

    private static final String KEY_TICKS_REMAINING = "TicksRemaining";

    private static final String KEY_SESSIONS = "Sessions";

    // -- data

    private List<SavedSession> sessions = new ArrayList<>();

    /**
     * Returns the live list; changing it in place does not call m_77762_.
     */
    public List<SavedSession> getSessions() { return sessions; }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits the caller makes to that
     * list show up here.
     */
    public void setSessions(List<SavedSession> newSessions) {
        this.sessions = newSessions;
        this.m_77762_();
    }

    /**
     * Does the same as setSessions but without the m_77762_ call.
     */
    public void setSessionsQuiet(List<SavedSession> newSessions) {
        this.sessions = newSessions;
    }

    // -- misc
    public static ReactorSavedData load(CompoundTag tag) {
        ReactorSavedData data = new ReactorSavedData();
        // 10 is the NBT compound type id, matching the compounds the save method writes.
        ListTag list = tag.m_128437_(KEY_SESSIONS, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            BlockPos source = new BlockPos(
                    entry.m_128451_(KEY_SOURCE_X),
                    entry.m_128451_(KEY_SOURCE_Y),
                    entry.m_128451_(KEY_SOURCE_Z));
            data.sessions.add(
                    new SavedSession(source, entry.m_128451_(KEY_TICKS_REMAINING)));
        }
        return data;
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
        ListTag list = new ListTag();
        // Sessions are written in list order under the same keys that load reads, so a save and
        // load round trip keeps both order and values.
        for (SavedSession session : sessions) {
            CompoundTag entry = new CompoundTag();
            entry.m_128405_(KEY_SOURCE_X, session.source().m_123341_());
            entry.m_128405_(KEY_SOURCE_Y, session.source().m_123342_());
            entry.m_128405_(KEY_SOURCE_Z, session.source().m_123343_());
            entry.m_128405_(KEY_TICKS_REMAINING, session.ticksRemaining());
            list.add(entry);
        }
        tag.m_128365_(KEY_SESSIONS, list);
        return tag;
    }
}
