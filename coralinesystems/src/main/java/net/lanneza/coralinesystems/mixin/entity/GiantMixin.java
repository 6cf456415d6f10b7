/*
 * Reworks the Giant into a mob with mod sounds, its own goal set, a star-gazing distraction,
 * jukebox jamming, and an attack cooldown that gates its kick animation and stomp. The constructor
 * tail adds goals that share a one-element distraction flag. GiantStompMixin calls
 * coraline$tickAttackCooldown and coraline$tickMusicJamming on each aiStep where m_5776_() is
 * false, and calls coraline$startStompCooldown on landing. Jamming and kick-blocked state live in
 * entity data keys, read with m_135370_ and written with m_135381_, while the countdowns are plain
 * fields. While jamming, m_6710_ refuses any non-null target.
 */
package net.lanneza.coralinesystems.mixin.entity;

import com.legacy.rediscovered.entity.pigman.PigmanEntity;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.lanneza.coralinesystems.entity.GiantAttackCooldownAccess;
import net.lanneza.coralinesystems.entity.GiantJammingAccess;
import net.lanneza.coralinesystems.entity.StarEntity;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Giant.class)
public abstract class GiantMixin extends Monster implements GiantJammingAccess, GiantAttackCooldownAccess {

    /**
     * Length of both cooldown kinds, counted in calls to coraline$tickAttackCooldown.
     */
    @Unique private static final int ATTACK_COOLDOWN_TICKS = 40;
    /**
     * Remaining calls of a timed jam set through coraline$setDancingDuration; zero means no timed
     * jam is running.
     */
    @Unique private int coraline$dancingDuration = 0;
    @Unique private int coraline$attackCooldownTicks = 0;
    /**
     * The previous call's animation state, used to detect the rising edge of m_21324_(1.0F) so
     * that one swing starts only one cooldown.
     */
    @Unique private boolean coraline$attackAnimationWasActive = false;
    /**
     * Whether the running cooldown came from a stomp, which keeps the kick blocked for the
     * cooldown's whole length.
     */
    @Unique private boolean coraline$cooldownFromStomp = false;

    protected GiantMixin(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * The ambient, hurt and death sounds come from CoralineSounds registry entries, resolved with
     * get() on each call.
     */
    @Override
    protected SoundEvent m_7515_() {
        return CoralineSounds.GIANT_AMBIENT.get();
    }

    @NotNull
    @Override
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return CoralineSounds.GIANT_HURT.get();
    }

    @NotNull
    @Override
    protected SoundEvent m_5592_() {
        return CoralineSounds.GIANT_DEATH.get();
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(EntityType<? extends Giant> type, Level level, CallbackInfo ci) {
        Giant giant = (Giant)(Object)this;
        // Both data keys start as false.
        giant.m_20088_().m_135372_(coraline$IS_JAMMING, false);
        giant.m_20088_().m_135372_(coraline$KICK_ANIMATION_BLOCKED, false);
        // requireNonNull throws during construction if either attribute is absent. Otherwise their
        // base values become 0.25 and 1.0.
        Objects.requireNonNull(giant.m_21051_(Attributes.f_22279_)).m_22100_(0.25D);
        Objects.requireNonNull(giant.m_21051_(Attributes.f_22278_)).m_22100_(1.0D);
        // A one-element array lets the anonymous goal and the notDistracted lambda share a mutable
        // flag, because captured locals must be effectively final.
        boolean[] isDistracted = new boolean[]{false};
        Goal starGazeGoal = new Goal() {
            private StarEntity targetStar;
            private int gazeTicksLeft;
            {
                this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
            }
            @Override
            public boolean m_8036_() {
                // Start gates: with a current m_5448_ target, m_188503_(20) must return 0 first.
                // In every case m_188503_(50) must then return 0 before any StarEntity search
                // runs.
                if (giant.m_5448_() != null && giant.m_217043_().m_188503_(20) != 0) return false;
                if (giant.m_217043_().m_188503_(50) != 0) return false;
                // Searches for StarEntity within the bounding box grown by 48 and picks one at
                // random. An empty list means the goal does not start.
                List<StarEntity> stars = giant.m_9236_().m_45976_(StarEntity.class,
                        giant.m_20191_().m_82400_(48.0D));
                if (stars.isEmpty()) return false;
                this.targetStar = stars.get(giant.m_217043_().m_188503_(stars.size()));
                return true;
            }
            @Override
            public void m_8056_() {
                // The gaze lasts 100 plus m_188503_(100) ticks. The target is cleared and the
                // shared flag is set, so the targeting goals' predicate rejects new targets.
                this.gazeTicksLeft = 100 + giant.m_217043_().m_188503_(100);
                giant.m_6710_(null);
                isDistracted[0] = true;
            }
            @Override
            public boolean m_8045_() {
                // The goal ends once f_20916_ is positive, the gaze count runs out, the star fails
                // m_6084_, or the star's m_20280_ reaches 2500.0D.
                if (giant.f_20916_ > 0) return false;
                return this.gazeTicksLeft > 0 && this.targetStar != null && this.targetStar.m_6084_()
                        && giant.m_20280_(this.targetStar) < 2500.0D;
            }
            @Override
            public void m_8037_() {
                --this.gazeTicksLeft;
                giant.m_21563_().m_24960_(this.targetStar, 30.0F, 30.0F);
                // The target is cleared every tick, because only the two
                // NearestAttackableTargetGoal entries carry the notDistracted check.
                giant.m_6710_(null);
                // The path toward the star is renewed only when m_188503_(20) returns 0 and
                // m_20280_ exceeds 64.0D.
                if (giant.m_217043_().m_188503_(20) == 0
                        && giant.m_20280_(this.targetStar) > 64.0D) {
                    giant.m_21573_().m_5624_(this.targetStar, 1.0D);
                }
            }
            @Override
            public void m_8041_() {
                this.targetStar = null;
                isDistracted[0] = false;
                giant.m_21573_().m_26573_();
            }
        };
        // Star gazing takes priority 3 in f_21345_, ahead of strolling at 7 and the two look goals
        // at 8.
        this.f_21345_.m_25352_(3, starGazeGoal);
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(giant, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(giant, Player.class, 32.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(giant));
        Predicate<LivingEntity> notDistracted = (LivingEntity e) -> !isDistracted[0];
        // HurtByTargetGoal at 1 has no distraction check. Player targeting at 2 and PigmanEntity
        // targeting at 3 pick targets only while isDistracted[0] is false.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(giant));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(giant, Player.class, 10, true, false, notDistracted));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(giant, PigmanEntity.class, 10, true, false, notDistracted));
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Non-null targets are silently dropped while jamming. Null always reaches super, which is
        // how the jamming and gazing code clears targets.
        if (target != null && this.coraline$isJamming()) return;
        super.m_6710_(target);
    }

    @Override
    public boolean m_7327_(@NotNull Entity entity) {
        // Returns false for every entity, without calling super.
        return false;
    }

    @Override
    @Unique
    public boolean coraline$hasAttackCooldown() {
        return this.coraline$attackCooldownTicks > 0;
    }

    @Override
    @Unique
    public boolean coraline$isKickAnimationBlocked() {
        return this.f_19804_.m_135370_(coraline$KICK_ANIMATION_BLOCKED);
    }

    @Override
    @Unique
    public void coraline$startStompCooldown() {
        this.coraline$attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.coraline$cooldownFromStomp = true;
        this.f_19804_.m_135381_(coraline$KICK_ANIMATION_BLOCKED, true);
    }

    @Override
    @Unique
    public void coraline$tickAttackCooldown() {
        // A rising edge of m_21324_(1.0F) above 0, with no cooldown running, starts a count of 40
        // marked as not from a stomp.
        boolean attackAnimationActive = this.m_21324_(1.0F) > 0.0F;
        if (attackAnimationActive && !this.coraline$attackAnimationWasActive && !this.coraline$hasAttackCooldown()) {
            this.coraline$attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
            this.coraline$cooldownFromStomp = false;
        }
        this.coraline$attackAnimationWasActive = attackAnimationActive;
        // The decrement happens in the same call, so a fresh count of 40 is 39 when this call ends
        // and reaches 0 after 39 more calls.
        if (this.coraline$hasAttackCooldown()) {
            --this.coraline$attackCooldownTicks;
        }
        if (!this.coraline$hasAttackCooldown()) {
            this.coraline$cooldownFromStomp = false;
        }
        // During a normal cooldown the kick stays unblocked while the swing animation runs, then
        // is blocked for the rest of the cooldown; a stomp cooldown blocks it throughout. Example:
        // the swing ends with the count at 30, and blockKick stays true until the count hits 0.
        boolean blockKick = this.coraline$hasAttackCooldown()
                && (this.coraline$cooldownFromStomp || !attackAnimationActive);
        this.f_19804_.m_135381_(coraline$KICK_ANIMATION_BLOCKED, blockKick);
    }

    @Override
    @Unique
    public boolean coraline$isJamming() {
        return this.f_19804_.m_135370_(coraline$IS_JAMMING);
    }

    @Override
    @Unique
    public void coraline$setDancingDuration(int duration) {
        // Any positive duration turns jamming on, and zero or a negative value turns it off at
        // once.
        this.coraline$dancingDuration = duration;
        this.f_19804_.m_135381_(coraline$IS_JAMMING, duration > 0);
    }

    @Override
    @Unique
    public void coraline$tickMusicJamming() {
        Giant giant = (Giant)(Object)this;
        if (this.coraline$dancingDuration > 0) {
            --this.coraline$dancingDuration;
            // Here, only the countdown reaching zero turns a timed jam off.
            if (this.coraline$dancingDuration <= 0) {
                this.f_19804_.m_135381_(coraline$IS_JAMMING, false);
            }
        }
        // The jukebox scan runs only while not jamming and when f_19797_ is a multiple of 20. A
        // jam found this way sets no duration, so in this class it ends only through
        // coraline$setDancingDuration.
        if (!this.coraline$isJamming() && this.f_19797_ % 20 == 0) {
            double radius = 64.0D;
            int chunkX = SectionPos.m_123171_(this.m_146903_());
            int chunkZ = SectionPos.m_123171_(this.m_146907_());
            // 64 / 16 = 4, so the scan covers a 9 by 9 grid of 81 chunks centred on the giant's
            // chunk.
            int chunkRadius = (int) Math.ceil(radius / 16.0D);
            boolean foundPlaying = false;
            search:
            for (int dx = -chunkRadius; dx <= chunkRadius; ++dx) {
                for (int dz = -chunkRadius; dz <= chunkRadius; ++dz) {
                    LevelChunk chunk = this.m_9236_().m_7726_().m_7131_(chunkX + dx, chunkZ + dz);
                    // m_7131_ can return null for a chunk, and that chunk is skipped.
                    if (chunk == null) continue;
                    for (BlockEntity blockEntity : chunk.m_62954_().values()) {
                        // Only JukeboxBlockEntity instances that pass m_272025_() count.
                        if (!(blockEntity instanceof JukeboxBlockEntity jukebox) || !jukebox.m_272025_()) continue;
                        BlockPos pos = jukebox.m_58899_();
                        double dX = this.m_146903_() - (double)pos.m_123341_();
                        double dY = this.m_146904_() - (double)pos.m_123342_();
                        double dZ = this.m_146907_() - (double)pos.m_123343_();
                        // The squared distance from m_146903_, m_146904_ and m_146907_ to the
                        // jukebox position must be below 4096, which is 64 squared. The first
                        // match breaks out of all three loops.
                        if (!(dX * dX + dY * dY + dZ * dZ < radius * radius)) continue;
                        foundPlaying = true;
                        break search;
                    }
                }
            }
            if (foundPlaying) {
                this.f_19804_.m_135381_(coraline$IS_JAMMING, true);
            }
        }
        // Every call while jamming clears any target, whether the jam is timed or came from a
        // jukebox.
        if (this.coraline$isJamming()) {
            giant.m_6710_(null);
        }
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // After the super spawn setup, m_146922_ gets Mth.m_14177_ of a random draw times 360.
        // f_20885_ and f_20883_ then copy the resulting m_146908_, so all three match.
        this.m_146922_(Mth.m_14177_(level.m_213780_().m_188501_() * 360.0F));
        this.f_20885_ = this.m_146908_();
        this.f_20883_ = this.m_146908_();
        return data;
    }
}
