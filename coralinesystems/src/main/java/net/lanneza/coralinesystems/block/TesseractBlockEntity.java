/*
 * Holds the server-side tether between a tesseract, the altar below it and a red dragon boss.
 * Every server tick keeps a chunk ticket in place and refreshes the tethered dragon's pylon time.
 * Every 20 ticks it verifies the altar, charges, plays ambient sounds and, when untethered, adopts
 * the first live dragon in range. Losing the altar, replacing the block or removing this entity
 * while charged releases the dragon through unleashDragon. linkedAltarPos is a cache that
 * TesseractBlock.notifyNearbyTesseracts clears through markStructureDirty.
 */
package net.lanneza.coralinesystems.block;

import com.legacy.rediscovered.entity.dragon.RedDragonBossEntity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;
import net.lanneza.coralinesystems.registry.CoralineBlocks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TesseractBlockEntity extends BlockEntity {
    /**
     * Also bounds TesseractBlock's upward scan, so both scans cover 16 blocks.
     */
    public static final int    MAX_ALTAR_DISTANCE           = 16;
    private static final double DRAGON_SEARCH_RADIUS         = 70.0D;
    private static final double DRAGON_SEARCH_EXTENT         = 70.0D;
    private static final int    DRAGON_CHUNK_RADIUS          = 9;
    private static final int    LOADER_CHUNK_RADIUS          = 1;
    private static final int    AMBIENT_SOUND_INTERVAL_TICKS = 80;
    private static final float  AMBIENT_HUM_PITCH            = 0.5F;
    private static final float  AMBIENT_SHIMMER_VOLUME       = 1.0F;
    private static final float  AMBIENT_SHIMMER_PITCH        = 0.7F;
    private static final double RENDER_EXTENT                = 96.0D;

    @Nullable
    private AABB renderBoundingBox = null;

    public boolean isCharged = false;
    /**
     * Not saved, so the 20- and 80-tick phases restart from 0 on load. Clients increment it too.
     */
    public int ticks = 0;

    @Nullable
    private BlockPos linkedAltarPos = null;
    @Nullable
    private UUID    tetheredDragonUUID = null;

    private static final String KEY_CHARGED     = "charged";
    private static final String KEY_ALTAR_POS   = "altar_pos";
    private static final String KEY_DRAGON_UUID = "dragon_uuid";

    public TesseractBlockEntity(BlockPos pos, BlockState state) {
        super(CoralineBlockEntities.TESSERACT.get(), pos, state);
    }


    /**
     * Sets up a tether directly, storing the dragon and altar and marking the tesseract charged
     * without waiting for a probe.
     */
    public void initFromStructure(UUID dragonUUID, BlockPos altarPos) {
        this.tetheredDragonUUID = dragonUUID;
        this.linkedAltarPos     = altarPos.m_7949_();
        this.isCharged          = true;
        m_6596_();
    }

    // Clients only count ticks; the server runs the tether logic
    public static void tick(Level level, BlockPos pos, BlockState state,
                            TesseractBlockEntity be) {
        if (level.m_5776_()) {
            be.ticks++;
            return;
        }
        ServerLevel sl = (ServerLevel) level;
        be.ticks++;
        // 1. Manage chunk ticket
        ChunkPos tetherChunk = new ChunkPos(pos);
        // While tethered, a radius-9 ticket is placed on the altar's chunk, or on this chunk when
        // no altar is cached, and the dragon's pylon time is set to 20 on every tick. If the UUID
        // no longer resolves to a live dragon, the tether is dropped and only the radius-1 ticket
        // on this chunk is placed.
        if (be.tetheredDragonUUID != null) {
            ChunkPos ticketChunk = be.linkedAltarPos != null
                    ? new ChunkPos(be.linkedAltarPos) : tetherChunk;
            sl.m_7726_().m_8387_(
                    RedDragonBossEntity.RED_DRAGON_TICKET,
                    ticketChunk, DRAGON_CHUNK_RADIUS, ticketChunk);

            RedDragonBossEntity dragon = (RedDragonBossEntity)
                    sl.m_8791_(be.tetheredDragonUUID);

            if (dragon != null && !dragon.m_213877_()) {
                dragon.setPylonTime(20);
            } else {
                be.tetheredDragonUUID = null;
                be.m_6596_();
                sl.m_7726_().m_8387_(
                        RedDragonBossEntity.RED_DRAGON_TICKET,
                        tetherChunk, LOADER_CHUNK_RADIUS, tetherChunk);
            }
        } else {
            sl.m_7726_().m_8387_(
                    RedDragonBossEntity.RED_DRAGON_TICKET,
                    tetherChunk, LOADER_CHUNK_RADIUS, tetherChunk);
        }

        // ── Check probe (every 20 ticks) ─────────────────────────────────────────────
        if (be.ticks % 20 != 0) return;

        // 2. Verify altar probe
        if (!be.isAltarPresent(sl)) {
            // A missing altar discharges only a charged tesseract; an uncharged one just waits for
            // the next probe.
            if (be.isCharged) be.discharge(sl, pos, state);
            return;
        }

        // 3. Charge if not already charged
        if (!be.isCharged) {
            // The charging probe returns early, so the sounds and the dragon search begin at the
            // next probe 20 ticks later.
            be.isCharged = true;
            be.m_6596_();
            sl.m_7260_(pos, state, state, 3);
            return;
        }

        // 4. Ambient sound (every 80 ticks while charged)
        if (be.ticks % AMBIENT_SOUND_INTERVAL_TICKS == 0) {
            // Reached only on 20-tick probes. Since 80 is a multiple of 20, the pair of sounds
            // plays every 80 ticks while charged.
            sl.m_5594_(null, pos, SoundEvents.f_11737_, SoundSource.BLOCKS,
                    1.0F, AMBIENT_HUM_PITCH);
            sl.m_5594_(null, pos, SoundEvents.f_11768_, SoundSource.BLOCKS,
                    AMBIENT_SHIMMER_VOLUME, AMBIENT_SHIMMER_PITCH);
        }

        // 5. Search for a Dragon to tether
        if (be.tetheredDragonUUID == null) {
            // The search box is this block's cube grown by 70 on each side, 141 blocks wide. The
            // first entry of the returned list is taken, in whatever order the level returns them.
            List<RedDragonBossEntity> found = sl.m_6443_(
                    RedDragonBossEntity.class,
                    new AABB(pos).m_82400_(DRAGON_SEARCH_RADIUS),
                    e -> !e.m_213877_());

            found.stream().findFirst().ifPresent(dragon -> {
                be.tetheredDragonUUID = dragon.m_20148_();
                be.m_6596_();
                sl.m_7260_(pos, state, state, 3);
            });
        }
    }

    // BLOCK DETECTION USING PROBES

    private boolean isAltarPresent(ServerLevel level) {
        // The cached position is kept while that block is still the altar. Otherwise the cache is
        // cleared and a fresh scan runs.
        if (this.linkedAltarPos != null) {
            if (level.m_8055_(linkedAltarPos).m_60713_(CoralineBlocks.ALTAR.get()))
                return true;
            this.linkedAltarPos = null;
        }
        BlockPos probe = this.f_58858_.m_7495_();
        // Scans 16 layers downward from the block below, and the first non-air block decides the
        // result. Any other block between the tesseract and the altar therefore fails the check.
        // Example: with the tesseract at y=80, air down to y=71 and the altar at y=70, the altar
        // is found on layer 9.
        for (int layer = 0; layer < MAX_ALTAR_DISTANCE; layer++) {
            BlockState state = level.m_8055_(probe);
            if (!state.m_60795_()) {
                if (state.m_60713_(CoralineBlocks.ALTAR.get())) {
                    this.linkedAltarPos = probe.m_7949_();
                    return true;
                }
                return false;
            }
            probe = probe.m_7495_();
        }
        return false;
    }

    private void discharge(ServerLevel level, BlockPos pos, BlockState state) {
        // Releases the dragon first, then clears the altar cache and the charge and notifies the
        // level with flag 3.
        unleashDragon();
        this.linkedAltarPos = null;
        this.isCharged      = false;
        m_6596_();
        level.m_7260_(pos, state, state, 3);
    }

    public void unleashDragon() {
        // Does nothing without a tether or outside a ServerLevel; in that case isCharged is left
        // as it was.
        if (this.tetheredDragonUUID == null) return;
        if (m_58904_() instanceof ServerLevel sl) {
            RedDragonBossEntity dragon =
                    (RedDragonBossEntity) sl.m_8791_(this.tetheredDragonUUID);
            if (dragon != null && !dragon.m_213877_())
                dragon.setPylonTime(0);
            this.tetheredDragonUUID = null;
            this.isCharged          = false;
            m_6596_();
        }
    }

    // GETTERS, SETTERS AND NBT

    public void markStructureDirty() { this.linkedAltarPos = null; }

    @Nullable public BlockPos getLinkedAltarPos() { return linkedAltarPos; }
    @Nullable public UUID     getTetheredDragonUUID()  { return tetheredDragonUUID; }

    @Override
    public void m_7651_() {
        // Releases the dragon on removal only on the server and only while charged.
        if (this.f_58857_ != null && !this.f_58857_.m_5776_() && this.isCharged)
            unleashDragon();
        super.m_7651_();
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // The altar position is stored as a packed long, and null fields are omitted; on load,
        // m_142466_ reads each missing key back as null.
        tag.m_128379_(KEY_CHARGED, this.isCharged);
        if (this.linkedAltarPos != null)
            tag.m_128356_(KEY_ALTAR_POS, this.linkedAltarPos.m_121878_());
        if (this.tetheredDragonUUID != null)
            tag.m_128362_(KEY_DRAGON_UUID, this.tetheredDragonUUID);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        this.isCharged          = tag.m_128471_(KEY_CHARGED);
        this.linkedAltarPos     = tag.m_128441_(KEY_ALTAR_POS)
                ? BlockPos.m_122022_(tag.m_128454_(KEY_ALTAR_POS))
                : null;
        this.tetheredDragonUUID = tag.m_128403_(KEY_DRAGON_UUID)
                ? tag.m_128342_(KEY_DRAGON_UUID) : null;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * The update tag is the full saved tag from m_187482_, so it carries the charged, altar and
     * dragon fields.
     */
    @NotNull
    @Override
    public CompoundTag m_5995_() { return m_187482_(); }

    @NotNull
    @Override
    public AABB getRenderBoundingBox() {
        // Built on the first call from this block's position grown by 96 on every side, then
        // reused.
        if (renderBoundingBox == null)
            renderBoundingBox = new AABB(f_58858_).m_82400_(RENDER_EXTENT);
        return renderBoundingBox;
    }

    @Override
    public Packet m_58483_() {
        // Delegates to getUpdatePacket, which builds the packet from this entity.
        return getUpdatePacket();
    }
}
