/*
 * Makes a Tasmanian devil go after nearby dropped food, or items matching Items.f_42500_, and eat
 * them bite by bite. m_8036_ chooses the nearest match. m_8037_ paths to the item until it is
 * within EAT_REACH_SQ, then bites every ten ticks. A normal bite heals the devil; an f_42500_ bite
 * calls dropBonemeal instead. Sitting, basking or having an m_5448_ target stops the goal, and
 * m_8041_ sets a cooldown before the next search.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityTasmanianDevil;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Items;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

public class TasmanianDevilEatItemsGoal extends Goal {

    private static final double SEARCH_RADIUS = 10.0;
    private static final double EAT_REACH_SQ = 2.25;
    private static final double GIVE_UP_DISTANCE_SQ = 144.0;
    private static final float BITE_HEAL_AMOUNT = 5.0f;

    private final EntityTasmanianDevil devil;
    private ItemEntity targetItem;
    private int eatCooldown;
    private int biteDelay;
    private int pathRecalcTicks;

    public TasmanianDevilEatItemsGoal(EntityTasmanianDevil devil) {
        this.devil = devil;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {

        if (this.devil.isSitting() || this.devil.isBasking()) return false;
        if (this.devil.m_5448_() != null) return false;

        if (this.eatCooldown > 0) { --this.eatCooldown; return false; }

        List<ItemEntity> items = this.devil.m_9236_().m_6443_(ItemEntity.class,
                this.devil.m_20191_().m_82400_(SEARCH_RADIUS), item -> {
                    // A stack qualifies if its food properties for this devil exist and m_38746_
                    // returns true, or if it matches Items.f_42500_ even with no food properties.
                    FoodProperties food = item.m_32055_().getFoodProperties(this.devil);
                    return (food != null && food.m_38746_())
                            || item.m_32055_().m_150930_(Items.f_42500_);
                });

        if (items.isEmpty()) return false;
        items.sort(Comparator.comparingDouble(this.devil::m_20280_));
        this.targetItem = items.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {

        if (this.devil.isSitting() || this.devil.isBasking()) return false;
        if (this.devil.m_5448_() != null) return false;
        // 144 equals 12 squared, while SEARCH_RADIUS is 10.0, so there is some slack between
        // choosing a target and giving it up.
        return this.targetItem != null && this.targetItem.m_6084_()
                && this.devil.m_20280_(this.targetItem) < GIVE_UP_DISTANCE_SQ;
    }

    @Override
    public void m_8056_() {
        this.pathRecalcTicks = 0;
    }

    @Override
    public void m_8041_() {
        this.targetItem = null;
        this.devil.m_21573_().m_26573_();
        // Nothing clears eatCooldown when the goal starts, so this value gates the next m_8036_
        // calls however the goal ended.
        this.eatCooldown = m_186073_(40);
    }

    @Override
    public void m_8037_() {
        if (this.targetItem == null || !this.targetItem.m_6084_()) return;

        this.devil.m_21563_().m_24960_(this.targetItem, 10.0f, this.devil.m_8132_());

        if (this.biteDelay > 0) --this.biteDelay;

        if (this.devil.m_20280_(this.targetItem) < EAT_REACH_SQ) {
            if (this.biteDelay == 0) {
                // isBone is read before eatOne, so the branch below follows the stack as it was
                // before the bite, whatever eatOne does to it.
                boolean isBone = this.targetItem.m_32055_().m_150930_(Items.f_42500_);
                EatItemsHelper.eatOne(this.devil, this.targetItem, SoundEvents.f_11912_);
                // An f_42500_ bite drops bonemeal and gives no healing; any other food heals
                // BITE_HEAL_AMOUNT, 5.0.
                if (isBone) this.devil.dropBonemeal();
                else this.devil.m_5634_(BITE_HEAL_AMOUNT);
                this.biteDelay = 10;
            }
        } else {
            // m_8056_ sets pathRecalcTicks to 0, so the first out-of-reach tick paths at once;
            // after that the devil repaths each time the m_183277_(10) count runs out.
            if (--this.pathRecalcTicks <= 0) {
                this.pathRecalcTicks = this.m_183277_(10);
                this.devil.m_21573_().m_5624_(this.targetItem, 1.2);
            }
        }
    }
}
