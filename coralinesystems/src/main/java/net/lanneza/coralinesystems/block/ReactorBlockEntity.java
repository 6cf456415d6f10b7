package net.lanneza.coralinesystems.block;

import com.legacy.rediscovered.api.INetherReactorGrowable;
import com.legacy.rediscovered.client.RediscoveredSounds;
import com.legacy.rediscovered.client.particles.NetherReactorPulseData;
import com.legacy.rediscovered.registry.RediscoveredBlocks;
import com.legacy.rediscovered.registry.RediscoveredParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.event.ReactorEvent;
import net.lanneza.coralinesystems.event.ReactorSessionManager;
import net.lanneza.coralinesystems.item.OrbItem;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;
import net.lanneza.coralinesystems.registry.CoralineTags;
import net.lanneza.coralinesystems.registry.CoralineTriggers;

import org.jetbrains.annotations.NotNull;

/**
 * Drives an active reactor. On the server it spreads obsidian, runs growth attempts, applies a
 * periodic player effect, and times the idle sound and pulse particles. On the client it only
 * draws particles.
 */
public class ReactorBlockEntity extends BlockEntity {

    // ── Growth-effect constants ───────────────────────────────────────────────
    /** Horizontal radius for growth tick attempts. */
    private static final int GROWTH_RADIUS_H           = 16;
    /** Vertical radius for growth tick attempts. */
    private static final int GROWTH_RADIUS_V           = 8;
    /** Default number of growth ticks per server tick. */
    private static final int DEFAULT_GROWTH_SPEED      = 2;
    /** Radius within which convertible blocks are turned into glowing obsidian over time. */
    private static final int OBSIDIAN_SPREAD_RADIUS    = 12;

    // ── Player-effect constants ───────────────────────────────────────────────
    /** Radius (blocks) within which players receive the effect. */
    private static final int  EFFECT_RADIUS            = 45;
    /** Duration of the effect applied each proc (100 ticks = 5 seconds). */
    private static final int  EFFECT_DURATION_TICKS    = 100;
    /** Ticks between each effect proc (40 = 2 seconds). */
    private static final int  EFFECT_TICK_INTERVAL     = 40;

    // ── NBT keys ─────────────────────────────────────────────────────────────
    private static final String KEY_GROWTH_SPEED = "growth_speed";

    // ── Instance state ────────────────────────────────────────────────────────
    /** Per-instance growth speed, persisted to NBT. */
    private int growthSpeed = DEFAULT_GROWTH_SPEED;

    /**
     * Audio tick counter. Incremented every active server tick to time the
     * idle sound and the pulse particles in {@link #serverTick}.
     */
    private int audioTick = 0;

    public ReactorBlockEntity(BlockPos pos, BlockState state) {
        super(CoralineBlockEntities.REACTOR.get(), pos, state);
    }

    // ── Persistence ───────────────────────────────────────────────────────────

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // A missing key keeps the default of 2. There is no clamp, so a saved value of zero or
        // below turns the growth loop off.
        if (tag.m_128441_(KEY_GROWTH_SPEED)) {
            growthSpeed = tag.m_128451_(KEY_GROWTH_SPEED);
        }
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_(KEY_GROWTH_SPEED, growthSpeed);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        return m_187482_();
    }

    // ── Orb insertion ─────────────────────────────────────────────────────────

    /**
     * Attempts to start the effect for this reactor.
     *
     * <p>Returns {@code false} on the client or without a level, if the player
     * is not holding an orb, if a session is already active here, or if the
     * manager rejects the session.
     *
     * @param player the interacting player
     * @param hand   the hand holding the orb
     * @return {@code true} if the session started; {@code false} otherwise
     */
    public boolean tryActivate(Player player, InteractionHand hand) {
        // Sessions start only server side. The ServerLevel casts below rely on this check.
        if (f_58857_ == null || f_58857_.m_5776_()) return false;

        ItemStack heldStack = player.m_21120_(hand);
        if (!(heldStack.m_41720_() instanceof OrbItem)) return false;

        ReactorSessionManager manager = ReactorEvent.getManager();
        // Only one session per position. An orb used on a reactor that already has a session is
        // refused and kept.
        if (manager == null || manager.isActive(f_58858_)) return false;

        boolean started = manager.startSession((ServerLevel) f_58857_, f_58858_);
        if (!started) return false;

        // The orb is used up only after startSession succeeds, so a rejected start costs nothing.
        // The player ability flag checked here keeps the orb.
        if (!player.m_150110_().f_35937_) {
            heldStack.m_41774_(1);
        }

        coraline$onSessionStart((ServerLevel) f_58857_, f_58858_);

        if (player instanceof ServerPlayer serverPlayer) {
            CoralineTriggers.REACTOR_ORB_INSERT.trigger(serverPlayer);
        }

        return true;
    }

    // ── Tick logic ────────────────────────────────────────────────────────────

    /** Server-side tick pass. Handles all growth, effect, and audio ticks. */
    public static void serverTick(Level level, BlockPos pos, BlockState state, ReactorBlockEntity reactor) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        // An inactive reactor is inert. audioTick is reset so the ambient
        // loop starts from tick zero on the next activation.
        if (!state.m_61143_(ReactorBlock.ACTIVE)) {
            reactor.audioTick = 0;
            return;
        }

        // Obsidian spread tries one random position per tick, at offsets from -12 to 12 on each
        // axis around the reactor.
        RandomSource rand = serverLevel.m_213780_();

        // ── Obsidian spread at a random point within radius ───────────────────
        BlockPos spreadPos = pos.m_7918_(
                rand.m_216332_(-OBSIDIAN_SPREAD_RADIUS, OBSIDIAN_SPREAD_RADIUS),
                rand.m_216332_(-OBSIDIAN_SPREAD_RADIUS, OBSIDIAN_SPREAD_RADIUS),
                rand.m_216332_(-OBSIDIAN_SPREAD_RADIUS, OBSIDIAN_SPREAD_RADIUS));

        BlockState spreadTarget = serverLevel.m_8055_(spreadPos);
        // Blocks that are already glowing obsidian are skipped. Only blocks in REACTOR_CONVERTIBLE
        // are replaced.
        if (!spreadTarget.m_60713_(RediscoveredBlocks.glowing_obsidian)) {
            if (spreadTarget.m_204336_(CoralineTags.REACTOR_CONVERTIBLE)) {
                serverLevel.m_7471_(spreadPos, false);
                serverLevel.m_7731_(spreadPos, RediscoveredBlocks.glowing_obsidian.m_49966_(), 3);

                Vec3 p = Vec3.m_82512_(spreadPos);
                serverLevel.m_8767_(RediscoveredParticles.NETHER_REACTOR_GROWTH,
                        p.f_82479_, p.f_82480_, p.f_82481_, 20, 0.4, 0.4, 0.4, 0.001);
            }
        }

        // ── Growth loop ───────────────────────────────────────────────────────
        // growthSpeed attempts per server tick; each one picks a random position
        // within the radius and calls onNetherReactorGrow directly.
        for (int i = 0; i < reactor.growthSpeed; i++) {
            // The growth box spans ±16 horizontally and ±8 vertically. At the default speed of 2
            // that is 40 attempts per second.
            BlockPos growthPos = pos.m_7918_(
                    rand.m_216332_(-GROWTH_RADIUS_H, GROWTH_RADIUS_H),
                    rand.m_216332_(-GROWTH_RADIUS_V, GROWTH_RADIUS_V),
                    rand.m_216332_(-GROWTH_RADIUS_H, GROWTH_RADIUS_H));

            BlockState growthTarget = serverLevel.m_8055_(growthPos);
            // Growth display runs only when onNetherReactorGrow returns a position.
            INetherReactorGrowable nrg = INetherReactorGrowable.get(growthTarget);
            nrg.onNetherReactorGrow(growthTarget, serverLevel, growthPos, rand, null)
               .ifPresent(px -> nrg.displayNetherReactorGrowth(growthTarget, serverLevel, px, rand, null));
        }

        // ── Player effect — every 40 ticks (2 seconds) ────────────────────────
        if (level.m_46467_() % EFFECT_TICK_INTERVAL == 0) {
            ReactorSessionManager manager = ReactorEvent.getManager();
            int amplifier = manager != null ? manager.activeCount() - 1 : 0;
            // The box reaches EFFECT_RADIUS blocks past the reactor on each side, a 91-block cube.
            AABB effectBox = new AABB(pos).m_82400_(EFFECT_RADIUS);

            for (Player player : level.m_45976_(Player.class, effectBox)) {
                // The 100-tick duration outlasts the 40-tick interval, so the effect stays on
                // while a player is in range. After leaving, it runs out within 5 seconds.
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19606_, EFFECT_DURATION_TICKS, amplifier, true, true));
            }
        }

        // ── Ambient idle loop — fires every 102 ticks ─────────────────────────
        if (reactor.audioTick % 102 == 0) {
            level.m_5594_(null, pos, RediscoveredSounds.BLOCK_NETHER_REACTOR_IDLE,
                    SoundSource.BLOCKS, 6f, 1f);
            // The reset keeps the counter bounded. Ticks 0 and 102 both play the sound, so the
            // loop repeats every 102 ticks.
            reactor.audioTick = 0;
        }

        // ── Particle burst to all players — staggered from sound by 5 ticks ──
        if ((reactor.audioTick - 5) % 51 == 0) {
            Vec3 center = Vec3.m_82512_(pos);
            // Pulses go to every player in the level, regardless of distance.
            for (ServerPlayer player : serverLevel.m_6907_()) {
                serverLevel.m_8624_(player,
                        new NetherReactorPulseData(2, 20, 5.0f),
                        true, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0, 0, 0, 0.0);
            }
        }

        reactor.audioTick++;
        // audioTick is never written to NBT, so after a reload the cycle restarts at 0 and the
        // sound plays at once.
        reactor.m_6596_();
    }

    /** Client-side tick pass. Handles ambient particles. */
    public static void clientTick(Level level, BlockPos pos, BlockState state, ReactorBlockEntity reactor) {
        // Inactive reactors show no particles.
        if (!state.m_61143_(ReactorBlock.ACTIVE)) return;

        RandomSource rand = level.m_213780_();
        Vec3 center = Vec3.m_82512_(pos);
        int range = 10;

        // ── Portal-style idle particles ───────────────────────────────────────
        for (int i = rand.m_188503_(3); i > 0; i--) {
            level.m_7106_(ParticleTypes.f_123760_,
                    center.f_82479_ + rand.m_188503_(range) - rand.m_188503_(range),
                    center.f_82480_ + rand.m_188503_(range) - rand.m_188503_(range),
                    center.f_82481_ + rand.m_188503_(range) - rand.m_188503_(range),
                    0, 0, 0);
        }

        // ── Nether Reactor growth particles around the core ──────────────────
        double d = 1.4D, dy = 0.5D;
        // Five particles per tick. For draws in [0, 1), (r - 0.5) * d keeps them within ±0.7
        // horizontally and ±0.25 vertically of the centre.
        for (int i = 5; i > 0; i--) {
            level.m_7106_(RediscoveredParticles.NETHER_REACTOR_GROWTH,
                    center.f_82479_ + (rand.m_188501_() - 0.5F) * d,
                    center.f_82480_ + (rand.m_188501_() - 0.5F) * dy,
                    center.f_82481_ + (rand.m_188501_() - 0.5F) * d,
                    0.0001, 0.0001, 0.0001);
        }
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    static void coraline$onSessionStart(ServerLevel level, BlockPos pos) {
        level.m_5594_(null, pos,
                RediscoveredSounds.BLOCK_NETHER_REACTOR_ACTIVATE,
                SoundSource.BLOCKS, 3.5f, 1f);

        // Large initial pulse burst sent to every player in the level
        Vec3 center = Vec3.m_82512_(pos);
        for (ServerPlayer player : level.m_6907_()) {
            level.m_8624_(player,
                    new NetherReactorPulseData(0, 50, 35f),
                    true, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0, 0, 0, 0.0);
        }

        level.m_8767_(ParticleTypes.f_123747_,
                center.f_82479_, center.f_82480_ + 1, center.f_82481_,
                1, 0D, 0D, 0D, 0D);
    }

    /**
     * Hands clients the packet built from the update tag, which carries growthSpeed.
     */
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
