/*
 * Drives a raccoon that is not m_6162_, not ridden and not sitting to the nearest raccoon food
 * item within SEARCH_RADIUS. It eats up to MAX_BITES_PER_MEAL bites and heals with each one. The
 * continue check ends the meal on the third bite, or when the raccoon sits or is ridden, the item
 * vanishes, or it drifts past 8 blocks. m_8041_ then sets a long MEAL_COOLDOWN_TICKS cooldown
 * after a full meal and a 40 one otherwise. m_8036_ counts that cooldown down one call at a time.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityRaccoon;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

public class RaccoonEatItemsGoal extends Goal {

    private static final float    BITE_HEAL_AMOUNT = 2.0F;
    private static final double   SEARCH_RADIUS = 8.0;
    private static final double   EAT_REACH_SQ = 2.25;
    /**
     * 64.0 is SEARCH_RADIUS squared, because the check compares it with the squared result of
     * m_20280_.
     */
    private static final double   GIVE_UP_DISTANCE_SQ = 64.0;
    private static final int      MAX_BITES_PER_MEAL = 3;
    private static final int      MEAL_COOLDOWN_TICKS = 600;

    private final EntityRaccoon   raccoon;
    private ItemEntity targetItem;
    private int eatCooldown;
    private int biteDelay;
    private int pathRecalcTicks;
    private int bitesTaken;

    public RaccoonEatItemsGoal(EntityRaccoon raccoon) {
        this.raccoon = raccoon;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (raccoon.m_6162_() || raccoon.m_20160_() || raccoon.isSitting()) {
            return false;
        }
        if (this.eatCooldown > 0) {
            this.eatCooldown--;
            return false;
        }
        List<ItemEntity> items = raccoon.m_9236_().m_6443_(
                ItemEntity.class,
                raccoon.m_20191_().m_82400_(SEARCH_RADIUS),
                item -> EntityRaccoon.isRaccoonFood(item.m_32055_()));
        if (items.isEmpty()) {
            return false;
        }
        items.sort(Comparator.comparingDouble(raccoon::m_20280_));
        this.targetItem = items.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (raccoon.m_20160_() || raccoon.isSitting()) {
            return false;
        }
        return this.bitesTaken < MAX_BITES_PER_MEAL
                && this.targetItem != null
                && this.targetItem.m_6084_()
                && raccoon.m_20280_(this.targetItem) < GIVE_UP_DISTANCE_SQ;
    }

    @Override
    public void m_8056_() {
        this.pathRecalcTicks = 0;
        // bitesTaken is reset on every run, so the three-bite limit applies to each meal.
        // biteDelay keeps whatever value it had.
        this.bitesTaken = 0;
    }

    @Override
    public void m_8041_() {
        this.targetItem = null;
        raccoon.m_21573_().m_26573_();
        // bitesTaken is read here, before the next m_8056_ resets it. Three bites give
        // m_186073_(600). Anything less gives m_186073_(40), including an item that vanished after
        // one bite.
        this.eatCooldown = m_186073_(this.bitesTaken >= MAX_BITES_PER_MEAL
                ? MEAL_COOLDOWN_TICKS : 40);
    }

    @Override
    public void m_8037_() {
        if (this.targetItem == null || !this.targetItem.m_6084_()) {
            return;
        }
        raccoon.m_21563_().m_24960_(this.targetItem, 10.0F, raccoon.m_8132_());
        if (this.biteDelay > 0) {
            this.biteDelay--;
        }
        // EAT_REACH_SQ is 1.5 squared. Outside it the raccoon re-paths at speed 1.2. The first
        // re-path happens at once because m_8056_ zeroed pathRecalcTicks.
        if (raccoon.m_20280_(this.targetItem) < EAT_REACH_SQ) {
            if (this.biteDelay == 0) {
                EatItemsHelper.eatOne(raccoon, this.targetItem, SoundEvents.f_11912_);
                raccoon.m_5634_(BITE_HEAL_AMOUNT);
                this.bitesTaken++;
                this.biteDelay = 10;
            }
        } else if (--this.pathRecalcTicks <= 0) {
            this.pathRecalcTicks = m_183277_(10);
            raccoon.m_21573_().m_5624_(this.targetItem, 1.2D);
        }
    }
}
