/*
 * Defines a flying mob that exists only while the level time modulo 24000 is between 13000 and
 * 22299 inclusive, and that is kept at Y 45 or higher. Natural spawns are lifted to 10–20 blocks
 * above the heightmap. On the server, m_8119_ enforces the Y floor, emits sparkles and every 120
 * ticks removes a star found outside the time window. Two goals set wanted points that
 * StarMoveControl pursues: StarDescendGoal pulls the star back to 20 above ground, and
 * StarRandomFloatAroundGoal wanders within 16 blocks on each axis. StarMoveControl pushes velocity
 * toward the wanted point in short pulses and switches to WAIT when the path collides.
 */
package net.lanneza.coralinesystems.entity;

import com.github.alexthe666.alexsmobs.client.particle.AMParticleRegistry;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;

public class StarEntity extends FlyingMob {

    /**
     * Inclusive bounds, compared against the level time modulo 24000; checkStarSpawnRules and the
     * periodic despawn check share them, so a star is only kept inside the same range it may spawn
     * in.
     */
    private static final long SPAWN_WINDOW_START = 13000L;
    private static final long SPAWN_WINDOW_END = 22299L;

    /**
     * Both are tick intervals tested as f_19797_ modulo the value: one despawn check every 120
     * ticks and one sparkle burst every 4.
     */
    private static final int DESPAWN_CHECK_INTERVAL = 120;
    private static final int AMBIENT_PARTICLE_INTERVAL = 4;

    /**
     * Blocks above the heightmap: a sample of 25 or more starts a descent, and the descent ends at
     * 20 or less, so the 5-block gap stops it from retriggering at once.
     */
    private static final double DESCEND_TRIGGER_HEIGHT = 25.0;
    private static final double DESCEND_TARGET_HEIGHT  = 20.0;
    private static final int    ALTITUDE_CHECK_INTERVAL = 100;

    // Absolute minimum height in world space. Star will never go below this Y level
    // even if the ground heightmap returns a lower value (e.g. valleys, underground adjacent areas).
    private static final double ABSOLUTE_MIN_Y = 45.0;

    private static final int HOVER_OFFSET_MIN   = 10;
    private static final int HOVER_OFFSET_RANGE = 11; // nextInt(11) + 10 → range [10, 20]

    public StarEntity(EntityType<? extends StarEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21364_  = 0;
        // Installs StarMoveControl, so every wanted point set by the goals is pursued through its
        // pulsed velocity pushes.
        this.f_21342_ = new StarMoveControl(this);
    }

    @Override
    protected void m_8099_() {
        // The descend and float goals both claim Flag.MOVE, so only one of them steers at a time;
        // the look goal claims only LOOK and can run next to either.
        this.f_21345_.m_25352_(3, new StarDescendGoal(this));
        this.f_21345_.m_25352_(5, new StarRandomFloatAroundGoal(this));
        this.f_21345_.m_25352_(7, new StarLookGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return FlyingMob.m_21552_()
                .m_22268_(Attributes.f_22276_,        10.0)
                .m_22268_(Attributes.f_22280_,      0.08)
                .m_22268_(Attributes.f_22279_,    0.08);
    }

    @Override public boolean m_6040_()         { return true; }
    @Override protected boolean m_8028_() { return false; }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // Snaps the star up to 45 and zeroes Y velocity only if it points down, so a rising
            // star keeps climbing. Example: at Y 44.6 with Y velocity -0.05, it ends at 45 with Y
            // velocity 0.
            if (this.m_20186_() < ABSOLUTE_MIN_Y) {
                this.m_6034_(this.m_20185_(), ABSOLUTE_MIN_Y, this.m_20189_());
                Vec3 vel = this.m_20184_();
                if (vel.f_82480_ < 0.0) {
                    this.m_20334_(vel.f_82479_, 0.0, vel.f_82481_);
                }
            }
        }

        if (!this.m_9236_().f_46443_ && this.f_19797_ % AMBIENT_PARTICLE_INTERVAL == 0) {
            // The cast to ServerLevel relies on the f_46443_ check on the line above.
            ServerLevel sl = (ServerLevel) this.m_9236_();
            sl.m_8767_(
                    CoralineParticles.STAR_SPARKLE.get(),
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    2, 0.4, 0.2, 0.4, 0.01
            );
        }

        // Example: a time of 37500 reduces to 13500, which is inside the window, so the star
        // stays; 48000 reduces to 0, which is outside, so the star is removed.
        if (!this.m_9236_().f_46443_
                && this.m_6084_()
                && !this.m_21224_()
                && this.f_19797_ % DESPAWN_CHECK_INTERVAL == 0) {
            long time = this.m_9236_().m_46468_() % 24000L;
            if (time < SPAWN_WINDOW_START || time > SPAWN_WINDOW_END) {
                coraline$despawnWithoutLoot();
            }
        }
    }

    /**
     * Sends 20 sparks and the despawn sound, then removes the star with m_146870_ without calling
     * m_6667_, so the death-particle override does not run on a despawn.
     */
    private void coraline$despawnWithoutLoot() {
        ServerLevel sl = (ServerLevel) this.m_9236_();
        sl.m_8767_(
                AMParticleRegistry.STATIC_SPARK.get(),
                this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                20, 0.3, 0.3, 0.3, 0.05
        );
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                CoralineSounds.ORB_DESPAWN.get(), SoundSource.NEUTRAL, 0.6f, 1.2f);
        this.m_146870_();
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().f_46443_) {
            ServerLevel sl = (ServerLevel) this.m_9236_();
            sl.m_8767_(
                    AMParticleRegistry.STATIC_SPARK.get(),
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    8, 0.2, 0.2, 0.2, 0.02
            );
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    CoralineSounds.ORB_SPAWN.get(), SoundSource.NEUTRAL, 0.6f, 1.4f);
        }
    }

    @Override
    public void m_6667_(@NotNull DamageSource damageSource) {
        if (!this.m_9236_().f_46443_) {
            ServerLevel sl = (ServerLevel) this.m_9236_();
            sl.m_8767_(
                    ParticleTypes.f_123759_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    15, 0.3, 0.3, 0.3, 0.05
            );
        }
        super.m_6667_(damageSource);
    }

    @Override
    protected SoundEvent m_7515_()               { return CoralineSounds.STAR_IDLE.get(); }
    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource damageSource)  { return CoralineSounds.ORB_HURT.get(); }
    @Override
    protected SoundEvent m_5592_()                 { return CoralineSounds.ORB_DEATH.get(); }

    @SuppressWarnings("unused")
    public static boolean checkStarSpawnRules(
            EntityType<StarEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        long time = level.m_6018_().m_46468_() % 24000L;
        return time >= SPAWN_WINDOW_START && time <= SPAWN_WINDOW_END;
    }

    @Override
    public SpawnGroupData m_6518_(
            @NotNull ServerLevelAccessor level,
            @NotNull DifficultyInstance difficulty,
            @NotNull MobSpawnType reason,
            SpawnGroupData spawnData,
            CompoundTag dataTag
    ) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Only natural spawns are moved; every other spawn reason keeps the position it was given.
        if (reason == MobSpawnType.NATURAL) {
            BlockPos groundPos = level.m_5452_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.m_20183_());
            int hoverOffset = HOVER_OFFSET_MIN + level.m_213780_().m_188503_(HOVER_OFFSET_RANGE);

            // Example: ground at 64 with an offset of 15 gives 79; ground at 30 with an offset of
            // 12 gives 42, which the max raises to 45.
            double groundBasedY = groundPos.m_123342_() + hoverOffset;
            double spawnY = Math.max(groundBasedY, ABSOLUTE_MIN_Y);

            this.m_7678_(this.m_20185_(), spawnY, this.m_20189_(), this.m_146908_(), this.m_146909_());
        }
        return result;
    }

    /**
     * floatDuration drops by one on each m_8126_ call while moving. A push happens only when it
     * reaches zero, and then 2 to 6 more calls (nextInt(5)+2) pass before the next push.
     */
    static class StarMoveControl extends MoveControl {
        private final StarEntity star;
        private int floatDuration;

        public StarMoveControl(StarEntity star) {
            super(star);
            this.star = star;
        }

        @Override
        public void m_8126_() {
            if (this.f_24981_ == Operation.MOVE_TO) {
                if (this.floatDuration-- <= 0) {
                    this.floatDuration += this.star.m_217043_().m_188503_(5) + 2;
                    Vec3 vector = new Vec3(
                            this.f_24975_ - this.star.m_20185_(),
                            this.f_24976_ - this.star.m_20186_(),
                            this.f_24977_ - this.star.m_20189_()
                    );
                    double distance          = vector.m_82553_();
                    // The direction is normalised, so each push adds 0.035 whatever the distance;
                    // the raw distance only sets how far the collision probe reaches.
                    vector = vector.m_82541_();
                    if (coraline$canReach(vector, Mth.m_14165_(distance))) {
                        this.star.m_20256_(this.star.m_20184_().m_82549_(vector.m_82490_(0.035)));
                    } else {
                        // A blocked path stops all pushes until the operation is set back to
                        // MOVE_TO.
                        this.f_24981_ = Operation.WAIT;
                    }
                }
            }
        }

        /**
         * Moves the bounding box one block along the unit direction per step, for steps 1 to
         * distanceCeil-1, and fails at the first box that m_45756_ rejects. Example: distance 3.2
         * gives 4 and probes 1, 2 and 3 blocks ahead; a distance of 1 or less probes nothing and
         * returns true.
         */
        private boolean coraline$canReach(Vec3 vector, int distanceCeil) {
            AABB boundingBox = this.star.m_20191_();
            for (int i = 1; i < distanceCeil; i++) {
                boundingBox = boundingBox.m_82383_(vector);
                if (!this.star.m_9236_().m_45756_(this.star, boundingBox)) return false;
            }
            return true;
        }
    }

    static class StarDescendGoal extends Goal {
        private final StarEntity star;
        private boolean descending;
        private int lastAltitudeCheck;

        public StarDescendGoal(StarEntity star) {
            this.star = star;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Until ALTITUDE_CHECK_INTERVAL ticks have passed since the last sample, the cached
            // flag is returned, so a climb above 25 can go unnoticed for about 100 ticks.
            if (star.f_19797_ - lastAltitudeCheck < ALTITUDE_CHECK_INTERVAL) {
                return descending;
            }
            lastAltitudeCheck = star.f_19797_;
            descending = coraline$heightAboveGround() >= DESCEND_TRIGGER_HEIGHT;
            return descending;
        }

        @Override
        public boolean m_8045_() {
            // Continues while the height stays above 20, so a start at 25 or more carries the star
            // down by at least 5 blocks.
            return descending && coraline$heightAboveGround() > DESCEND_TARGET_HEIGHT;
        }

        @Override
        public void m_8056_() {
            descending = true;
        }

        @Override
        public void m_8041_() {
            // With the flag cleared, m_8036_ returns false from the cache until the interval
            // elapses, so the goal cannot restart straight away.
            descending = false;
        }

        @Override
        public void m_8037_() {
            // Recomputed on every tick from the ground under the star. Example: ground at 70 gives
            // 90; ground at 20 gives 40, which is raised to 45.
            double targetY = Math.max(coraline$groundY() + DESCEND_TARGET_HEIGHT, ABSOLUTE_MIN_Y);
            star.m_21566_().m_6849_(
                    star.m_20185_(),
                    targetY,
                    star.m_20189_(),
                    0.8
            );
        }

        private double coraline$heightAboveGround() {
            return star.m_20186_() - coraline$groundY();
        }

        private double coraline$groundY() {
            BlockPos pos = star.m_20183_();
            return star.m_9236_()
                    .m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos)
                    .m_123342_();
        }
    }

    static class StarRandomFloatAroundGoal extends Goal {
        private final StarEntity star;

        public StarRandomFloatAroundGoal(StarEntity star) {
            this.star = star;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            MoveControl mc = this.star.m_21566_();
            // A new point is chosen when m_24995_ is false, or when the wanted point is nearer
            // than 1 block or farther than 60 (3600 is 60 squared).
            if (!mc.m_24995_()) return true;
            double dX = mc.m_25000_() - this.star.m_20185_();
            double dY = mc.m_25001_() - this.star.m_20186_();
            double dZ = mc.m_25002_() - this.star.m_20189_();
            double distSqr = dX * dX + dY * dY + dZ * dZ;
            return distSqr < 1.0 || distSqr > 3600.0;
        }

        @Override
        public boolean m_8045_() {
            // Never continues, so each activation runs m_8056_ once to set one point, and the move
            // control carries the star there.
            return false;
        }

        @Override
        public void m_8056_() {
            RandomSource random = this.star.m_217043_();
            // Each axis gets a float in [-1, 1) times 16. Example: at Y 50 a roll of 0.1 gives 50
            // - 12.8 = 37.2, which is raised to 45.
            double targetX = this.star.m_20185_() + (random.m_188501_() * 2.0f - 1.0f) * 16.0f;

            double rawTargetY = this.star.m_20186_() + (random.m_188501_() * 2.0f - 1.0f) * 16.0f;
            double targetY = Math.max(rawTargetY, ABSOLUTE_MIN_Y);

            double targetZ = this.star.m_20189_() + (random.m_188501_() * 2.0f - 1.0f) * 16.0f;
            this.star.m_21566_().m_6849_(targetX, targetY, targetZ, 0.8);
        }
    }

    static class StarLookGoal extends Goal {
        private final StarEntity star;

        public StarLookGoal(StarEntity star) {
            this.star = star;
            this.m_7021_(EnumSet.of(Flag.LOOK));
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
            Vec3 v = this.star.m_20184_();
            // The yaw follows the horizontal velocity: the m_14136_ result for X and Z is turned
            // into degrees at 57.295776 per radian and negated, and the body rotation copies it.
            this.star.m_146922_(-((float) Mth.m_14136_(v.f_82479_, v.f_82481_)) * 57.295776F);
            this.star.f_20883_ = this.star.m_146908_();
        }
    }
}
