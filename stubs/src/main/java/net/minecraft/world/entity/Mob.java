// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public int ambientSoundTime;
    protected int f_21364_; // xpReward
    protected LookControl lookControl;
    protected MoveControl f_21342_; // moveControl
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    public final GoalSelector f_21345_; // goalSelector
    public final GoalSelector f_21346_; // targetSelector
    private LivingEntity target;
    private final Sensing sensing;
    private boolean f_21353_; // persistenceRequired
    private boolean noAi;
    private Entity leashHolder;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private final Map<BlockPathTypes, Float> pathfindingMalus = new java.util.HashMap<>();
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.lookControl = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = this.createNavigation(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) {
            this.m_8099_();
        }
    }
    protected void m_8099_() { // registerGoals
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
    }
    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        // Only the follow-range value of 16 is added here; Minecraft's version also adds the
        // attack-knockback attribute, so that attribute is absent from builders made by this stub.
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0D);
    }
    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }
    public PathNavigation m_21573_() { // getNavigation
        return this.navigation;
    }
    public LookControl m_21563_() { // getLookControl
        return this.lookControl;
    }
    public MoveControl m_21566_() { // getMoveControl
        return this.f_21342_;
    }
    public JumpControl m_21569_() { // getJumpControl
        return this.jumpControl;
    }
    public Sensing m_21574_() { // getSensing
        return this.sensing;
    }
    public LivingEntity m_5448_() { // getTarget
        return this.target;
    }
    public void m_6710_(LivingEntity target) { // setTarget
        net.minecraftforge.event.entity.living.LivingChangeTargetEvent event = new net.minecraftforge.event.entity.living.LivingChangeTargetEvent(this, target, net.minecraftforge.event.entity.living.LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) {
            this.target = event.getNewTarget();
        }
    }
    public float m_21439_(BlockPathTypes type) { // getPathfindingMalus
        Float malus = this.pathfindingMalus.get(type);
        return malus == null ? type.m_77124_() : malus;
    }
    public int m_8132_() { // getMaxHeadXRot
        return 40;
    }
    public int m_8086_() { // getHeadRotSpeed
        return 10;
    }
    public void m_21530_() { // setPersistenceRequired
        this.f_21353_ = true;
    }
    public boolean m_21532_() { // isPersistenceRequired
        return this.f_21353_;
    }
    public boolean isNoAi() {
        return this.noAi;
    }
    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }
    /**
     * Empty in this stub, so the aggressive flag is never stored; in Minecraft this sets a synched
     * mob flag.
     */
    public void setAggressive(boolean aggressive) {
    }
    public void m_8035_() { // ate
    }
    protected net.minecraft.world.InteractionResult m_6071_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { // mobInteract
        return net.minecraft.world.InteractionResult.PASS;
    }
    /**
     * Delegates straight to m_6071_; Minecraft first handles leashing and other item interactions
     * and only falls back to m_6071_ when they do not apply.
     */
    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { // interact
        return this.m_6071_(player, hand);
    }
    public boolean m_21523_() { // isLeashed
        return this.leashHolder != null;
    }
    public void m_21409_(EquipmentSlot slot, float chance) { // setDropChance
        this.dropChances.put(slot, chance);
    }
    public float getDropChance(EquipmentSlot slot) {
        return this.dropChances.getOrDefault(slot, 0.085F);
    }
    /**
     * Empty in this stub, so no armor is ever given; Minecraft may equip random armor scaled by
     * difficulty.
     */
    protected void m_213945_(net.minecraft.util.RandomSource random, DifficultyInstance difficulty) { // populateDefaultEquipmentSlots
    }
    public void setItemSlotAndDropWhenKilled(EquipmentSlot slot, ItemStack stack) {
        this.m_8061_(slot, stack);
        this.dropChances.put(slot, 2.0F);
        this.f_21353_ = true;
    }
    public boolean requiresCustomPersistence() {
        return this.m_20159_();
    }
    @Override
    public void checkDespawn() {
        if (this.m_9236_().m_46791_() == net.minecraft.world.Difficulty.PEACEFUL && this.m_8028_()) {
            this.m_146870_();
        } else if (!this.m_21532_() && !this.requiresCustomPersistence()) {
            Entity player = this.m_9236_().m_45930_(this, -1.0D);
            if (player != null) {
                double dist = player.m_20280_(this);
                int far = this.m_6095_().m_20674_().getDespawnDistance();
                if (dist > (double) (far * far) && this.removeWhenFarAway(dist)) {
                    this.m_146870_();
                    return;
                }
                int near = this.m_6095_().m_20674_().getNoDespawnDistance();
                if (this.noActionTime > 600 && this.f_19796_.m_188503_(800) == 0 && dist > (double) (near * near) && this.removeWhenFarAway(dist)) {
                    this.m_146870_();
                } else if (dist < (double) (near * near)) {
                    this.noActionTime = 0;
                }
            }
        } else {
            this.noActionTime = 0;
        }
    }
    protected boolean isSunBurnTick() {
        if (this.m_9236_().m_46461_() && !this.m_9236_().f_46443_) {
            float light = (float) this.m_9236_().m_45524_(this.m_20183_(), 0) / 15.0F;
            float brightness = light / (4.0F - 3.0F * light);
            BlockPos pos = BlockPos.m_274561_(this.m_20185_(), this.m_20188_(), this.m_20189_());
            boolean wet = this.isInWaterOrRain();
            return brightness > 0.5F && this.f_19796_.m_188501_() * 30.0F < (brightness - 0.4F) * 2.0F && !wet && this.m_9236_().m_45527_(pos);
        }
        return false;
    }
    public <T extends Mob> T convertTo(EntityType<T> type, boolean keepEquipment) {
        if (this.m_213877_()) {
            return null;
        }
        T mob = type.m_20615_(this.m_9236_());
        if (mob == null) {
            return null;
        }
        mob.copyPosition(this);
        mob.setBaby(this.m_6162_());
        mob.setNoAi(this.isNoAi());
        if (this.m_8077_()) {
            mob.m_6593_(this.m_7770_());
            mob.m_20340_(this.isCustomNameVisible());
        }
        if (this.m_21532_()) {
            mob.m_21530_();
        }
        mob.setInvulnerable(this.isInvulnerable());
        if (keepEquipment) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = this.m_6844_(slot);
                if (!stack.m_41619_()) {
                    mob.m_8061_(slot, stack.m_41777_());
                    mob.m_21409_(slot, this.getDropChance(slot));
                    stack.m_41764_(0);
                }
            }
        }
        this.m_9236_().m_7967_(mob);
        if (this.m_20159_()) {
            Entity vehicle = this.m_20202_();
            this.stopRiding();
            mob.m_7998_(vehicle, true);
        }
        this.m_146870_();
        return mob;
    }
    public void setBaby(boolean baby) {
    }
    protected boolean m_8028_() { // shouldDespawnInPeaceful
        return false;
    }
    public boolean removeWhenFarAway(double distanceSqr) {
        return true;
    }
    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        this.setZza(speed);
    }
    public void setZza(float zza) {
        this.f_20902_ = zza;
    }
    public void setXxa(float xxa) {
        this.f_20900_ = xxa;
    }
    public static EquipmentSlot m_147233_(ItemStack stack) { // getEquipmentSlotForItem
        EquipmentSlot slot = stack.getEquipmentSlot();
        if (slot != null) {
            return slot;
        }
        net.minecraft.world.item.Item item = stack.m_41720_();
        if (item instanceof net.minecraft.world.item.Equipable equipable) {
            return equipable.m_40402_();
        }
        return EquipmentSlot.MAINHAND;
    }
    /**
     * Returns spawnData untouched; Minecraft also applies a random follow-range bonus and may make
     * the mob left-handed.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) { // finalizeSpawn
        return spawnData;
    }
    /**
     * Deals only the attack-damage attribute; Minecraft also adds enchantment damage, knockback
     * and fire aspect.
     */
    public boolean m_7327_(Entity target) { // doHurtTarget
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hurt) {
            this.setLastHurtMob(target);
        }
        return hurt;
    }
    protected SoundEvent m_7515_() { // getAmbientSound
        return null;
    }
    public int m_8100_() { // getAmbientSoundInterval
        return 80;
    }
    public void playAmbientSound() {
        SoundEvent sound = this.m_7515_();
        if (sound != null) {
            this.m_5496_(sound, this.getSoundVolume(), this.getVoicePitch());
        }
    }
    @Override
    public void baseTick() {
        super.baseTick();
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.ambientSoundTime++) {
            this.ambientSoundTime = -this.m_8100_();
            this.playAmbientSound();
        }
    }
    @Override
    protected void serverAiStep() {
        if (this.noAi) {
            return;
        }
        ++this.noActionTime;
        this.sensing.tick();
        int i = this.f_19797_ + this.m_19879_();
        if (i % 2 != 0 && this.f_19797_ > 1) {
            this.f_21346_.tickRunningGoals(false);
            this.f_21345_.tickRunningGoals(false);
        } else {
            this.f_21346_.tick();
            this.f_21345_.tick();
        }
        this.navigation.tick();
        this.customServerAiStep();
        this.f_21342_.m_8126_();
        this.lookControl.tick();
        this.jumpControl.tick();
    }
    protected void customServerAiStep() {
    }
    /**
     * Saves only the PersistenceRequired flag and, when set, the NoAI flag; Minecraft also saves
     * equipment, drop chances, leash and loot-pickup data.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", this.f_21353_);
        if (this.noAi) {
            tag.m_128379_("NoAI", true);
        }
    }
    /**
     * Reads back only the two flags written by m_7380_; Minecraft also restores equipment, drop
     * chances and leash data.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_21353_ = tag.m_128471_("PersistenceRequired");
        this.noAi = tag.m_128471_("NoAI");
    }
}
