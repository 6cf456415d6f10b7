/*
 * Runs the stalker's behaviour on the server each tick and mirrors every state the renderer needs
 * through synced entity data, so clients only read it. The tick first eases the lean on both
 * sides. On the server it then rolls glitches and counts down the transition and fade timers.
 * Unless a fade is running, it picks one branch from the nearest player in range: roam when there
 * is none, otherwise stand still, face the player and either stare, become spotted or creep
 * closer. A finished fade hands off to the reappear step, which teleports behind a player or
 * removes the monster. Only the skin id survives a save.
 */
package net.lanneza.coralinesystems.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Monster: a stalker. With no player near it roams in plain sight. Once a player comes within
 * DETECT_RANGE it dissolves into its unseen form and watches from where it stands, now and then
 * slipping closer. When the player looks straight at it, it is spotted: it materialises, stares
 * for a moment, fades out and teleports behind them, unseen again. It glitches now and then and
 * whenever it is hit. Every state the renderer reads is synced entity data.
 */
public class MonsterEntity extends Monster {
    /**
     * Seven synced keys, each given its default in the data-definition override below; every state
     * accessor of the class goes through one of them, so server and clients see the same state.
     */
    private static final EntityDataAccessor<Integer> DATA_SKIN_ID = SynchedEntityData.m_135353_(MonsterEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_SPOTTED = SynchedEntityData.m_135353_(MonsterEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_ROAMING = SynchedEntityData.m_135353_(MonsterEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_TRANSITION_TICKS = SynchedEntityData.m_135353_(MonsterEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_MATERIALIZING = SynchedEntityData.m_135353_(MonsterEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_FADE_TICKS = SynchedEntityData.m_135353_(MonsterEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_GLITCHING = SynchedEntityData.m_135353_(MonsterEntity.class, EntityDataSerializers.f_135035_);

    /** Number of skins; the renderer holds one visible and one unseen texture for each. */
    public static final int SKIN_COUNT = 2;
    /**
     * Length of a dissolve or materialise transition in ticks; the progress getter divides by it,
     * so it must stay above zero.
     */
    public static final int TRANSITION_TICKS = 20;
    /**
     * Loaded into the fade counter when a stare ends; the counter then drops by one per server
     * tick.
     */
    public static final int FADE_TICKS = 20;
    /**
     * Radius for finding the nearest player; reappearing searches twice this, 64 blocks.
     */
    private static final double DETECT_RANGE = 32.0D;
    /** How long a spotted monster stares once fully formed, before it fades. */
    private static final int STARE_TICKS = 40;
    /** An unseen monster slips closer this often while it is not looked at. */
    private static final int CREEP_INTERVAL = 200;
    /**
     * Creeping teleports only when the player is farther than this, and lands 6 to 10 blocks
     * behind them.
     */
    private static final double CREEP_MIN_DISTANCE = 12.0D;
    /**
     * Candidate spots tried per teleport; if all fail the monster stays where it is and no sound
     * plays.
     */
    private static final int TELEPORT_ATTEMPTS = 10;

    /**
     * Server-side counters, neither synced nor saved: ticks spent staring once fully formed, and
     * ticks since the last creep.
     */
    private int spottedTicks;
    private int creepTicks;
    /**
     * Current and previous-tick lean, kept on both sides so the renderer can interpolate between
     * ticks.
     */
    private float lean;
    private float leanO;

    public MonsterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D) // Max health is 40 hp (20 hearts)
                .m_22268_(Attributes.f_22279_, 0.25D) // Movement speed
                .m_22268_(Attributes.f_22277_, 48.0D); // Follow range
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Wandering only happens while roaming; a stalking monster stands still.
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                // Both the start and continue checks test roaming, so a stroll already under way
                // ends on the tick the monster stops roaming, not just new ones.
                return MonsterEntity.this.coraline$isRoaming() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return MonsterEntity.this.coraline$isRoaming() && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The defaults describe an unseen, unspotted, still monster with skin 0 and no timers; the
        // first server tick with no player near switches it to roaming.
        this.f_19804_.m_135372_(DATA_SKIN_ID, 0);
        this.f_19804_.m_135372_(DATA_SPOTTED, false);
        this.f_19804_.m_135372_(DATA_ROAMING, false);
        this.f_19804_.m_135372_(DATA_TRANSITION_TICKS, 0);
        this.f_19804_.m_135372_(DATA_MATERIALIZING, false);
        this.f_19804_.m_135372_(DATA_FADE_TICKS, 0);
        this.f_19804_.m_135372_(DATA_GLITCHING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Lean follows the roaming walk on both sides, from the position change of this tick.
        this.leanO = this.lean;
        // Horizontal distance only, between this tick's position and the previous one; vertical
        // motion is ignored.
        double moved = Math.hypot(this.m_20185_() - this.f_19854_, this.m_20189_() - this.f_19856_);
        float targetLean = this.coraline$isRoaming() && moved > 0.01D ? 1.0F : 0.0F;
        // Example: eased by 0.2 per tick, a walking monster's lean goes 0, 0.2, 0.36, 0.488 and
        // reaches about 0.89 after ten ticks.
        this.lean += (targetLean - this.lean) * 0.2F;

        // Everything below runs only on the server; clients just read the synced data it writes.
        if (this.m_9236_().f_46443_) return;

        // Glitches on a 1 in 200 roll and stops on the next tick count divisible by 10.
        if (!this.isGlitching() && this.f_19796_.m_188501_() < 0.005F) {
            this.setGlitching(true);
        } else if (this.isGlitching() && this.f_19797_ % 10 == 0) {
            this.setGlitching(false);
        }

        // This countdown runs regardless of the branches below, so a transition started later in
        // this tick is first counted on the next.
        int transition = this.f_19804_.m_135370_(DATA_TRANSITION_TICKS);
        if (transition > 0) this.f_19804_.m_135381_(DATA_TRANSITION_TICKS, transition - 1);

        // While fading nothing else happens, no player search, look or roam change; at zero the
        // reappear step runs once and the counter stays at zero.
        if (this.isFading()) {
            int left = this.getFadeTicksRemaining() - 1;
            this.f_19804_.m_135381_(DATA_FADE_TICKS, left);
            if (left <= 0) this.coraline$reappear();
            return;
        }

        // Whether it roams or stalks depends only on whether a player exists within 32 blocks.
        Player target = this.m_9236_().m_45930_(this, DETECT_RANGE);
        if (target == null) {
            // Nobody around: it shows itself and roams.
            if (!this.coraline$isRoaming()) {
                this.setSpotted(false);
                this.setRoaming(true);
                this.coraline$startTransition(true);
            }
            return;
        }

        // Leaving roaming starts a dissolve, so the body turns unseen when a player comes within
        // range.
        if (this.coraline$isRoaming()) {
            this.setRoaming(false);
            this.coraline$startTransition(false);
        }
        // Any path is dropped and it turns toward the player every tick while someone is in range.
        this.m_21573_().m_26573_();
        this.m_21563_().m_24960_(target, 30.0F, 30.0F);

        if (this.isSpotted()) {
            // Stare ticks only count once the materialise transition has finished: with 20
            // transition ticks and 40 stare ticks, the fade starts about 60 ticks after being
            // spotted.
            if (!this.coraline$isTransitioning() && ++this.spottedTicks >= STARE_TICKS) {
                this.f_19804_.m_135381_(DATA_FADE_TICKS, FADE_TICKS);
            }
        } else if (this.coraline$isLookedAtBy(target)) {
            // Being looked at switches it to spotted and materialises it; creep ticks advance only
            // on ticks it is neither spotted nor looked at.
            this.setSpotted(true);
            this.spottedTicks = 0;
            this.coraline$startTransition(true);
        } else if (++this.creepTicks >= CREEP_INTERVAL) {
            // The counter resets every 200 such ticks even when the player is within 12 blocks and
            // nothing moves.
            this.creepTicks = 0;
            if (this.m_20270_(target) > CREEP_MIN_DISTANCE) {
                this.coraline$teleportBehind(target, 6.0D, 10.0D);
            }
        }
    }

    /** Same test the enderman uses: the player's view points at the head and nothing is in between. */
    private boolean coraline$isLookedAtBy(Player player) {
        // view is the player's unit look direction; toHead runs from the player's eye toward this
        // monster's head height.
        Vec3 view = player.m_20252_(1.0F).m_82541_();
        Vec3 toHead = new Vec3(this.m_20185_() - player.m_20185_(), this.m_20188_() - player.m_20188_(), this.m_20189_() - player.m_20189_());
        double distance = toHead.m_82553_();
        // Guards the division below; a coincident position counts as looked at.
        if (distance <= 0.0D) return true;
        Vec3 dir = toHead.m_82541_();
        // The dot product is the cosine of the angle between view and direction, and the threshold
        // tightens with distance: 0.975 at 1 block, 0.999 at 25 blocks. The line-of-sight test
        // runs only when the angle already passes.
        double dot = view.f_82479_ * dir.f_82479_ + view.f_82480_ * dir.f_82480_ + view.f_82481_ * dir.f_82481_;
        return dot > 1.0D - 0.025D / distance && player.m_142582_(this);
    }

    /** After a fade-out: reappears unseen behind the nearest player, or leaves when none is near. */
    private void coraline$reappear() {
        // Resets all stalking state so the next tick starts fresh as an unspotted watcher; roaming
        // stays off.
        this.setSpotted(false);
        this.spottedTicks = 0;
        this.creepTicks = 0;
        // Searches 64 blocks; with nobody there the monster is removed instead of teleporting.
        Player target = this.m_9236_().m_45930_(this, DETECT_RANGE * 2.0D);
        if (target == null) {
            this.m_146870_();
            return;
        }
        // Lands farther than a creep, 8 to 16 blocks behind; if every attempt fails it stays where
        // it faded, unspotted.
        this.coraline$teleportBehind(target, 8.0D, 16.0D);
    }

    /** Tries spots out of the player's view, between the two distances; plays the teleport sound at both ends. */
    private void coraline$teleportBehind(Player target, double minDistance, double maxDistance) {
        // Saved first so the departure sound plays where it left, not where it arrives.
        double fromX = this.m_20185_(), fromY = this.m_20186_(), fromZ = this.m_20189_();
        for (int i = 0; i < TELEPORT_ATTEMPTS; i++) {
            // Behind the player, within 60 degrees either side of straight back.
            float angle = (target.m_146908_() + 180.0F + (this.f_19796_.m_188501_() - 0.5F) * 120.0F) * ((float) Math.PI / 180.0F);
            double distance = minDistance + this.f_19796_.m_188500_() * (maxDistance - minDistance);
            // Minus sine for x and plus cosine for z turn the reversed yaw into a horizontal
            // offset, so the spot lies behind the player.
            double x = target.m_20185_() - Mth.m_14031_(angle) * distance;
            double z = target.m_20189_() + Mth.m_14089_(angle) * distance;
            // The candidate is passed 8 blocks above the player's feet; on true the monster
            // already stands at its new spot, which is why the second sound reads the current
            // position.
            if (this.m_20984_(x, target.m_20186_() + 8.0D, z, false)) {
                this.m_9236_().m_6263_(null, fromX, fromY, fromZ, CoralineSounds.MONSTER_TELEPORT.get(), this.m_5720_(), 1.0F, 1.0F);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), CoralineSounds.MONSTER_TELEPORT.get(), this.m_5720_(), 1.0F, 1.0F);
                return;
            }
        }
    }

    /**
     * Sets the direction and restarts the full 20-tick count; a call mid-transition starts over in
     * the new direction.
     */
    private void coraline$startTransition(boolean materializing) {
        this.f_19804_.m_135381_(DATA_MATERIALIZING, materializing);
        this.f_19804_.m_135381_(DATA_TRANSITION_TICKS, TRANSITION_TICKS);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Every hit on the server restarts the glitch.
        if (!this.m_9236_().f_46443_) this.setGlitching(true);
        return super.m_6469_(source, amount);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty,
                                  @NotNull MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // A skin is rolled from the level's random source, bounded by SKIN_COUNT, only when the
        // spawn tag has no SkinId.
        if (tag == null || !tag.m_128441_("SkinId")) {
            this.setSkinId(level.m_213780_().m_188503_(SKIN_COUNT));
        }
        return spawnData;
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // The key must match the one the spawn and load methods check.
        tag.m_128405_("SkinId", this.coraline$getSkinId());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // 99 matches any numeric tag type. The other states are not saved and start over.
        if (tag.m_128425_("SkinId", 99)) {
            this.setSkinId(tag.m_128451_("SkinId"));
        }
    }

    public int coraline$getSkinId() {
        return this.f_19804_.m_135370_(DATA_SKIN_ID);
    }

    public void setSkinId(int id) {
        this.f_19804_.m_135381_(DATA_SKIN_ID, id);
    }

    /** True after a player has looked straight at it, until it has faded and moved on. */
    public boolean isSpotted() {
        return this.f_19804_.m_135370_(DATA_SPOTTED);
    }

    public void setSpotted(boolean spotted) {
        this.f_19804_.m_135381_(DATA_SPOTTED, spotted);
    }

    /** True while it wanders visibly with no player near. */
    public boolean coraline$isRoaming() {
        return this.f_19804_.m_135370_(DATA_ROAMING);
    }

    public void setRoaming(boolean roaming) {
        this.f_19804_.m_135381_(DATA_ROAMING, roaming);
    }

    /**
     * A nonzero counter means a transition is running; only the server counts it down.
     */
    public boolean coraline$isTransitioning() {
        return this.f_19804_.m_135370_(DATA_TRANSITION_TICKS) > 0;
    }

    /** True when the running transition goes from unseen to visible, false when it dissolves. */
    public boolean coraline$isMaterializing() {
        return this.f_19804_.m_135370_(DATA_MATERIALIZING);
    }

    /** How far the running transition has got, 0 to 1; 1 when none runs. */
    public float coraline$getTransitionProgress(float partialTicks) {
        int remaining = this.f_19804_.m_135370_(DATA_TRANSITION_TICKS);
        if (remaining <= 0) return 1.0F;
        // Example: with 15 ticks left and partialTicks 0.5, progress is 1 - 14.5 / 20 = 0.275; the
        // clamp keeps it in 0 to 1.
        return Mth.m_14036_(1.0F - (remaining - partialTicks) / TRANSITION_TICKS, 0.0F, 1.0F);
    }

    /** Forward lean, 0 to 1, eased in while it walks around roaming. */
    public float coraline$getLean(float partialTicks) {
        // Blends the previous and current lean by partialTicks so rendering is smooth between
        // ticks.
        return Mth.m_14179_(partialTicks, this.leanO, this.lean);
    }

    public boolean isFading() {
        // Fading lasts while the synced counter is above zero; a finished stare sets it to 20.
        return this.getFadeTicksRemaining() > 0;
    }

    public int getFadeTicksRemaining() {
        return this.f_19804_.m_135370_(DATA_FADE_TICKS);
    }

    public boolean isGlitching() {
        return this.f_19804_.m_135370_(DATA_GLITCHING);
    }

    public void setGlitching(boolean glitching) {
        this.f_19804_.m_135381_(DATA_GLITCHING, glitching);
    }

    /**
     * The see-through two-pass rendering is used whenever the body is not fully solid: in its
     * unseen form, during a transition and while fading.
     */
    public boolean coraline$usesGhostRender() {
        // Example: a roaming monster that is still materialising keeps the see-through rendering
        // until its transition counter reaches zero.
        return this.coraline$isTransitioning() || this.isFading() || !(this.isSpotted() || this.coraline$isRoaming());
    }
}
