/*
 * Each entry holds a position, the block state to put back, an absolute game tick for the effect
 * and one for the restore, and whether the effect has already played. schedule adds an entry and
 * calls m_77762_, and entries() hands out the live list for callers to process. load and the save
 * override carry every field through an Entries list tag.
 */
package net.lanneza.coralinesystems.util.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

// Persistent store for scheduled block restorations; saved with the level.
public class StonePickaxeRegrowData extends SavedData {

    /**
     * Every field except effectPlayed is fixed at creation, so a caller marks the effect as done
     * by flipping that flag on the entry in place.
     */
    public static class Entry {

        public final BlockPos pos;

        public final BlockState state;

        // Absolute game tick when the effect plays.
        public final long effectTick;

        // Absolute game tick when the block is restored.
        public final long restoreTick;

        /**
         * Saved with the entry, so after a reload the flag still tells whether the effect was
         * already shown.
         */
        public boolean effectPlayed;

        private Entry(
                BlockPos pos,
                BlockState state,
                long effectTick,
                long restoreTick,
                boolean effectPlayed) {
            this.pos = pos;
            this.state = state;
            this.effectTick = effectTick;
            this.restoreTick = restoreTick;
            this.effectPlayed = effectPlayed;
        }
    }

    private static final String DATA_NAME = "coraline_stone_pickaxe_regrow";

    private static final String TAG_ENTRIES = "Entries";

    private static final String TAG_POS = "Pos";

    private static final String TAG_STATE = "State";

    private static final String TAG_EFFECT_TICK = "EffectTick";

    private static final String TAG_RESTORE_TICK = "RestoreTick";

    private static final String TAG_EFFECT_PLAYED = "EffectPlayed";

    private final List<Entry> entries = new ArrayList<>();

    // -- misc
    public static StonePickaxeRegrowData get(ServerLevel level) {
        // Looked up on the given level's own data storage, so each level keeps its own separate
        // schedule.
        return level.m_8895_()
                .m_164861_(
                        StonePickaxeRegrowData::load,
                        StonePickaxeRegrowData::new,
                        DATA_NAME);
    }

    /**
     * Returns the live list; unlike schedule, removing or changing entries through it does not
     * call m_77762_.
     */
    public List<Entry> entries() {
        return entries;
    }

    public void schedule(BlockPos pos, BlockState state, long effectTick, long restoreTick) {
        // New entries always start with effectPlayed false.
        entries.add(new Entry(pos, state, effectTick, restoreTick, false));
        this.m_77762_();
    }

    // -- saved data
    private static StonePickaxeRegrowData load(CompoundTag tag) {
        StonePickaxeRegrowData data = new StonePickaxeRegrowData();
        // 10 is the NBT compound type id, matching the compounds the save method writes.
        ListTag list = tag.m_128437_(TAG_ENTRIES, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // The block state is rebuilt with NbtUtils against a block lookup taken from
            // BuiltInRegistries. The ticks are read as longs and the flag as a boolean, matching
            // the writes in the save method.
            data.entries.add(
                    new Entry(
                            NbtUtils.m_129239_(entry.m_128469_(TAG_POS)),
                            NbtUtils.m_247651_(
                                    BuiltInRegistries.f_256975_.m_255303_(),
                                    entry.m_128469_(TAG_STATE)),
                            entry.m_128454_(TAG_EFFECT_TICK),
                            entry.m_128454_(TAG_RESTORE_TICK),
                            entry.m_128471_(TAG_EFFECT_PLAYED)));
        }
        return data;
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
        ListTag list = new ListTag();
        for (Entry entry : entries) {
            CompoundTag e = new CompoundTag();
            // Each field goes under its own key, mirroring load, so a new field needs a matching
            // read there.
            e.m_128365_(TAG_POS, NbtUtils.m_129224_(entry.pos));
            e.m_128365_(TAG_STATE, NbtUtils.m_129202_(entry.state));
            e.m_128356_(TAG_EFFECT_TICK, entry.effectTick);
            e.m_128356_(TAG_RESTORE_TICK, entry.restoreTick);
            e.m_128379_(TAG_EFFECT_PLAYED, entry.effectPlayed);
            list.add(e);
        }
        tag.m_128365_(TAG_ENTRIES, list);
        return tag;
    }
}
