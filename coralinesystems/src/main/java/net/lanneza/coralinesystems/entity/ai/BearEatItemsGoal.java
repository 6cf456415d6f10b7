/*
 * Makes a grizzly bear go to dropped food and eat it. The goal can start only when the bear is not
 * sitting, m_20160_ is false and m_5448_ is null; m_8036_ then picks the nearest item within 10
 * blocks tagged GRIZZLY_FOODSTUFFS. m_8037_ re-paths toward the item every few ticks and bites
 * once it is within reach. The goal stops when the item is gone or more than 12 blocks away (144
 * squared), and a cooldown then delays the next search.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityGrizzlyBear;
import com.github.alexthe666.alexsmobs.misc.AMTagRegistry;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.lanneza.coralinesystems.mixin.accessor.EntityGrizzlyBearAccessor;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

public class BearEatItemsGoal extends Goal {

    private final EntityGrizzlyBear bear;
    private ItemEntity targetItem;
    private int eatCooldown;
    private int biteDelay;
    private int pathRecalcTicks;

    public BearEatItemsGoal(EntityGrizzlyBear bear) {
        this.bear = bear;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (bear.isSitting() || bear.m_20160_() || bear.m_5448_() != null) return false;
        // The cooldown goes down by one per m_8036_ call, so searches are skipped for
        // m_186073_(40) calls after each stop.
        if (eatCooldown > 0) { eatCooldown--; return false; }

        List<ItemEntity> items = bear.m_9236_().m_6443_(
                ItemEntity.class,
                bear.m_20191_().m_82400_(10),
                item -> item.m_32055_().m_204117_(AMTagRegistry.GRIZZLY_FOODSTUFFS)
        );
        if (items.isEmpty()) return false;

        items.sort(Comparator.comparingDouble(bear::m_20280_));
        targetItem = items.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (bear.isSitting() || bear.m_20160_() || bear.m_5448_() != null) return false;
        return targetItem != null && targetItem.m_6084_() && bear.m_20280_(targetItem) < 144.0;
    }

    @Override
    public void m_8056_() {
        pathRecalcTicks = 0;
    }

    @Override
    public void m_8041_() {
        targetItem = null;
        bear.m_21573_().m_26573_();
        eatCooldown = m_186073_(40);
    }

    @Override
    public void m_8037_() {
        if (targetItem == null || !targetItem.m_6084_()) return;

        bear.m_21563_().m_24960_(targetItem, 10f, bear.m_8132_());

        if (biteDelay > 0) biteDelay--;

        // 4.0 is the squared reach, so bites happen within 2 blocks and are spaced by 10 m_8037_
        // calls through biteDelay.
        if (bear.m_20280_(targetItem) < 4.0) {
            if (biteDelay == 0) {
                eatItem();
            }
        } else {
            if (--pathRecalcTicks <= 0) {
                pathRecalcTicks = m_183277_(10);
                bear.m_21573_().m_5624_(targetItem, 1.0);
            }
        }
    }

    private void eatItem() {
        boolean isHoney = targetItem.m_32055_().m_204117_(AMTagRegistry.GRIZZLY_HONEY);

        EatItemsHelper.eatOne(bear, targetItem, SoundEvents.f_11912_);

        // Honey heals 10 and sets the honeyed state with a 700 timer through the accessor; any
        // other food heals 4.
        bear.m_5634_(isHoney ? 10f : 4f);

        if (isHoney) {
            bear.setHoneyed(true);
            ((EntityGrizzlyBearAccessor) bear).coraline$setHoneyedTime(700);
        }

        biteDelay = 10;
    }
}
