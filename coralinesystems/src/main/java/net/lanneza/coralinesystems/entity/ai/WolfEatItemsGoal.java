/*
 * Makes a wolf go to dropped items tagged WOLF_MEAT_DROPPED within 10.0 and eat them, healing by
 * each stack's food value. Starting and continuing both need the health check, m_21827_ to be
 * false and no m_5448_ target. m_8037_ paths toward the item or bites it every ten ticks within
 * 2.25. m_8041_ drops the target, stops navigation and sets the cooldown that m_8036_ counts down.
 */
package net.lanneza.coralinesystems.entity.ai;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.CoralineTags;
import net.lanneza.coralinesystems.util.helper.EatItemsHelper;

public class WolfEatItemsGoal extends Goal {
    private final Wolf wolf;
    private ItemEntity targetItem;
    private int eatCooldown;
    private int biteDelay;
    private int pathRecalcTicks;

    public WolfEatItemsGoal(Wolf wolf) {
        this.wolf = wolf;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // This runs before the cooldown step, so eatCooldown does not tick down while the check
        // fails.
        if (!this.coraline$canEatAtCurrentHealth()) return false;
        if (this.wolf.m_21827_() || this.wolf.m_5448_() != null) return false;
        if (this.eatCooldown > 0) { --this.eatCooldown; return false; }

        List<ItemEntity> items = this.wolf.m_9236_().m_6443_(ItemEntity.class,
                this.wolf.m_20191_().m_82400_(10.0),
                item -> item.m_32055_().m_204117_(CoralineTags.WOLF_MEAT_DROPPED));
        if (items.isEmpty()) return false;

        items.sort(Comparator.comparingDouble(this.wolf::m_20280_));
        this.targetItem = items.get(0);
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!this.coraline$canEatAtCurrentHealth()) return false;
        if (this.wolf.m_21827_() || this.wolf.m_5448_() != null) return false;
        // The check is repeated here, so a tamed wolf that heals to full mid-meal stops; 144.0
        // equals 12 squared, against the 10.0 search box.
        return this.targetItem != null && this.targetItem.m_6084_() && this.wolf.m_20280_(this.targetItem) < 144.0;
    }

    // Tamed wolves only eat when they are below full health
    private boolean coraline$canEatAtCurrentHealth() {
        return !this.wolf.m_21824_() || this.wolf.m_21223_() < this.wolf.m_21233_();
    }

    @Override
    public void m_8056_() { this.pathRecalcTicks = 0; }

    @Override
    public void m_8041_() {
        this.targetItem = null;
        this.wolf.m_21573_().m_26573_();
        this.eatCooldown = m_186073_(40);
    }

    @Override
    public void m_8037_() {
        if (this.targetItem == null || !this.targetItem.m_6084_()) return;
        this.wolf.m_21563_().m_24960_(this.targetItem, 10.0f, this.wolf.m_8132_());

        if (this.biteDelay > 0) --this.biteDelay;

        if (this.wolf.m_20280_(this.targetItem) < 2.25) {
            if (this.biteDelay == 0) {
                FoodProperties food = this.targetItem.m_32055_().getFoodProperties(this.wolf);
                // Healing comes from the stack's own food value through m_38744_; with no food
                // properties a tagged item still heals 1.0.
                float healAmount = (food != null) ? food.m_38744_() : 1.0f;
                // Food properties are read before eatOne, so the heal uses the stack as it was
                // before this bite.
                EatItemsHelper.eatOne(this.wolf, this.targetItem, CoralineSounds.WOLF_EAT.get());
                this.wolf.m_5634_(healAmount);
                this.biteDelay = 10;
            }
        } else {
            if (--this.pathRecalcTicks <= 0) {
                this.pathRecalcTicks = this.m_183277_(10);
                // m_8056_ sets pathRecalcTicks to 0, so the first out-of-reach tick repaths at
                // once, then again whenever the m_183277_(10) count runs out.
                this.wolf.m_21573_().m_5624_(this.targetItem, 1.2);
            }
        }
    }
}
