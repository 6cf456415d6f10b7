/*
 * Sends a pig for which m_6162_ and m_20160_ are false to the nearest dropped item tagged
 * PIG_FOOD_DROPPED within an 8-block box. The pig takes a bite and heals by 1.0 each time it comes
 * within reach. It stops when the item is gone, something rides it, or the item is more than 8
 * blocks away. The stop then sets a cooldown that the start check counts down before it searches
 * again.
 */
package net.lanneza.coralinesystems.entity.ai;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.CoralineTags;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

public class PigEatItemsGoal extends Goal {

    private final Pig pig;
    private ItemEntity targetItem;
    private int eatCooldown;
    private int biteDelay;
    private int pathRecalcTicks;

    public PigEatItemsGoal(Pig pig) {
        this.pig = pig;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (pig.m_6162_() || pig.m_20160_()) {
            return false;
        }
        // eatCooldown counts down only when this check is called, not in the tick, and every call
        // with a non-zero value returns false.
        if (eatCooldown > 0) {
            eatCooldown--;
            return false;
        }
        List<ItemEntity> items = pig.m_9236_().m_6443_(ItemEntity.class,
                pig.m_20191_().m_82400_(8.0D),
                item -> item.m_32055_().m_204117_(CoralineTags.PIG_FOOD_DROPPED));
        if (items.isEmpty()) {
            return false;
        }
        // Sorting by m_20280_ puts the closest item first, and only that item becomes the target.
        items.sort(Comparator.comparingDouble(pig::m_20280_));
        this.targetItem = items.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (pig.m_20160_()) { // stop once something rides the pig
            return false;
        }
        // 64.0 is 8 squared, the same distance as the 8.0 search inflation.
        return targetItem != null && targetItem.m_6084_()
                && pig.m_20280_(targetItem) < 64.0D;
    }

    @Override
    public void m_8056_() {
        this.pathRecalcTicks = 0;
    }

    @Override
    public void m_8041_() {
        this.targetItem = null;
        pig.m_21573_().m_26573_();
        this.eatCooldown = m_186073_(40);
    }

    @Override
    public void m_8037_() {
        if (this.targetItem == null || !this.targetItem.m_6084_()) {
            return;
        }
        pig.m_21563_().m_24960_(this.targetItem, 10.0F, pig.m_8132_());

        // The delay is decremented before the reach test, which gives one bite every 10 ticks
        // while in reach. A bite sets 10, the next ten ticks bring it to 0, and the tenth of them
        // bites again.
        if (this.biteDelay > 0) {
            this.biteDelay--;
        }

        if (pig.m_20280_(this.targetItem) < 2.25D) {
            if (this.biteDelay == 0) {
                EatItemsHelper.eatOne(pig, this.targetItem, CoralineSounds.PIG_EAT.get());
                pig.m_5634_(1.0F);
                this.biteDelay = 10;
            }
        } else if (--this.pathRecalcTicks <= 0) {
            this.pathRecalcTicks = m_183277_(10);
            pig.m_21573_().m_5624_(this.targetItem, 1.2D);
        }
    }
}
