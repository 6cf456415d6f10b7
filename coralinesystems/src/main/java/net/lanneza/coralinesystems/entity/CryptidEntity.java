/*
 * A monster that never keeps a player as its attack target and hands itself to three Cryptid
 * goals, plus wandering and looking goals. Two values are synced through entity data. One is an
 * eye flag, rolled at random on spawn and saved under "EyeIsGreen". The other is a throw-animation
 * countdown that startThrowAnim sets to 20 and each tick lowers by one, which getThrowAnimProgress
 * turns into a fraction. The fleeing flag is a plain field, neither synced nor saved.
 */
package net.lanneza.coralinesystems.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.lanneza.coralinesystems.entity.ai.CryptidFleePlayerGoal;
import net.lanneza.coralinesystems.entity.ai.CryptidKnockOnWoodGoal;
import net.lanneza.coralinesystems.entity.ai.CryptidThrowPlayerGoal;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CryptidEntity extends Monster {
    /**
     * Both keys are registered against CryptidEntity.class and get their starting values in
     * m_8097_, before the getters and setters below read or write them.
     */
    private static final EntityDataAccessor<Boolean> EYE_IS_GREEN = SynchedEntityData.m_135353_(CryptidEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> THROW_ANIM_TICKS = SynchedEntityData.m_135353_(CryptidEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Length of the throw animation in ticks, and also the divisor that turns the countdown into
     * progress.
     */
    public static final int THROW_ANIM_DURATION = 20;

    /**
     * Changed only through setFleeing and not written by m_7380_ or synced, so it is false on
     * every new or reloaded instance.
     */
    private boolean fleeing = false;

    /**
     * The cast assumes m_21573_ returns a GroundPathNavigation; any other navigation type would
     * throw ClassCastException here.
     */
    public CryptidEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        ((GroundPathNavigation) this.m_21573_()).m_26477_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()

                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22281_, 0.0)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(Attributes.f_22284_, 2.0);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win, so the throw goal outranks fleeing, fleeing outranks the
        // wood-knocking goal, and all three outrank strolling and looking.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new CryptidThrowPlayerGoal(this));
        this.f_21345_.m_25352_(2, new CryptidFleePlayerGoal(this));
        this.f_21345_.m_25352_(3, new CryptidKnockOnWoodGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The eye defaults to green; m_6518_ and m_7378_ may replace it afterwards.
        this.f_19804_.m_135372_(EYE_IS_GREEN, true);
        this.f_19804_.m_135372_(THROW_ANIM_TICKS, 0);
    }

    public boolean hasGreenEye() {
        return this.f_19804_.m_135370_(EYE_IS_GREEN);
    }


    public void startThrowAnim() {
        this.f_19804_.m_135381_(THROW_ANIM_TICKS, THROW_ANIM_DURATION);
    }


    /**
     * Returns 0 once the countdown is spent, and otherwise ticks over 20: 20 gives 1.0, 10 gives
     * 0.5 and 1 gives 0.05.
     */
    public float getThrowAnimProgress() {
        int ticks = this.f_19804_.m_135370_(THROW_ANIM_TICKS);
        if (ticks <= 0) return 0.0f;
        return (float) ticks / THROW_ANIM_DURATION;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The countdown runs only when the level's f_46443_ flag is false, and it stops at 0
        // rather than going negative.
        if (!this.m_9236_().f_46443_) {
            int ticks = this.f_19804_.m_135370_(THROW_ANIM_TICKS);
            if (ticks > 0) {
                this.f_19804_.m_135381_(THROW_ANIM_TICKS, ticks - 1);
            }
        }
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty,
                                            @NotNull MobSpawnType reason, @Nullable SpawnGroupData spawnData,
                                            @Nullable CompoundTag tag) {
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // The eye is rolled only when the spawn tag is null or lacks the EyeIsGreen key; otherwise
        // the current value is left untouched here.
        if (tag == null || !tag.m_128441_("EyeIsGreen")) {
            this.f_19804_.m_135381_(EYE_IS_GREEN, level.m_213780_().m_188499_());
        }
        return spawnData;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // Written under the same key that m_7378_ and m_6518_ check, so a saved entity keeps its
        // eye through a reload.
        tag.m_128379_("EyeIsGreen", this.hasGreenEye());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without the key leaves the default of true in place rather than forcing false.
        if (tag.m_128441_("EyeIsGreen")) {
            this.f_19804_.m_135381_(EYE_IS_GREEN, tag.m_128471_("EyeIsGreen"));
        }
    }

    public boolean isFleeing() {
        return fleeing;
    }

    public void setFleeing(boolean fleeing) {
        this.fleeing = fleeing;
    }

    @Override
    public boolean m_6779_(@NotNull LivingEntity target) {
        // Players are refused here, and m_6710_ below also turns away a player, so one can neither
        // be picked nor assigned as target.
        if (target instanceof Player) {
            return false;
        }
        return super.m_6779_(target);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Passing a player clears the target to null instead of keeping the previous one.
        if (target instanceof Player) {
            super.m_6710_(null);
        } else {
            super.m_6710_(target);
        }
    }

    protected SoundEvent m_7515_() {
        return CoralineSounds.CRYPTID_IDLE.get();
    }

    @Override
    protected @NotNull SoundEvent m_7975_(@NotNull DamageSource source) {
        return CoralineSounds.CRYPTID_HURT.get();
    }

    @Override
    protected @NotNull SoundEvent m_5592_() {
        return CoralineSounds.CRYPTID_DEATH.get();
    }

    public static boolean checkCryptidSpawnRules(
            EntityType<CryptidEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // Plain Monster spawn check with no extra Cryptid condition.
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }
}
