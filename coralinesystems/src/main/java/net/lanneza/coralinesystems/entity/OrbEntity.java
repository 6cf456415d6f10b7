package net.lanneza.coralinesystems.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;

/**
 * The Orb — a flying mob that floats around peacefully until it is struck.
 *
 * Once hit it turns hostile, targets nearby players and charges and launches an
 * {@link OrbPulseEntity} at them. It spawns only within a short day-time window
 * and despawns without drops outside it.
 */
public class OrbEntity extends FlyingMob implements Enemy {

    private static final EntityDataAccessor<Boolean> DATA_IS_CHARGING =
            SynchedEntityData.m_135353_(OrbEntity.class, EntityDataSerializers.f_135035_);
    // True once the Orb has been struck — drives the target-goal gate and shooting.
    private static final EntityDataAccessor<Boolean> DATA_IS_HOSTILE =
            SynchedEntityData.m_135353_(OrbEntity.class, EntityDataSerializers.f_135035_);

    /** Ambient aura sparkle interval (ticks). */
    private static final int AMBIENT_PARTICLE_INTERVAL = 4;

    /**
     * The Orb is pulled back down once it is DESCEND_TRIGGER_HEIGHT or more above the
     * motion-blocking surface, and steered until it is DESCEND_TARGET_HEIGHT above it.
     * Altitude is sampled only every ALTITUDE_CHECK_INTERVAL ticks.
     */
    private static final double DESCEND_TARGET_HEIGHT = 20.0; // hover target above the ground
    private static final double DESCEND_TRIGGER_HEIGHT = 25.0; // resume descending once above this
    private static final int ALTITUDE_CHECK_INTERVAL = 100; // ticks between altitude samples

    /** Health at/below which the Orb counts as critically damaged. */
    private static final float CRITICAL_HEALTH = 4.0f;
    /** Health right after the one-time provocation. */
    private static final float PROVOKED_HEALTH = 3.0f;

    /**
     * Spawn window in day-time ticks (SPAWN_WINDOW_START to SPAWN_WINDOW_END). Outside this
     * window the Orb does not spawn naturally and is despawned.
     */
    private static final long SPAWN_WINDOW_START = 22331L;
    private static final long SPAWN_WINDOW_END = 23460L;
    private static final int DESPAWN_CHECK_INTERVAL = 120;

    /**
     * Natural-spawn hover offset above the ground, so the Orb spawns 10..20 blocks
     * above the surface.
     */
    private static final int HOVER_OFFSET_MIN = 10;
    private static final int HOVER_OFFSET_RANGE = 11; // nextInt(11) + 10 -> [10..20]

    public OrbEntity(EntityType<? extends OrbEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 5;
        this.f_21342_ = new OrbMoveControl(this);
    }

    @Override
    protected void m_8099_() {
        // The descend and float goals both claim MOVE, so the lower priority number (descend, 3)
        // preempts random floating (5). The look and shoot goals share priority 7. The shoot goal
        // claims no flags, so it runs alongside looking.
        this.f_21345_.m_25352_(3, new OrbDescendGoal(this));
        this.f_21345_.m_25352_(5, new OrbRandomFloatAroundGoal(this));
        this.f_21345_.m_25352_(7, new OrbLookGoal(this));
        this.f_21345_.m_25352_(7, new OrbShootFireballGoal(this));
        // The 64-block vertical limit matches the follow range of 64 set in createAttributes.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                // Only targets players while hostile and within 64 blocks vertically.
                (entity) -> this.isHostile() && Math.abs(entity.m_20186_() - this.m_20186_()) <= 64.0));
    }

    /** Follow range widened for the long Y-range hunt; movement speed so it can pursue. */
    public static AttributeSupplier.Builder createAttributes() {
        return FlyingMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22280_, 0.08D)
                .m_22268_(Attributes.f_22279_, 0.08D)
                .m_22268_(Attributes.f_22281_, 4.0D);
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Constant ambient sparkle aura.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % AMBIENT_PARTICLE_INTERVAL == 0) {
            // The cast relies on the server-side check above.
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            serverLevel.m_8767_(CoralineParticles.ORB_SPARKLE.get(), this.m_20185_(), this.m_20186_() + 0.5,
                    this.m_20189_(), 2, 0.4, 0.2, 0.4, 0.01);
        }
        // Despawn when outside the spawn window.
        if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_21224_()
                && this.f_19797_ % DESPAWN_CHECK_INTERVAL == 0) {
            // Reduced modulo the 24000-tick day. A day time of 46500 gives 22500, which is inside
            // 22331..23460.
            long timeOfDay = this.m_9236_().m_46468_() % 24000L;
            // Start is below end, so the window never wraps past 0. Because the check runs every
            // 120 ticks, an Orb can linger up to 119 ticks after the window closes.
            boolean inWindow = timeOfDay >= SPAWN_WINDOW_START && timeOfDay <= SPAWN_WINDOW_END;
            if (!inWindow) {
                despawnWithoutLoot();
            }
        }
    }

    /** Removed without death, drops, or hostility aftermath (window ended). */
    private void despawnWithoutLoot() {
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        serverLevel.m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 20, 0.3, 0.3, 0.3, 0.05);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                CoralineSounds.ORB_DESPAWN.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        this.m_146870_();
    }

    /**
     * Plays the spawn particles and sound when the Orb enters the world.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().f_46443_) {
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 12, 0.3, 0.3, 0.3, 0.02);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    CoralineSounds.ORB_SPAWN.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }
    }

    /** True once the Orb has been provoked. */
    public boolean isHostile() {
        return this.f_19804_.m_135370_(DATA_IS_HOSTILE);
    }

    public void setHostile(boolean hostile) {
        this.f_19804_.m_135381_(DATA_IS_HOSTILE, hostile);
    }

    /**
     * The first successful hit provokes the Orb: it turns hostile and, if still alive,
     * its health is set to PROVOKED_HEALTH and a force-field burst plays.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Read before the hit is applied, so only a hit that finds the Orb peaceful provokes it.
        boolean wasHostile = this.isHostile();
        boolean wasHit = super.m_6469_(source, amount);
        if (wasHit && !this.m_9236_().f_46443_ && !wasHostile) {
            this.setHostile(true);
            // If the provoking hit was lethal, health is not reset and no burst plays.
            if (this.m_6084_()) {
                // Health becomes exactly 3 whatever the damage was, which can raise it (20 health
                // minus 18 damage leaves 2, then 3). Since 3 ≤ CRITICAL_HEALTH, a provoked Orb is
                // critical at once.
                this.m_21153_(PROVOKED_HEALTH);
                this.playForceFieldBurst(0.0f, 14.0f, 0.90f, 0.0f);
            }
        }
        return wasHit;
    }

    /**
     * True when health is at or below CRITICAL_HEALTH.
     */
    public boolean isCritical() {
        return this.m_21223_() <= CRITICAL_HEALTH;
    }

    /** Spawn the force-field burst particle (size and alpha go from start to end) and play its sound. */
    private void playForceFieldBurst(float startSize, float endSize, float startAlpha, float endAlpha) {
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        serverLevel.m_8767_(new OrbShieldBurstData(10, startSize, endSize, startAlpha, endAlpha),
                this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                CoralineSounds.ORB_FORCE_FIELD_BURST.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    @Override
    public void m_6667_(@NotNull DamageSource cause) {
        if (!this.m_9236_().f_46443_) {
            // The cast relies on the server-side check above.
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            // Non-violent death flavor: just a pulse, no explosion.
            this.playForceFieldBurst(0.0f, 10.0f, 1.0f, 0.0f);
            serverLevel.m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 20, 0.3, 0.3, 0.3, 0.05);
        }
        super.m_6667_(cause);
    }

    @Override
    protected SoundEvent m_7515_() {
        return CoralineSounds.ORB_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return CoralineSounds.ORB_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return CoralineSounds.ORB_DEATH.get();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both synced flags start false, so a fresh Orb is peaceful and not charging.
        this.f_19804_.m_135372_(DATA_IS_CHARGING, false);
        this.f_19804_.m_135372_(DATA_IS_HOSTILE, false);
    }

    public boolean isCharging() {
        return this.f_19804_.m_135370_(DATA_IS_CHARGING);
    }

    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(DATA_IS_CHARGING, charging);
    }

    /** Spawn only within the SPAWN_WINDOW_START..SPAWN_WINDOW_END day-time window. */
    public static boolean checkOrbSpawnRules(EntityType<OrbEntity> type, ServerLevelAccessor level,
            MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        long timeOfDay = level.m_6018_().m_46468_() % 24000L;
        return timeOfDay >= SPAWN_WINDOW_START && timeOfDay <= SPAWN_WINDOW_END;
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty,
            @NotNull MobSpawnType spawnType, SpawnGroupData groupData, CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, spawnType, groupData, tag);
        // Natural spawn: raise the Orb 10..20 blocks above the ground so it naturally hovers
        // in that band (above the ground, below the descend trigger).
        if (spawnType == MobSpawnType.NATURAL) {
            // The 10..20 offset keeps a natural spawn below DESCEND_TRIGGER_HEIGHT, so the descend
            // goal does not fire right away.
            BlockPos groundPos = level.m_5452_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.m_20183_());
            int hoverOffset = HOVER_OFFSET_MIN + level.m_213780_().m_188503_(HOVER_OFFSET_RANGE);
            this.m_7678_(this.m_20185_(), groundPos.m_123342_() + hoverOffset, this.m_20189_(), this.m_146908_(), this.m_146909_());
        }
        return result;
    }

    static class OrbMoveControl extends MoveControl {
        private final OrbEntity orb;
        private int floatDuration;

        public OrbMoveControl(OrbEntity orb) {
            super(orb);
            this.orb = orb;
        }

        @Override
        public void m_8126_() {
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                // The counter is compared before it is decremented, so an impulse fires on the
                // tick it reads 0 or less. It is then re-armed with nextInt(5)+2, which spaces
                // impulses 2..6 ticks apart. For example, a roll of 3 leaves 4, which counts down
                // over 4 ticks, and the next impulse comes 5 ticks later.
                if (this.floatDuration-- <= 0) {
                    this.floatDuration += this.orb.m_217043_().m_188503_(5) + 2;
                    Vec3 vector = new Vec3(this.f_24975_ - this.orb.m_20185_(),
                            this.f_24976_ - this.orb.m_20186_(),
                            this.f_24977_ - this.orb.m_20189_());
                    double distance = vector.m_82553_();
                    vector = vector.m_82541_();
                    // Distance is rounded up before the path check. A target 4.3 blocks away gives
                    // 5, so boxes shifted 1, 2, 3 and 4 blocks along the unit vector are tested.
                    if (this.canReach(vector, Mth.m_14165_(distance))) {
                        this.orb.m_20256_(
                                this.orb.m_20184_().m_82549_(vector.m_82490_(0.035D)));
                    } else {
                        // A blocked path switches to WAIT, and this control only pushes while in
                        // MOVE_TO. The Orb stops steering toward this target.
                        this.f_24981_ = MoveControl.Operation.WAIT;
                    }
                }
            }
        }

        private boolean canReach(Vec3 vector, int distanceCeil) {
            AABB boundingBox = this.orb.m_20191_();
            // The loop starts at 1 and stops before distanceCeil, so a target 1 block away or
            // closer passes with no collision test.
            for (int i = 1; i < distanceCeil; ++i) {
                boundingBox = boundingBox.m_82383_(vector);
                if (!this.orb.m_9236_().m_45756_(this.orb, boundingBox)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Pulls the Orb back down when it has drifted well above the ground. Altitude is
     * re-evaluated only every ALTITUDE_CHECK_INTERVAL ticks; once the Orb is at or above
     * DESCEND_TRIGGER_HEIGHT it is steered down until it is no more than
     * DESCEND_TARGET_HEIGHT above the surface.
     */
    static class OrbDescendGoal extends Goal {
        private final OrbEntity orb;
        private boolean descending;
        private int lastAltitudeCheck;

        public OrbDescendGoal(OrbEntity orb) {
            this.orb = orb;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Altitude is sampled once at least ALTITUDE_CHECK_INTERVAL ticks have passed since the
            // last sample. On other ticks the last decision is repeated, so a descent can begin
            // about 100 ticks after the Orb crosses the trigger.
            if (this.orb.f_19797_ - this.lastAltitudeCheck < ALTITUDE_CHECK_INTERVAL) {
                return this.descending;
            }
            this.lastAltitudeCheck = this.orb.f_19797_;
            // Trigger 25 and target 20 leave a 5-block band. An Orb between 20 and 25 above ground
            // neither starts nor keeps descending.
            this.descending = this.heightAboveGround() >= DESCEND_TRIGGER_HEIGHT;
            return this.descending;
        }

        @Override
        public boolean m_8045_() {
            // Unlike the start check, this is evaluated every tick. The descent ends as soon as
            // the Orb is within DESCEND_TARGET_HEIGHT.
            return this.descending && this.heightAboveGround() > DESCEND_TARGET_HEIGHT;
        }

        @Override
        public void m_8056_() {
            this.descending = true;
        }

        @Override
        public void m_8041_() {
            // Clearing the flag keeps the start check false until the next altitude sample finds
            // the Orb at 25 or more again.
            this.descending = false;
        }

        @Override
        public void m_8037_() {
            // Only Y is changed; X/Z stay at the current position.
            double targetY = this.groundY() + DESCEND_TARGET_HEIGHT;
            // Ground height is re-read below the current X/Z each tick, so the goal point follows
            // the terrain while descending.
            this.orb.m_21566_().m_6849_(this.orb.m_20185_(), targetY, this.orb.m_20189_(), 0.8);
        }

        private double heightAboveGround() {
            return this.orb.m_20186_() - this.groundY();
        }

        private double groundY() {
            BlockPos pos = this.orb.m_20183_();
            return this.orb.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_();
        }
    }

    static class OrbRandomFloatAroundGoal extends Goal {
        private final OrbEntity orb;

        public OrbRandomFloatAroundGoal(OrbEntity orb) {
            this.orb = orb;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            MoveControl mc = this.orb.m_21566_();
            if (!mc.m_24995_()) {
                return true;
            }
            double dX = mc.m_25000_() - this.orb.m_20185_();
            double dY = mc.m_25001_() - this.orb.m_20186_();
            double dZ = mc.m_25002_() - this.orb.m_20189_();
            double distSqr = dX * dX + dY * dY + dZ * dZ;
            // A new float target is picked when the current one is under 1 block away (1 = 1²) or
            // more than 60 blocks away (3600 = 60²).
            return distSqr < 1.0 || distSqr > 3600.0;
        }

        @Override
        public boolean m_8045_() {
            // Never continues, so each activation only picks one target and then ends.
            return false;
        }

        @Override
        public void m_8056_() {
            RandomSource random = this.orb.m_217043_();
            // Each axis offset is (r*2-1)*16 with r in [0,1), giving [-16, 16) blocks from the
            // current position.
            double targetX = this.orb.m_20185_() + (random.m_188501_() * 2.0F - 1.0F) * 16.0F;
            double targetY = this.orb.m_20186_() + (random.m_188501_() * 2.0F - 1.0F) * 16.0F;
            double targetZ = this.orb.m_20189_() + (random.m_188501_() * 2.0F - 1.0F) * 16.0F;
            this.orb.m_21566_().m_6849_(targetX, targetY, targetZ, 0.8);
        }
    }

    static class OrbLookGoal extends Goal {
        private final OrbEntity orb;

        public OrbLookGoal(OrbEntity orb) {
            this.orb = orb;
            this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return true;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            if (this.orb.m_5448_() == null) {
                Vec3 v = this.orb.m_20184_();
                // With no target, yaw follows the direction of travel: atan2 of the X/Z velocity,
                // negated and converted from radians to degrees.
                this.orb.m_146922_(-((float) Mth.m_14136_(v.f_82479_, v.f_82481_)) * (180F / (float) Math.PI));
                this.orb.f_20883_ = this.orb.m_146908_();
            } else {
                LivingEntity target = this.orb.m_5448_();
                // 4096 = 64², so the Orb faces a target only within 64 blocks. Beyond that, yaw is
                // left unchanged.
                if (target.m_20280_(this.orb) < 4096.0D) {
                    double dX = target.m_20185_() - this.orb.m_20185_();
                    double dZ = target.m_20189_() - this.orb.m_20189_();
                    this.orb.m_146922_(-((float) Mth.m_14136_(dX, dZ)) * (180F / (float) Math.PI));
                    this.orb.f_20883_ = this.orb.m_146908_();
                }
            }
        }
    }

    static class OrbShootFireballGoal extends Goal {
        private final OrbEntity orb;
        public int chargeTime;

        /** Charge sound starts ~1 s into the charge. */
        private static final int CHARGE_SOUND_TICK = 20;
        /** Fire at ~2 s (40 ticks). */
        private static final int CHARGE_FIRE_TICK = 40;
        /** Drop below zero on fire, then cool down before the next shot. */
        private static final int POST_FIRE_COOLDOWN = -100;

        public OrbShootFireballGoal(OrbEntity orb) {
            this.orb = orb;
        }

        @Override
        public boolean m_8036_() {
            // Only fires once provoked AND has a target to fire at (no shooting peacefully).
            return this.orb.isHostile() && this.orb.m_5448_() != null;
        }

        @Override
        public void m_8056_() {
            // Starting the goal resets the counter to 0, so any remaining cooldown is discarded
            // when the goal restarts.
            this.chargeTime = 0;
        }

        @Override
        public void m_8041_() {
            // Clears the synced flag so the Orb does not stay marked as charging after the goal
            // ends.
            this.orb.setCharging(false);
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.orb.m_5448_();
            if (target != null) {
                double distSqr = this.orb.m_20280_(target);
                // A charge advances only while the target is within 64 blocks (4096 = 64²) and in
                // line of sight.
                if (distSqr < 4096.0D && this.orb.m_142582_(target)) {
                    Level level = this.orb.m_9236_();
                    ++this.chargeTime;
                    // Equality checks mean a charge that decays back below 20 and climbs again
                    // replays the charge sound.
                    if (this.chargeTime == CHARGE_SOUND_TICK && !this.orb.m_20067_()) {
                        // A charge sound plays when the projectile charge begins
                        level.m_6263_(null, this.orb.m_20185_(), this.orb.m_20186_(), this.orb.m_20189_(),
                                CoralineSounds.ORB_CHARGE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                    }
                    if (this.chargeTime == CHARGE_FIRE_TICK) {
                        double dX = target.m_20185_() - this.orb.m_20185_();
                        // Aims from the Orb's mid-height to the target's mid-height, the same
                        // height the pulse is spawned at.
                        double dY = target.m_20227_(0.5D) - this.orb.m_20227_(0.5D);
                        double dZ = target.m_20189_() - this.orb.m_20189_();
                        if (!this.orb.m_20067_()) {
                            // single shoot effect
                            level.m_6263_(null, this.orb.m_20185_(), this.orb.m_20186_(), this.orb.m_20189_(),
                                    CoralineSounds.ORB_SHOOT.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                        }
                        OrbPulseEntity pulse = new OrbPulseEntity(level, this.orb, dX, dY, dZ);
                        level.m_7967_(pulse);
                        // Restarting from -100 means 140 ticks of sight pass between shots (from
                        // -100 up to 40).
                        this.chargeTime = POST_FIRE_COOLDOWN;
                    }
                } else if (this.chargeTime > 0) {
                    // Only a positive charge decays when the target is out of range or sight. A
                    // negative cooldown is frozen until the target is seen again.
                    --this.chargeTime;
                }
                // The flag is true only for charge values 21..39. On the firing tick the counter
                // has already dropped to -100, so the flag clears.
                this.orb.setCharging(this.chargeTime > CHARGE_SOUND_TICK);
            }
        }
    }
}
