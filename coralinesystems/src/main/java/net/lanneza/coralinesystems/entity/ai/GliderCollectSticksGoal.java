/*
 * Drives a sugar glider to the nearest loose stick item and moves sticks from it into the count
 * that SugarGliderData keeps for the glider. m_8036_ scans for a target only after its cooldown
 * runs out, and m_8056_ resets the counters. m_8037_ walks toward the target and picks up once
 * within reach. m_8045_ drops the goal once the target dies, the stash fills, either level or
 * entity check flips, or 300 ticks pass. m_8041_ then clears the target and stops navigation.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * At night a glider seeks out nearby dropped sticks and keeps them in a
 * private stash of up to 16, used as ammo when throwing sticks at spiders.
 */
public class GliderCollectSticksGoal extends Goal {

    private static final double SEARCH_RADIUS = 10.0D;
    /**
     * Compared directly against m_20280_, so it uses the same units as that call; 2.25 is 1.5
     * squared.
     */
    private static final double PICKUP_REACH_SQ = 2.25D;
    private static final double WALK_SPEED = 1.1D;
    private static final int SCAN_COOLDOWN_TICKS = 40;
    /** Bail if the stick is never reachable (e.g. across a gap AI can't jump). */
    private static final int GIVE_UP_AFTER_TICKS = 300;

    private final EntitySugarGlider glider;

    private ItemEntity targetItem;
    private int scanCooldown;
    private int pathRecalcTicks;
    private int ticksRunning;

    public GliderCollectSticksGoal(EntitySugarGlider glider) {
        this.glider = glider;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    private boolean isStashFull() {
        return SugarGliderData.getSticks(glider) >= SugarGliderData.MAX_STICKS;
    }

    @Override
    public boolean m_8036_() {
        if (glider.m_9236_().m_46461_() || glider.m_21827_() || isStashFull()) {
            return false;
        }

        // Don't rescan every tick — find the closest loose stick occasionally.
        if (scanCooldown > 0) {
            // The cooldown only counts down on calls that pass the checks above, so it pauses
            // while any of them fails.
            scanCooldown--;
            return false;
        }
        // Reset before scanning, so a scan that finds nothing also waits out the full cooldown.
        scanCooldown = this.m_186073_(SCAN_COOLDOWN_TICKS);

        List<ItemEntity> items = glider.m_9236_().m_6443_(
                ItemEntity.class,
                glider.m_20191_().m_82400_(SEARCH_RADIUS),
                item -> item.m_6084_() && !item.m_32063_()
                        && item.m_32055_().m_150930_(Items.f_42398_)
        );
        if (items.isEmpty()) {
            return false;
        }

        items.sort(Comparator.comparingDouble(glider::m_20280_));
        this.targetItem = items.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        return targetItem != null
                && targetItem.m_6084_()
                && !glider.m_9236_().m_46461_()
                && !glider.m_21827_()
                && !isStashFull()
                && ticksRunning < GIVE_UP_AFTER_TICKS;
    }

    @Override
    public void m_8056_() {
        this.pathRecalcTicks = 0;
        this.ticksRunning = 0;
    }

    @Override
    public void m_8041_() {
        this.targetItem = null;
        glider.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        ticksRunning++;
        // A pickup that leaves items behind means taken equaled room, so the stash is now full and
        // m_8045_ will end the goal.
        if (glider.m_20280_(targetItem) < PICKUP_REACH_SQ) {
            pickUpSticks();
            return;
        }

        // m_8056_ zeroes this counter, so the first call pre-decrements it to -1 and paths at
        // once.
        if (--pathRecalcTicks <= 0) {
            pathRecalcTicks = m_183277_(10);
            glider.m_21573_().m_5624_(targetItem, WALK_SPEED);
        }
    }

    private void pickUpSticks() {
        int room = SugarGliderData.MAX_STICKS - SugarGliderData.getSticks(glider);
        // Works on a copy, so the entity's own stack changes only through m_32045_ or removal
        // below.
        ItemStack stack = targetItem.m_32055_().m_41777_();
        // Taken never exceeds room, so the count written below stays at or under MAX_STICKS; for
        // example room 4 and an m_41613_ of 10 gives taken 4, leaving 6 on the ground.
        int taken = Math.min(room, stack.m_41613_());

        stack.m_41774_(taken);
        SugarGliderData.setSticks(glider, SugarGliderData.getSticks(glider) + taken);
        glider.m_5496_(SoundEvents.f_12019_, 0.4F, 1.6F);

        if (stack.m_41619_()) {
            // Consume the entity and credit the pickup.
            glider.m_7938_(targetItem, taken);
            targetItem.m_146870_();
        } else {
            targetItem.m_32045_(stack);
        }
    }
}
