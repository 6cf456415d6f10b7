package net.lanneza.coralinesystems.entity;

import com.github.alexthe666.alexsmobs.client.particle.AMParticleRegistry;
import com.legacy.rediscovered.entity.pigman.PigmanEntity;

import net.mehvahdjukaar.supplementaries.common.entities.ThrowableBrickEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.entity.ai.HelperFleePlayerGoal;
import net.lanneza.coralinesystems.entity.ai.HelperJumpForJoyGoal;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hostile mob that throws bricks, glitches now and then and dances to nearby jukeboxes.
 */
public class HelperEntity extends Monster implements RangedAttackMob {
    private static final EntityDataAccessor<Integer> DATA_SKIN_ID = SynchedEntityData.m_135353_(HelperEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_GLITCHING = SynchedEntityData.m_135353_(HelperEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_JAMMING = SynchedEntityData.m_135353_(HelperEntity.class, EntityDataSerializers.f_135035_);
    private boolean cowardly = true;
    private static final double JUKEBOX_SCAN_RADIUS = 64.0; // how close to nearest jukebox to start jamming
    private static final int JUKEBOX_POLL_INTERVAL = 20;
    public int dancingDuration = 0;

    /**
     * Returns true if helper is cowardly
     */
    public boolean isCowardly() {
        return this.cowardly;
    }

    /**
     * Sets the helper's dancing duration
     */
    public void setDancingDuration(int duration) {
        this.dancingDuration = duration;
        // A duration of zero or less also clears jamming, so the flag always follows the value
        // passed in.
        this.setJamming(duration > 0);
    }

    /**
     * Handles the logic for glitching and jamming
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Everything below runs only on the server side; the synched flags it sets are what
        // clients read.
        if (!this.m_9236_().f_46443_) {
            // Spark glitches based on a 1 in 200 chance each tick
            if (this.f_19796_.m_188501_() < 0.005F) {
                // While a glitch is already active, a roll that hits adds no extra sound or
                // particles.
                if (!this.isGlitching()) {
                    this.setGlitching(true);

                    if (CoralineSounds.STATIC_BUZZ.isPresent()) {
                        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                CoralineSounds.STATIC_BUZZ.get(), this.m_5720_(), 1.0F, 1.0F);
                    }

                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        // The sparks are 10 particles at chest height, spread 0.2/0.5/0.2 blocks,
                        // at speed 0.02. The same values are used for hits in m_6469_.
                        serverLevel.m_8767_(AMParticleRegistry.STATIC_SPARK.get(),
                                this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(),
                                10, 0.2D, 0.5D, 0.2D, 0.02D);
                    }
                }
            }

            // Stop glitching on the next tick count divisible by 10
            if (this.isGlitching() && this.f_19797_ % 10 == 0) {
                this.setGlitching(false);
            }

            // Handle dancingDuration countdown
            if (this.dancingDuration > 0) {
                this.dancingDuration--;
                if (this.dancingDuration <= 0) {
                    this.setJamming(false);
                }
            }

            // Jamming detection: check nearby chunks for playing jukeboxes
            if (!this.isJamming() && this.f_19797_ % JUKEBOX_POLL_INTERVAL == 0) {
                boolean foundPlaying = false;
                int centerChunkX = SectionPos.m_123171_(this.m_146903_());
                int centerChunkZ = SectionPos.m_123171_(this.m_146907_());
                // With a 64-block radius this is ceil(64 / 16) = 4, so the scan covers 9 x 9 = 81
                // chunks around the helper.
                int chunkRadius = (int) Math.ceil(JUKEBOX_SCAN_RADIUS / 16.0D);

                outer:
                for (int dx = -chunkRadius; dx <= chunkRadius; dx++) {
                    for (int dz = -chunkRadius; dz <= chunkRadius; dz++) {
                        LevelChunk chunk = this.m_9236_().m_7726_().m_7131_(centerChunkX + dx, centerChunkZ + dz);
                        // Chunks the chunk source returns as null are skipped, not waited on.
                        if (chunk == null) continue;

                        for (BlockEntity be : chunk.m_62954_().values()) {
                            if (be instanceof JukeboxBlockEntity jukebox) {
                                // Only a playing jukebox within range counts
                                if (jukebox.m_272025_() && be.m_58899_().m_123314_(this.m_20183_(), JUKEBOX_SCAN_RADIUS)) {
                                    foundPlaying = true;
                                    // The first playing jukebox in range is enough, so the rest of
                                    // the chunks are not scanned.
                                    break outer;
                                }
                            }
                        }
                    }
                }

                if (foundPlaying) {
                    this.setJamming(true);
                }
            }
        }
    }

    /**
     * Sets the jamming state
     */
    public void setJamming(boolean jamming) {
        this.f_19804_.m_135381_(IS_JAMMING, jamming);
    }

    /**
     * Returns if the helper is jamming
     */
    public boolean isJamming() {
        return this.f_19804_.m_135370_(IS_JAMMING);
    }

    /**
     * Writes data to NBT
     */
    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SkinId", this.getSkinId());
        tag.m_128405_("DancingDuration", this.dancingDuration);
        tag.m_128379_("Cowardly", this.cowardly);
    }

    /**
     * Reads data from NBT
     */
    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // 99 matches any numeric tag type
        if (tag.m_128425_("SkinId", 99)) {
            this.setSkinId(tag.m_128451_("SkinId"));
        }
        if (tag.m_128425_("DancingDuration", 99)) {
            // This goes through the setter so that a saved nonzero duration also restores the
            // jamming flag. Jamming and glitching are not saved themselves.
            this.setDancingDuration(tag.m_128451_("DancingDuration"));
        }
        // A tag without this key leaves the default of true.
        if (tag.m_128441_("Cowardly")) {
            this.cowardly = tag.m_128471_("Cowardly");
        }
    }

    /**
     * @return true if able to attack target
     */
    @Override
    public boolean m_6779_(@NotNull LivingEntity target) {
        // This check, together with m_6710_ clearing the target, keeps a jamming helper from
        // holding any target.
        if (this.isJamming()) return false; // Can't attack while jamming
        if (target instanceof HelperEntity) return false; // If the target is also a helper, can't attack
        // Cowardly helpers can't target players
        if (target instanceof Player && this.cowardly) {
            return false;
        }
        // Otherwise fall back to default behavior
        return super.m_6779_(target);
    }

    /**
     * Prevents cowardly helpers from targeting players and handles jamming
     */
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        if (this.isJamming()) {
            // If jamming, clear the target
            super.m_6710_(null);
        } else if (target instanceof Player && this.cowardly) {
            // If the target is a player and we're cowardly, reject it
            super.m_6710_(null);
        } else {
            // Otherwise allow the target
            super.m_6710_(target);
        }
    }

    /**
     * Sets if the Helper is glitching
     */
    public void setGlitching(boolean glitch) {
        this.f_19804_.m_135381_(IS_GLITCHING, glitch);
    }

    /**
     * Returns if Helper is glitching
     */
    public boolean isGlitching() {
        return this.f_19804_.m_135370_(IS_GLITCHING);
    }

    public HelperEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        ((GroundPathNavigation) this.m_21573_()).m_26477_(true);
    }

    /**
     * Default attributes
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 18.0D) // Max health is 18 hp (9 hearts)
                .m_22268_(Attributes.f_22279_, 0.3D)  // Movement speed
                .m_22268_(Attributes.f_22281_, 3.0D)  // Attack damage
                .m_22268_(Attributes.f_22277_, 32.0D); // Follow range
    }

    /**
     * Applies damage and glitches on hit
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Every hit on the server restarts the glitch and replays the buzz, even if one is already
        // running. It then ends on the next tick divisible by 10.
        if (!this.m_9236_().f_46443_) {
            // 1. Trigger the visual glitch
            this.setGlitching(true);

            // 2. Play the static buzz sound
            if (CoralineSounds.STATIC_BUZZ.isPresent()) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        CoralineSounds.STATIC_BUZZ.get(), this.m_5720_(), 1.0F, 1.0F);
            }

            // 3. Spawn the static spark particle
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(AMParticleRegistry.STATIC_SPARK.get(),
                        this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(),
                        10, 0.2D, 0.5D, 0.2D, 0.02D);
            }
        }
        // Still properly apply the knockback and actual health reduction
        return super.m_6469_(source, amount);
    }

    /**
     * Prevents the entity from getting "stuck" in the excluded block
     */
    @Override
    public void m_7601_(BlockState state, @NotNull Vec3 motionMultiplier) {
        // If not in the excluded block, do default calculations
        if (!state.m_60713_(Blocks.f_50033_)) {
            // For the excluded block, super is skipped, so its motion multiplier is never applied.
            super.m_7601_(state, motionMultiplier);
        }
    }

    /**
     * Goal registration
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new HelperJumpForJoyGoal(this));
        this.f_21345_.m_25352_(2, new HelperFleePlayerGoal(this));
        // The arguments are speed 1.0, 40 ticks between throws and 20 blocks of attack range.
        this.f_21345_.m_25352_(3, new RangedAttackGoal(this, 1.0D, 40, 20.0F) {
            @Override
            public boolean m_8036_() {
                // Both the start check and the continue check refuse while jamming, so a throw
                // sequence already running stops as soon as jamming begins.
                if (HelperEntity.this.isJamming()) return false;
                return super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                if (HelperEntity.this.isJamming()) return false;
                return super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // These two goals share priority 6.
        this.f_21345_.m_25352_(6, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Cowardly helpers still run this goal, but m_6779_ and m_6710_ reject players, so in
        // effect only non-cowardly helpers take them as targets.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Also target Pigmen
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, PigmanEntity.class, true));
    }

    /**
     * Throws a brick entity at the target
     */
    public void m_6504_(@NotNull LivingEntity target, float velocity) {
        // 1. Create the brick projectile
        ThrowableBrickEntity brick = new ThrowableBrickEntity(this);

        brick.m_37446_(new ItemStack(Items.f_42460_));

        // 2. Calculate trajectory
        double dx = target.m_20185_() - this.m_20185_();
        // The aim point is one third of the target's height, measured from the brick's own height
        // rather than the thrower's.
        double dy = target.m_20227_(0.3333333333333333D) - brick.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // The horizontal distance times 0.2 is added to the vertical aim to arc the throw. For
        // example, a target 10 blocks away is aimed 2 blocks higher.
        brick.m_6686_(dx, dy + horizontalDistance * 0.2D, dz, 1.6F, 10.0F);

        // 3. Play a throwing sound and spawn it
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F, 0.4F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.m_9236_().m_7967_(brick);
    }


    /**
     * Returns the sound that plays when idle.
     */
    protected SoundEvent m_7515_() {
        return CoralineSounds.HELPER_IDLE.get();
    }

    /**
     * Returns the sound that plays when hurt.
     */
    @NotNull
    protected SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return CoralineSounds.HELPER_HURT.get();
    }

    /**
     * Returns the sound that plays on death.
     */
    @NotNull
    protected SoundEvent m_5592_() {
        return CoralineSounds.HELPER_DEATH.get();
    }

    /**
     * Called when the entity spawns
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty,
                                  @NotNull MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // super runs first, and the values set below replace anything it chose.
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, tag);

        // Helper can roll for it's skin if the skin ID does not exist on it's saved data
        if (tag == null || !tag.m_128441_("SkinId")) {
            this.setSkinId(level.m_213780_().m_188503_(1));
        }

        // Helper has a 9/10 chance of being cowardly
        if (tag == null || !tag.m_128441_("Cowardly")) {
            this.cowardly = level.m_213780_().m_188501_() >= 0.1F;
        }

        return spawnData;
    }

    /**
     * Defines all synched data
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every accessor has to be defined here before any getter or setter touches it. These are
        // the starting values until a load or spawn sets them.
        this.f_19804_.m_135372_(DATA_SKIN_ID, 0);
        this.f_19804_.m_135372_(IS_GLITCHING, false);
        this.f_19804_.m_135372_(IS_JAMMING, false);
    }

    /**
     * Returns skin ID
     */
    public int getSkinId() {
        return this.f_19804_.m_135370_(DATA_SKIN_ID);
    }

    /**
     * Sets skin ID
     */
    public void setSkinId(int id) {
        this.f_19804_.m_135381_(DATA_SKIN_ID, id);
    }

    /**
     * Determines where Helpers can spawn naturally
     */
    public static boolean checkHelperSpawnRules(EntityType<HelperEntity> type, ServerLevelAccessor level,
                                                MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Only spawn Helpers at least 6960353 blocks out on the X or Z axis
        boolean inFarlands = Math.abs(pos.m_123341_()) >= 6960353.0D || Math.abs(pos.m_123343_()) >= 6960353.0D;
        // Both conditions have to hold: the distance rule first, then the normal monster spawn
        // rules.
        return inFarlands && Monster.m_219013_(type, level, spawnType, pos, random);
    }
}
