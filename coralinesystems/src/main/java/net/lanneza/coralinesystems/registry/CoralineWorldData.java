/*
 * Keeps a set of packed chunk coordinates for each dimension, saved with the level under
 * IDENTIFIER. Callers fetch the instance with get, ask isBlacklisted before playing the spook and
 * call recordPlay after. The storage writes the set through the save override once recordPlay has
 * marked it dirty.
 */
package net.lanneza.coralinesystems.registry;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

/**
 * Per-dimension record of the chunks where the mineshaft spook has already played. A recorded
 * chunk is blacklisted for good.
 */
public class CoralineWorldData extends SavedData {

    private static final String IDENTIFIER = "coraline_world_data";
    private static final String KEY_PLAYED_CHUNKS = "PlayedChunks";

    /**
     * Each entry is ChunkPos.toLong, with x in the low 32 bits and z in the high 32. Chunk (1, 2)
     * is stored as 8589934593.
     */
    private final LongSet playedChunks = new LongOpenHashSet();

    /**
     * Each level keeps its own copy, so equal chunk coordinates in two dimensions do not collide.
     */
    public static CoralineWorldData get(ServerLevel level) {
        // Loads the saved file on the first call, or makes an empty instance if none exists, and
        // returns that cached instance afterwards.
        return level.m_8895_().m_164861_(CoralineWorldData::load, CoralineWorldData::new, IDENTIFIER);
    }

    public boolean isBlacklisted(ChunkPos chunk) {
        return this.playedChunks.contains(chunk.m_45588_());
    }

    public void recordPlay(ChunkPos chunk) {
        // Only a new chunk marks the data dirty.
        if (this.playedChunks.add(chunk.m_45588_())) {
            this.m_77762_();
        }
    }

    public static CoralineWorldData load(CompoundTag tag) {
        CoralineWorldData data = new CoralineWorldData();
        // A tag without the key yields an empty array, so a fresh save loads as an empty set.
        for (long packed : tag.m_128467_(KEY_PLAYED_CHUNKS)) {
            data.playedChunks.add(packed);
        }
        return data;
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
        tag.m_128388_(KEY_PLAYED_CHUNKS, this.playedChunks.toLongArray());
        return tag;
    }
}
