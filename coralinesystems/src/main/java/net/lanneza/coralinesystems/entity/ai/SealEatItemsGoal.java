/*
 * Makes a seal walk to nearby dropped food and eat it one bite at a time, healing on each bite.
 * m_8036_ picks the closest item that isSealFood accepts and stores it in targetItem. m_8045_
 * keeps the goal running while that item is alive and close. m_8037_ then either paths toward the
 * item or bites it. m_8041_ clears the target, stops navigation, clears the eating flag and sets
 * eatCooldown, which m_8036_ must count down before it searches again.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntitySeal;
import com.github.alexthe666.alexsmobs.misc.AMTagRegistry;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.util.access.SealPickupAccess;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

public class SealEatItemsGoal extends Goal {
    private static final float BITE_HEAL_AMOUNT = 4.0f;
    public static final double SEARCH_RADIUS = 8.0;
    private static final double EAT_REACH_SQ = 4.0;
    private static final double GIVE_UP_DISTANCE_SQ = 64.0;

    private final EntitySeal seal;
    private ItemEntity targetItem;
    private int eatCooldown;
    private int biteDelay;
    private int pathRecalcTicks;

    /**
     * An item counts as food if its stack carries either AMTagRegistry tag, SEAL_OFFERINGS or
     * SEAL_BREEDABLES.
     */
    public static boolean isSealFood(ItemStack stack) {
        return stack.m_204117_(AMTagRegistry.SEAL_OFFERINGS) || stack.m_204117_(AMTagRegistry.SEAL_BREEDABLES);
    }

    public SealEatItemsGoal(EntitySeal seal) {
        this.seal = seal;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (this.seal.m_6162_() || this.seal.m_20160_() || this.seal.isBasking()) return false;
        if (this.seal.m_5448_() != null || this.seal.revengeCooldown > 0) return false;
        // The cooldown drops by one only on calls that get past the checks above, so calls refused
        // earlier leave it unchanged.
        if (this.eatCooldown > 0) { --this.eatCooldown; return false; }

        List<ItemEntity> items = this.seal.m_9236_().m_6443_(ItemEntity.class,
                this.seal.m_20191_().m_82400_(SEARCH_RADIUS),
                item -> isSealFood(item.m_32055_()));
        // The sort is ascending by m_20280_, so index 0 is the nearest candidate; sorting an empty
        // list is harmless because the check below catches it.
        items.sort(Comparator.comparingDouble(this.seal::m_20280_));

        if (items.isEmpty()) return false;
        this.targetItem = items.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (this.seal.m_20160_() || this.seal.isBasking() || this.seal.revengeCooldown > 0) return false;
        // GIVE_UP_DISTANCE_SQ of 64 equals SEARCH_RADIUS 8.0 squared, which fits the _SQ in the
        // constant's name.
        return this.targetItem != null && this.targetItem.m_6084_()
                && this.seal.m_20280_(this.targetItem) < GIVE_UP_DISTANCE_SQ;
    }

    @Override
    public void m_8056_() {
        // Setting this to zero means the first out-of-reach tick decrements it to -1 and asks for
        // a path at once.
        this.pathRecalcTicks = 0;
    }

    @Override
    public void m_8041_() {
        this.targetItem = null;
        this.seal.m_21573_().m_26573_();
        ((SealPickupAccess) this.seal).coraline$setEating(false);
        this.eatCooldown = m_186073_(40);
    }

    @Override
    public void m_8037_() {
        if (this.targetItem == null || !this.targetItem.m_6084_()) return;

        this.seal.m_21563_().m_24960_(this.targetItem, 10.0f, this.seal.m_8132_());

        if (this.biteDelay > 0) --this.biteDelay;

        boolean inReach = this.seal.m_20280_(this.targetItem) < EAT_REACH_SQ;
        ((SealPickupAccess) this.seal).coraline$setEating(inReach);

        if (inReach) {
            if (this.biteDelay == 0) {
                EatItemsHelper.eatOne(this.seal, this.targetItem, SoundEvents.f_11912_);
                this.seal.m_5634_(BITE_HEAL_AMOUNT);
                // Example: after a bite at tick t, biteDelay reads 9 at t+1 and 0 at t+10, so
                // while in reach the seal bites once every ten calls.
                this.biteDelay = 10;
            }
        } else {
            if (--this.pathRecalcTicks <= 0) {
                this.pathRecalcTicks = this.m_183277_(10);
                this.seal.m_21573_().m_5624_(this.targetItem, 1.2);
            }
        }
    }
}
