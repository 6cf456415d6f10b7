/*
 * Replaces the offspring step of BreedGoal. The pair credits the breeding stat and trigger to
 * whichever parent's m_27592_ player is found first. Both parents get age 6000 and an m_27594_
 * call. The first parent drops eggItem, and an experience orb worth 1 to 7 is added when the game
 * rule allows it.
 */
package net.lanneza.coralinesystems.entity.ai;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;

public class BreedEggDropGoal extends BreedGoal {

    private final ItemStack eggItem;

    public BreedEggDropGoal(Animal animal, double speedModifier, ItemStack eggItem) {
        super(animal, speedModifier);
        this.eggItem = eggItem;
    }

    public BreedEggDropGoal(Animal animal, double speedModifier,
                            Class<? extends Animal> partnerClass, ItemStack eggItem) {
        super(animal, speedModifier, partnerClass);
        this.eggItem = eggItem;
    }


    @Override
    protected void m_8026_() {
        ServerPlayer serverplayer = this.f_25113_.m_27592_();
        // Falls back to the partner's player, so breeding is still credited when only the partner
        // has one.
        if (serverplayer == null && this.f_25115_.m_27592_() != null) {
            serverplayer = this.f_25115_.m_27592_();
        }

        if (serverplayer != null) {
            serverplayer.m_36220_(Stats.f_12937_);
            // The first animal also fills the last trigger argument, since no offspring entity
            // exists.
            CriteriaTriggers.f_10581_.m_147278_(
                    serverplayer, this.f_25113_, this.f_25115_, this.f_25113_
            );
        }

        this.f_25113_.m_146762_(6000);
        this.f_25115_.m_146762_(6000);
        this.f_25113_.m_27594_();
        this.f_25115_.m_27594_();

        // Drops a copy of the fixed egg item instead of spawning offspring.
        this.f_25113_.m_19983_(eggItem.m_41777_());

        // The orb value is nextInt(7)+1, which gives 1 to 7.
        if (this.f_25114_.m_46469_().m_46207_(GameRules.f_46135_)) {
            this.f_25114_.m_7967_(new ExperienceOrb(
                    this.f_25114_,
                    this.f_25113_.m_20185_(),
                    this.f_25113_.m_20186_(),
                    this.f_25113_.m_20189_(),
                    this.f_25113_.m_217043_().m_188503_(7) + 1
            ));
        }
    }
}
