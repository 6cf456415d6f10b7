/*
 * A zombie that fights at two ranges. It uses melee while its target's m_20280_ value is at most
 * 25.0 and throws snowballs above that, so the two attack goals split on one threshold and never
 * both qualify. Its goal method does not call super, so only the goals added there apply. A
 * successful melee hit can also raise a counter on the target when the checks in m_7327_ pass.
 * Every spawn gets an extra offhand item, and its sounds come from CoralineSounds registry
 * entries.
 */
package net.lanneza.coralinesystems.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;

public class BrumeEntity extends Zombie implements RangedAttackMob {

    public BrumeEntity(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from Zombie's attribute builder and sets four values on that same builder.
     */
    public static AttributeSupplier.@NotNull Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22281_, 3D)
                .m_22268_(Attributes.f_22284_, 2.0D);
    }

    @Override
    protected @NotNull SoundEvent m_7515_() {
        return CoralineSounds.BRUME_AMBIENT.get();
    }

    @Override
    protected @NotNull SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return CoralineSounds.BRUME_HURT.get();
    }

    @Override
    protected @NotNull SoundEvent m_5592_() {
        return CoralineSounds.BRUME_DEATH.get();
    }

    @Override
    protected boolean m_5884_() {
        return false;
    }

    @Override
    protected void m_6878_() {

        // Melee runs only while a target exists and its m_20280_ value is 25.0 or less. The same
        // test is repeated in m_8045_, so a running melee goal stops once the target passes the
        // threshold, and the ranged goal at priority 3 can take over.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && BrumeEntity.this.m_5448_() != null &&
                        BrumeEntity.this.m_20280_(BrumeEntity.this.m_5448_()) <= 25.0D;
            }
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && BrumeEntity.this.m_5448_() != null &&
                        BrumeEntity.this.m_20280_(BrumeEntity.this.m_5448_()) <= 25.0D;
            }
        });

        // The ranged tests use the strict opposite, greater than 25.0, so at exactly 25.0 melee is
        // chosen; both goals also require the parent conditions to hold.
        this.f_21345_.m_25352_(3, new RangedAttackGoal(this, 1.0D, 40, 20.0F) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && BrumeEntity.this.m_5448_() != null &&
                        BrumeEntity.this.m_20280_(BrumeEntity.this.m_5448_()) > 25.0D;
            }
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && BrumeEntity.this.m_5448_() != null &&
                        BrumeEntity.this.m_20280_(BrumeEntity.this.m_5448_()) > 25.0D;
            }
        });

        // Wandering goals sit below both attack goals in priority; the village goal gets
        // this::m_34330_ as its condition.
        this.f_21345_.m_25352_(6, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::m_34330_));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Targeting order is retaliation first (with ZombifiedPiglin passed to m_26044_), then
        // players, then villagers and iron golems, which share priority 3.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(ZombifiedPiglin.class));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        Snowball snowball = new Snowball(this.m_9236_(), this);

        // The aim point is 1.1 below the target's m_20188_ value, and the upward lift grows with
        // horizontal distance. For dx 3 and dz 4 the distance is 5, so about 1.0 is added to dy
        // before launching at power 1.6 with inaccuracy 12.
        double aimY = target.m_20188_() - 1.1F;
        double dx = target.m_20185_() - this.m_20185_();
        double dy = aimY - snowball.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        double gravityCompensation = horizontalDistance * 0.20F;

        float power = 1.6F;
        float inaccuracy = 12.0F;

        snowball.m_6686_(dx, dy + gravityCompensation, dz, power, inaccuracy);

        // Pitch is 0.4 divided by (factor * 0.4 + 0.8): a random factor of 0 gives 0.5, and a
        // factor of 1 gives about 0.333.
        this.m_5496_(SoundEvents.f_12479_, 1.0F, 0.4F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        // The snowball is added to the level only after m_6686_ has set its heading.
        this.m_9236_().m_7967_(snowball);
    }

    @Override
    public boolean m_7327_(@NotNull Entity target) {
        // The parent attack runs first and its result is returned unchanged; the extra effect
        // below only adds to a hit that already succeeded.
        boolean attackResult = super.m_7327_(target);

        if (attackResult && this.m_21205_().m_41619_() && target instanceof LivingEntity livingTarget) {

            // The counter rises by 140 times the m_19056_ value at this entity's position,
            // truncated to int: 0.5 adds 70 and 1.5 adds 210.
            if (livingTarget.m_142079_()) {
                float difficulty = this.m_9236_().m_6436_(this.m_20183_()).m_19056_();
                livingTarget.m_146917_(livingTarget.m_146888_() + (int)(140.0F * difficulty));
            }

        }
        return attackResult;
    }

    @Override
    protected void m_213945_(@NotNull RandomSource random, @NotNull DifficultyInstance difficulty) {
        super.m_213945_(random, difficulty);
        // The parent's equipment roll runs first, then the offhand slot is overwritten with a
        // fresh Items.f_42452_ stack, whatever the roll put there.
        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42452_));
    }

    /**
     * m_7327_ checks this same method on its target, so returning false here means a hit on
     * another BrumeEntity never raises the counter.
     */
    @Override
    public boolean m_142079_() {
        return false;
    }

    /**
     * Applies the plain Monster spawn check with the same arguments and adds no Brume-specific
     * condition.
     */
    public static boolean checkBrumeSpawnRules(EntityType<BrumeEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }
}
