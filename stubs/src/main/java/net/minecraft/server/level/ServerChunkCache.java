// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerChunkCache.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import mod.adrenix.nostalgic.helper.gameplay.AnimalSpawnHelper;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Holds chunk tickets as a plain list with their own expiry, and runs the animal-spawning hook on
 * each tick. In this stub tickets load and keep no chunks, unlike the game, where they drive chunk
 * loading through its distance manager.
 */
public class ServerChunkCache extends ChunkSource {
    private final ChunkGenerator generator;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    public final List<Ticket<?>> tickets = new ArrayList<>();
    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        super(level);
        this.generator = generator;
    }
    public ChunkGenerator m_8481_() { // getGenerator
        return generator;
    }
    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) { // addRegionTicket
        for (Ticket<?> t : tickets) {
            if (t.type() == type && t.pos().equals(pos) && t.distance() == distance && Objects.equals(t.value(), value)) {
                t.touch(level.m_46467_());
                return;
            }
        }
        tickets.add(new Ticket<>(type, pos, distance, value, level.m_46467_()));
    }
    public <T> void removeRegionTicket(TicketType<T> type, ChunkPos pos, int distance, T value) {
        tickets.removeIf(t -> t.type() == type && t.pos().equals(pos) && t.distance() == distance && Objects.equals(t.value(), value));
    }
    public void tick() {
        long now = level.m_46467_();
        tickets.removeIf(t -> t.type().timeout() > 0L && now - t.createdTick >= t.type().timeout());
        // Nostalgic Tweaks' animal spawning, on the level and then on each loaded chunk; the stand-in lets friendly mobs
        // spawn on every tick.
        ServerLevel serverLevel = (ServerLevel) level;
        AnimalSpawnHelper.tickLevel(serverLevel, true);
        for (LevelChunk chunk : new ArrayList<>(level.loadedChunks())) {
            AnimalSpawnHelper.tickChunk(chunk, serverLevel, true);
        }
    }
    public static class Ticket<T> {
        private final TicketType<T> type;
        private final ChunkPos pos;
        private final int distance;
        private final T value;
        long createdTick;
        Ticket(TicketType<T> type, ChunkPos pos, int distance, T value, long createdTick) {
            this.type = type;
            this.pos = pos;
            this.distance = distance;
            this.value = value;
            this.createdTick = createdTick;
        }
        void touch(long tick) {
            this.createdTick = tick;
        }
        public TicketType<T> type() {
            return type;
        }
        public ChunkPos pos() {
            return pos;
        }
        public int distance() {
            return distance;
        }
        public T value() {
            return value;
        }
    }
}
