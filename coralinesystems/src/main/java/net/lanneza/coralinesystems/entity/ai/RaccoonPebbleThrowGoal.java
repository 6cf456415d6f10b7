/*
 * Makes a raccoon for which m_21824_ holds fight its current target from range. It chases until it
 * has seen the target for 20 ticks in a row within 16 blocks, then stops, strafes and throws
 * pebble projectiles in bursts. Each tick drives three counters. seeTime decides between chasing
 * and strafing. strafingTime, where -1 means not strafing, times the random direction flips.
 * attackTime and attackStep step through a wind-up, a burst of throws and a long pause. Start and
 * stop reset all of these, so each engagement begins with a fresh wind-up.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityRaccoon;

import java.util.EnumSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.registries.ForgeRegistries;

public class RaccoonPebbleThrowGoal extends Goal {
    /**
     * 256 is 16 squared, and every range test compares it with the squared distance from m_20280_.
     */
    private static final double  ATTACK_RANGE_SQ  = 256.0;
    private static final float   THROW_POWER = 1.5F;
    private static final float   THROW_INACCURACY = 5.0F;

    private final EntityRaccoon  raccoon;
    private final double speedModifier;
    private int attackTime;
    private int attackStep;
    private int maxBurstCount;
    private int seeTime;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * The value -1 marks "not strafing", and the tick sets it back to -1 whenever the raccoon
     * chases.
     */
    private int strafingTime = -1;

    public RaccoonPebbleThrowGoal(EntityRaccoon raccoon) {
        this(raccoon, 1.25D);
    }

    public RaccoonPebbleThrowGoal(EntityRaccoon raccoon, double speedModifier) {
        this.raccoon = raccoon;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return raccoon.m_21824_() && raccoon.m_5448_() != null && raccoon.m_5448_().m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = raccoon.m_5448_();
        return raccoon.m_21824_()
                && target != null
                && target.m_6084_()
                && raccoon.m_20280_(target) <= ATTACK_RANGE_SQ;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.seeTime = 0;
        this.strafingTime = -1;
        this.attackStep = 0;
        this.attackTime = 0;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.seeTime = 0;
        this.strafingTime = -1;
        this.attackStep = 0;
        this.attackTime = 0;
        raccoon.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = raccoon.m_5448_();
        if (target == null) {
            return;
        }

        double distanceSqr = raccoon.m_20280_(target);
        boolean canSee = raccoon.m_21574_().m_148306_(target);

        if (canSee) {
            this.seeTime++;
        } else {
            this.seeTime = 0;
        }

        // Losing sight for a single tick zeroes seeTime. The raccoon then chases again and needs
        // another 20 visible ticks before it stops to strafe.
        if (distanceSqr <= ATTACK_RANGE_SQ && this.seeTime >= 20) {
            raccoon.m_21573_().m_26573_();
            this.strafingTime++;
        } else {
            raccoon.m_21573_().m_5624_(target, this.speedModifier);
            this.strafingTime = -1;
        }

        // After 20 strafing ticks, each direction gets its own 0.3 threshold roll to flip. The
        // counter then restarts at 0, so flips are considered once every 20 ticks.
        if (this.strafingTime >= 20) {
            if (raccoon.m_217043_().m_188501_() < 0.3F) {
                this.strafingClockwise = !this.strafingClockwise;
            }
            if (raccoon.m_217043_().m_188501_() < 0.3F) {
                this.strafingBackwards = !this.strafingBackwards;
            }
            this.strafingTime = 0;
        }

        if (this.strafingTime > -1) {
            // This keeps a band between 8 blocks (64) and about 13.9 blocks (192, which is 256 *
            // 0.75). Beyond the band the raccoon strafes forward, inside 8 blocks it backs away,
            // and in between the last direction stays.
            if (distanceSqr > ATTACK_RANGE_SQ * 0.75D) {
                this.strafingBackwards = false;
            } else if (distanceSqr < 64.0D) {
                this.strafingBackwards = true;
            }
            // When coraline$canStrafe fails only the strafe input is skipped, and the look call
            // still runs in both branches.
            if (coraline$canStrafe()) {
                raccoon.m_21566_().m_24988_(
                        this.strafingBackwards ? -0.5F : 0.5F,
                        this.strafingClockwise ? 0.5F : -0.5F);
            }
            raccoon.m_21563_().m_24960_(target, 30.0F, 30.0F);
        } else {
            raccoon.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }

        // attackTime falls every tick, even when the target is out of sight, so a pause can run
        // out while the target is hidden.
        this.attackTime--;
        if (distanceSqr <= ATTACK_RANGE_SQ && canSee) {
            if (this.attackTime <= 0) {
                // Trace with maxBurstCount 2. Step 1 is a wind-up of 10 plus a draw. Steps 2 and 3
                // each throw and then wait 6 plus a draw. Step 4 exceeds maxBurstCount + 1, sets a
                // pause of 40 plus a draw and resets attackStep to 0 before the throw test, so it
                // does not throw. A burst therefore throws maxBurstCount pebbles.
                this.attackStep++;

                if (this.attackStep == 1) {
                    this.maxBurstCount = 2 + raccoon.m_217043_().m_188503_(2);
                    this.attackTime = 10 + raccoon.m_217043_().m_188503_(10);
                } else if (this.attackStep <= this.maxBurstCount + 1) {
                    this.attackTime = 6 + raccoon.m_217043_().m_188503_(4);
                } else {
                    this.attackTime = 40 + raccoon.m_217043_().m_188503_(40);
                    this.attackStep = 0;
                }

                if (this.attackStep > 1) {
                    coraline$throwPebble(target);
                }
            }
        } else {
            // Leaving range or sight resets the sequence, so the next tick that is in range and in
            // sight starts with a wind-up again.
            this.attackStep = 0;
        }
    }

    /**
     * Returns false when m_20096_ is false. Otherwise the raccoon strafes only if m_21439_ gives a
     * non-negative value for the node type at its block coordinates.
     */
    private boolean coraline$canStrafe() {
        if (!raccoon.m_20096_()) {
            return false;
        }
        BlockPathTypes nodeType = raccoon.m_21573_().m_26575_()
                .m_8086_(raccoon.m_9236_(), raccoon.m_146903_(),
                        raccoon.m_146904_(), raccoon.m_146907_());
        return raccoon.m_21439_(nodeType) >= 0.0F;
    }

    private void coraline$throwPebble(LivingEntity target) {
        // No projectile is spawned when m_5776_ is true for the level.
        if (raccoon.m_9236_().m_5776_()) {
            return;
        }

        double xd = target.m_20185_() - raccoon.m_20185_();
        // Aims at half the target's height above the bottom of its bounding box, measured from the
        // raccoon's m_20188_ height.
        double yd = target.m_20191_().f_82289_ + target.m_20206_() * 0.5D - raccoon.m_20188_();
        double zd = target.m_20189_() - raccoon.m_20189_();

        // If either registry id is absent, or the created entity is not a ThrowableItemProjectile,
        // no throw happens and no sound plays.
        Item pebbleItem = ForgeRegistries.ITEMS.getValue(
                new ResourceLocation("spelunkery", "stone_pebble"));
        EntityType<?> pebbleType = ForgeRegistries.ENTITY_TYPES.getValue(
                new ResourceLocation("spelunkery", "pebble"));

        if (pebbleItem != null && pebbleType != null) {
            Entity rawProjectile = pebbleType.m_20615_(raccoon.m_9236_());
            if (rawProjectile instanceof ThrowableItemProjectile pebble) {
                pebble.m_6034_(raccoon.m_20185_(), raccoon.m_20188_() - 0.1D, raccoon.m_20189_());
                pebble.m_5602_(raccoon);
                pebble.m_37446_(new ItemStack(pebbleItem));

                // Adds 0.2 of the horizontal distance to the vertical aim to arc the shot. For
                // example, a target 10 blocks away horizontally is aimed 2 blocks higher.
                pebble.m_6686_(xd, yd + Math.sqrt(xd * xd + zd * zd) * 0.2D, zd,
                        THROW_POWER, THROW_INACCURACY);
                raccoon.m_9236_().m_7967_(pebble);

                // The pitch is 0.4 divided by (0.8 plus 0.4 times a random float). For example, a
                // draw of 0.5 gives 0.4 / 1.0 = 0.4.
                raccoon.m_9236_().m_6263_(null, raccoon.m_20185_(), raccoon.m_20186_(), raccoon.m_20189_(),
                        SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F,
                        0.4F / (raccoon.m_217043_().m_188501_() * 0.4F + 0.8F));
            }
        }
    }
}
