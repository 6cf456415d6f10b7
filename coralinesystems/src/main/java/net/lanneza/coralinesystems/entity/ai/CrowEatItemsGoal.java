/*
 * Makes a crow find and eat dropped food. The goal starts only when the crow is not a baby, has no
 * rider, is not riding, is not sitting, has no m_5448_ target and is not a tamed crow on
 * COMMAND_COLLECT. It then picks the nearest food item within 12 blocks. Once the item is within
 * 1.5 blocks the crow bites, heals 4 and pecks, with 10 calls between bites. Nearer than 8 blocks
 * and not flying, it walks to the item; otherwise it flies there. The goal ends when the item is
 * gone or more than 16 blocks away, followed by a cooldown.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityCrow;
import com.github.alexthe666.alexsmobs.misc.AMTagRegistry;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

public class CrowEatItemsGoal extends Goal {

    private static final float BITE_HEAL_AMOUNT = 4f;
    private static final double SEARCH_RADIUS = 12.0;
    /**
     * These are squared distances: eat within 1.5 blocks, walk within 8 (64), give up beyond 16
     * (256).
     */
    private static final double EAT_REACH_SQ = 1.5 * 1.5;
    private static final double GIVE_UP_DISTANCE_SQ = 256.0;
    private static final double WALK_DISTANCE_SQ = 64.0;
    private static final int COMMAND_COLLECT = 3;

    private final EntityCrow crow;
    private ItemEntity targetItem;
    private int eatCooldown;
    private int biteDelay;
    private int pathRecalcTicks;

    public CrowEatItemsGoal(EntityCrow crow) {
        this.crow = crow;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (crow.m_6162_() || crow.m_20160_() || crow.m_20159_() || crow.isSitting()) return false;

        // A tamed crow on COMMAND_COLLECT neither starts nor keeps this goal.
        if (crow.m_21824_() && crow.getCommand() == COMMAND_COLLECT) return false;

        if (crow.m_5448_() != null) return false;
        // The cooldown set in m_8041_ is spent one unit per m_8036_ call.
        if (eatCooldown > 0) { eatCooldown--; return false; }

        List<ItemEntity> items = crow.m_9236_().m_6443_(
                ItemEntity.class,
                crow.m_20191_().m_82400_(SEARCH_RADIUS),
                item -> isCrowFood(item.m_32055_())
        );
        items.sort(Comparator.comparingDouble(crow::m_20280_));
        if (items.isEmpty()) return false;

        targetItem = items.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (crow.m_20160_() || crow.m_20159_() || crow.isSitting()) return false;

        if (crow.m_21824_() && crow.getCommand() == COMMAND_COLLECT) return false;

        return targetItem != null
                && targetItem.m_6084_()
                && crow.m_20280_(targetItem) < GIVE_UP_DISTANCE_SQ;
    }

    @Override
    public void m_8056_() {
        pathRecalcTicks = 0;
    }

    @Override
    public void m_8041_() {
        targetItem = null;
        crow.m_21573_().m_26573_();
        eatCooldown = m_186073_(40);
    }

    @Override
    public void m_8037_() {
        if (targetItem == null || !targetItem.m_6084_()) return;

        crow.m_21563_().m_24960_(targetItem, 10f, crow.m_8132_());

        if (biteDelay > 0) biteDelay--;

        if (crow.m_20280_(targetItem) < EAT_REACH_SQ) {
            if (biteDelay == 0) {
                EatItemsHelper.eatOne(crow, targetItem, SoundEvents.f_11912_);
                crow.m_5634_(BITE_HEAL_AMOUNT);
                crow.peck();
                biteDelay = 10;
            }
        } else if (crow.m_20280_(targetItem) <= WALK_DISTANCE_SQ && !crow.isFlying()) {
            if (--pathRecalcTicks <= 0) {
                pathRecalcTicks = m_183277_(10);
                crow.m_21573_().m_5624_(targetItem, 1.0);
            }
        } else {
            double dx = crow.m_20185_() - targetItem.m_20185_();
            double dz = crow.m_20189_() - targetItem.m_20189_();
            float horizontalDistance = Mth.m_14116_((float) (dx * dx + dz * dz));
            // Example: dx 3 and dz 4 give 5, which is not under 5, so the crow aims 1.8 above the
            // item; at 4 blocks it aims at the item's own Y and comes down onto it.
            double hoverHeight = horizontalDistance < 5.0F ? 0.0 : 1.8;
            crow.setFlying(true);
            crow.m_21566_().m_6849_(
                    targetItem.m_20185_(),
                    targetItem.m_20186_() + hoverHeight,
                    targetItem.m_20189_(),
                    1.0
            );
        }
    }

    private static boolean isCrowFood(ItemStack stack) {
        // An item counts as food if its m_41472_ check passes or if it carries the CROW_FOODSTUFFS
        // tag.
        return stack.m_41720_().m_41472_() || stack.m_204117_(AMTagRegistry.CROW_FOODSTUFFS);
    }
}
