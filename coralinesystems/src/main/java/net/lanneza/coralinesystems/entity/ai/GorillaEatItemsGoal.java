/*
 * Sends a gorilla to the nearest dropped item tagged GORILLA_FOODSTUFFS and has it bite the item
 * in timed steps, healing it and sometimes taming it. m_8036_ picks the target, and m_8037_ paths
 * to it and counts down the bite delay. eatItem applies each bite. m_8041_ clears the target and
 * pickup flag and sets the cooldown that the next scan checks. The pickup flag set through
 * GorillaPickupAccess lives on the gorilla itself, and m_8041_ always resets it to false.
 */
package net.lanneza.coralinesystems.entity.ai;

import com.github.alexthe666.alexsmobs.entity.EntityGorilla;
import com.github.alexthe666.alexsmobs.misc.AMTagRegistry;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.util.access.GorillaPickupAccess;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

/** Gorillas walk to and eat dropped food; tameable food thrown by a player may tame them. */
public class GorillaEatItemsGoal extends Goal {
    private static final double SEARCH_RADIUS      = 10.0D;
    private static final double EAT_REACH_SQ       = 4.0D;
    private static final double GIVE_UP_DISTANCE_SQ = 144.0D; // 12 blocks
    private static final float  BITE_HEAL_AMOUNT   = 4.0F; // 2 hearts
    /**
     * Compared with m_188501_() using less-than, once for each bite of tameable food.
     */
    private static final float TAME_CHANCE = 0.30f;

    private final EntityGorilla gorilla;
    private ItemEntity targetItem;
    private int eatCooldown;
    private int biteDelay;
    private int pathRecalcTicks;

    public GorillaEatItemsGoal(EntityGorilla gorilla) {
        this.gorilla = gorilla;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (this.gorilla.m_20159_() || this.gorilla.m_5448_() != null) return false;

        // eatCooldown is only set in m_8041_, so it spaces out runs; an empty scan sets none, and
        // the search repeats on the next call.
        if (eatCooldown > 0) { eatCooldown--; return false; }

        List<ItemEntity> found = this.gorilla.m_9236_().m_6443_(
                ItemEntity.class,
                this.gorilla.m_20191_().m_82400_(SEARCH_RADIUS),
                item -> item.m_32055_().m_204117_(AMTagRegistry.GORILLA_FOODSTUFFS)
        );
        if (found.isEmpty()) return false;

        found.sort(Comparator.comparingDouble(gorilla::m_20280_));
        this.targetItem = found.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Unlike the scan, these checks also require the item to be alive and closer than the 144
        // give-up value.
        return !this.gorilla.m_20159_()
                && this.gorilla.m_5448_() == null
                && this.targetItem != null
                && this.targetItem.m_6084_()
                && this.gorilla.m_20280_(this.targetItem) < GIVE_UP_DISTANCE_SQ;
    }

    @Override
    public void m_8056_() { this.pathRecalcTicks = 0; }

    @Override
    public void m_8041_() {
        this.targetItem = null;
        ((GorillaPickupAccess) this.gorilla).coraline$setPickingUp(false);
        this.gorilla.m_21573_().m_26573_();
        this.eatCooldown = m_186073_(40);
    }

    @Override
    public void m_8037_() {
        if (this.targetItem == null || !this.targetItem.m_6084_()) return;

        GorillaPickupAccess access = (GorillaPickupAccess) this.gorilla;
        this.gorilla.m_21563_().m_24960_(this.targetItem, 10.0F, this.gorilla.m_8132_());

        // Decremented before the reach check, so after the first-contact set to 5 the bite lands
        // on the fifth following tick in reach; after each bite, 10 ticks pass before the next.
        if (this.biteDelay > 0) this.biteDelay--;

        if (this.gorilla.m_20280_(this.targetItem) < EAT_REACH_SQ) {
            this.gorilla.m_21573_().m_26573_();
            this.gorilla.setStanding(false);

            if (!access.coraline$isPickingUp()) {
                access.coraline$setPickingUp(true);
                // Math.max keeps any longer delay left over from the last bite; leaving reach
                // clears the flag, so coming back costs at least 5 ticks again.
                this.biteDelay = Math.max(this.biteDelay, 5);
            }

            if (this.biteDelay == 0) eatItem();
        } else {
            access.coraline$setPickingUp(false);
            if (--this.pathRecalcTicks <= 0) {
                this.pathRecalcTicks = m_183277_(10);
                this.gorilla.m_21573_()
                        .m_5624_(this.targetItem, 1.0D);
            }
        }
    }

    private void eatItem() {
        // Both values are read before EatItemsHelper.eatOne runs, so they reflect the item as it
        // was before this bite.
        Entity thrower = this.targetItem.m_19749_();
        boolean isTameFood = EntityGorilla.isTameableFood(this.targetItem.m_32055_()) && !this.gorilla.m_21824_();

        EatItemsHelper.eatOne(this.gorilla, this.targetItem, SoundEvents.f_11912_);
        this.gorilla.m_5634_(BITE_HEAL_AMOUNT);
        this.biteDelay = 10;

        // Each bite of tameable food thrown by a player rolls separately, and the outcome is
        // signalled with entity event 7 on success or 6 on failure.
        if (isTameFood && thrower instanceof Player player) {
            if (this.gorilla.m_217043_().m_188501_() < TAME_CHANCE) {
                this.gorilla.m_21828_(player);
                if (player instanceof ServerPlayer serverPlayer) {
                    CriteriaTriggers.f_10590_.m_68829_(serverPlayer, this.gorilla);
                }
                this.gorilla.m_9236_().m_7605_(this.gorilla, (byte) 7);
            } else {
                this.gorilla.m_9236_().m_7605_(this.gorilla, (byte) 6);
            }
        }
    }
}
