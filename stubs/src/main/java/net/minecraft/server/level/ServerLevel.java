// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DerivedLevelData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

/**
 * Server-side level holding the chunk cache, weather counters and shared spawn, ticked in a fixed
 * order.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    public static final IntProvider f_263681_ = UniformInt.m_146622_(12000, 24000); // RAIN_DURATION
    public static final IntProvider f_263704_ = UniformInt.m_146622_(12000, 180000); // RAIN_DELAY
    public static final IntProvider THUNDER_DURATION = UniformInt.m_146622_(3600, 15600);
    public static final IntProvider THUNDER_DELAY = UniformInt.m_146622_(12000, 180000);
    private final MinecraftServer server;
    private final ServerLevelData serverLevelData;
    private final ServerChunkCache chunkSource;
    private final StructureManager structureManager = new StructureManager();
    private long seed;
    private BlockPos sharedSpawnPos = new BlockPos(0, 0, 0);
    private float sharedSpawnAngle;
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        this(server, dimension, dataFor(server, dimension));
    }
    private ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ServerLevelData data) {
        super(dimension, false, data);
        this.server = server;
        this.serverLevelData = data;
        this.chunkSource = new ServerChunkCache(this, new ChunkGenerator(Level.f_46429_.equals(dimension) ? 32 : Level.f_46430_.equals(dimension) ? 0 : 63, m_141937_(), getHeight(), m_141937_()));
    }
    private static ServerLevelData dataFor(MinecraftServer server, ResourceKey<Level> dimension) {
        ServerLevel overworld = server != null && !Level.f_46428_.equals(dimension) ? server.m_129783_() : null;
        return overworld != null ? new DerivedLevelData(overworld.serverLevelData) : new PrimaryLevelData();
    }
    @Override
    public MinecraftServer m_7654_() { // getServer
        return server;
    }
    @Override
    public int m_5736_() { // getSeaLevel
        return chunkSource.m_8481_().m_6337_();
    }
    @Override
    public ServerLevel m_6018_() { // getLevel
        return this;
    }
    @Override
    public ServerChunkCache m_7726_() { // getChunkSource
        return chunkSource;
    }
    public DimensionDataStorage m_8895_() { // getDataStorage
        return chunkSource.getDataStorage();
    }
    public StructureManager m_215010_() { // structureManager
        return structureManager;
    }
    @Override
    public long getSeed() {
        return seed;
    }
    public void setSeed(long seed) {
        this.seed = seed;
    }
    public void m_8615_(long time) { // setDayTime
        serverLevelData.setDayTime(time);
    }
    public BlockPos m_220360_() { // getSharedSpawnPos
        return sharedSpawnPos;
    }
    public float m_220361_() { // getSharedSpawnAngle
        return sharedSpawnAngle;
    }
    public void setDefaultSpawnPos(BlockPos pos, float angle) {
        // The spawn is kept only in this object, unlike the game, which also stores it in level
        // data, moves the spawn chunk ticket and tells players.
        this.sharedSpawnPos = pos.m_7949_();
        this.sharedSpawnAngle = angle;
    }
    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() { // players
        return (List<ServerPlayer>) (List<?>) getEntities(net.minecraft.world.level.entity.EntityTypeTest.forClass(ServerPlayer.class), INFINITE_BOX, e -> true);
    }
    private static final net.minecraft.world.phys.AABB INFINITE_BOX = new net.minecraft.world.phys.AABB(-3.0E7, -2.0E7, -3.0E7, 3.0E7, 2.0E7, 3.0E7);
    public void addNewPlayer(ServerPlayer player) {
        m_7967_(player);
    }
    public void removePlayerImmediately(ServerPlayer player) {
        removeEntity(player);
    }
    public boolean m_8802_(BlockPos pos) { // isVillage
        // Always false in this stub, whereas the game answers true near village sections.
        return false;
    }
    public Iterable<Entity> m_8583_() { // getAllEntities
        return allEntities();
    }
    public Entity m_8791_(UUID uuid) { // getEntity
        return getEntity(uuid);
    }
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) { // setWeatherParameters
        serverLevelData.setClearWeatherTime(clearTime);
        serverLevelData.m_6399_(weatherTime);
        serverLevelData.setThunderTime(weatherTime);
        serverLevelData.m_5565_(raining);
        serverLevelData.setThundering(thundering);
    }
    /** Recorded, and handed to the client level's entity of the same id when a client shows this dimension (the game's entity-event packet). */
    @Override
    public void m_7605_(Entity entity, byte event) { // broadcastEntityEvent
        super.m_7605_(entity, event);
        Minecraft client = Minecraft.m_91087_();
        Level clientLevel = client == null ? null : client.f_91073_;
        if (clientLevel == null || !clientLevel.m_46472_().equals(m_46472_())) return;
        Entity copy = clientLevel.getEntity(entity.m_19879_());
        if (copy != null) copy.m_7822_(event);
    }
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        recordParticle(particle, x, y, z, dx, dy, dz, count, speed);
        // Counts every player in the level, unlike the game, which counts only the players close
        // enough to be sent the particles.
        return m_6907_().size();
    }
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean overrideLimiter, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        recordParticle(particle, x, y, z, dx, dy, dz, count, speed);
        // Only the player's level is checked here, and overrideLimiter is ignored; the game also
        // requires the player to be within range, a wider range when overrideLimiter is set.
        return player.m_9236_() == this;
    }
    public void tick(BooleanSupplier haveTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this, haveTime));
        advanceWeatherCycle();
        tickTime();
        chunkSource.tick();
        runScheduledTicks();
        tickRandomBlocks();
        tickBlockEntities();
        tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this, haveTime));
    }
    @Override
    public void tick() {
        tick(() -> true);
    }
    private void tickRandomBlocks() {
        int speed = m_46469_().m_46215_(GameRules.RULE_RANDOMTICKING);
        if (speed <= 0) return;
        for (LevelChunk chunk : new ArrayList<>(loadedChunks())) {
            int baseX = chunk.m_7697_().m_45604_();
            int baseZ = chunk.m_7697_().m_45605_();
            for (int section : chunk.nonEmptySections()) {
                for (int i = 0; i < speed; i++) {
                    BlockPos pos = new BlockPos(baseX + f_46441_.m_188503_(16), (section << 4) + f_46441_.m_188503_(16), baseZ + f_46441_.m_188503_(16));
                    BlockState state = m_8055_(pos);
                    // Fluid states are not random-ticked here, unlike the game, which ticks a
                    // block's fluid state as well.
                    if (state.isRandomlyTicking()) state.randomTick(this, pos, f_46441_);
                }
            }
        }
    }
    private void advanceWeatherCycle() {
        if (!m_6042_().f_223549_() || !m_46469_().m_46207_(GameRules.RULE_WEATHER_CYCLE)) return;
        int clear = serverLevelData.m_6537_();
        int thunderTime = serverLevelData.getThunderTime();
        int rainTime = serverLevelData.m_6531_();
        boolean thundering = serverLevelData.m_6534_();
        boolean raining = serverLevelData.m_6533_();
        if (clear > 0) {
            --clear;
            thunderTime = thundering ? 0 : 1;
            rainTime = raining ? 0 : 1;
            thundering = false;
            raining = false;
        } else {
            if (thunderTime > 0) {
                if (--thunderTime == 0) thundering = !thundering;
            } else {
                thunderTime = thundering ? THUNDER_DURATION.m_214085_(f_46441_) : THUNDER_DELAY.m_214085_(f_46441_);
            }
            if (rainTime > 0) {
                if (--rainTime == 0) raining = !raining;
            } else {
                rainTime = raining ? f_263681_.m_214085_(f_46441_) : f_263704_.m_214085_(f_46441_);
            }
        }
        serverLevelData.setThunderTime(thunderTime);
        serverLevelData.m_6399_(rainTime);
        serverLevelData.setClearWeatherTime(clear);
        serverLevelData.setThundering(thundering);
        // Only the counters and flags advance in this stub; the game also eases the rain and
        // thunder levels toward them and sends weather changes to players.
        serverLevelData.m_5565_(raining);
    }
}
