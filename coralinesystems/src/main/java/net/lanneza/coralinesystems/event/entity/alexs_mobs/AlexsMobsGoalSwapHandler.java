/*
 * Rewires the AI of seven Alex's Mobs animals as they join a level, removing some of their goals
 * and adding this mod's goals. onEntityJoinLevel sends each entity to at most one per-species
 * method through an else-if chain. Each method works on the two goal selectors f_21345_ and
 * f_21346_, finds goals to drop by their class's simple name, collects them into a list before
 * removing them, and then adds new goals at fixed priorities. Sugar gliders only gain goals and
 * lose none.
 */
package net.lanneza.coralinesystems.event.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntityCrow;
import com.github.alexthe666.alexsmobs.entity.EntityGorilla;
import com.github.alexthe666.alexsmobs.entity.EntityGrizzlyBear;
import com.github.alexthe666.alexsmobs.entity.EntityRaccoon;
import com.github.alexthe666.alexsmobs.entity.EntitySeal;
import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;
import com.github.alexthe666.alexsmobs.entity.EntityTasmanianDevil;

import java.util.List;

import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.entity.ai.BearEatItemsGoal;
import net.lanneza.coralinesystems.entity.ai.CrowEatItemsGoal;
import net.lanneza.coralinesystems.entity.ai.CrowSprintingFollowOwnerGoal;
import net.lanneza.coralinesystems.entity.ai.GliderCollectSticksGoal;
import net.lanneza.coralinesystems.entity.ai.GliderKiteSpiderGoal;
import net.lanneza.coralinesystems.entity.ai.GliderSleepGoal;
import net.lanneza.coralinesystems.entity.ai.GorillaEatItemsGoal;
import net.lanneza.coralinesystems.entity.ai.GrizzlyBearProtectCubGoal;
import net.lanneza.coralinesystems.entity.ai.RaccoonEatItemsGoal;
import net.lanneza.coralinesystems.entity.ai.RaccoonPebbleThrowGoal;
import net.lanneza.coralinesystems.entity.ai.RaccoonScatterChestGoal;
import net.lanneza.coralinesystems.entity.ai.SealEatItemsGoal;
import net.lanneza.coralinesystems.entity.ai.SprintingFollowOwnerGoal;
import net.lanneza.coralinesystems.entity.ai.TasmanianDevilEatItemsGoal;

/**
 * Registered on the Forge event bus, so the static handler is called for every entity that joins a
 * level.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AlexsMobsGoalSwapHandler {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Returns early for levels where the level's m_5776_ flag is set, so the goal edits below
        // happen only when it is clear.
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof EntityGrizzlyBear bear) {
            swapGrizzlyBearGoals(bear);
        } else if (event.getEntity() instanceof EntityRaccoon raccoon) {
            swapRaccoonGoals(raccoon);
        } else if (event.getEntity() instanceof EntityCrow crow) {
            swapCrowGoals(crow);
        } else if (event.getEntity() instanceof EntityTasmanianDevil devil) {
            swapTasmanianDevilGoals(devil);
        } else if (event.getEntity() instanceof EntityGorilla gorilla) {
            swapGorillaGoals(gorilla);
        } else if (event.getEntity() instanceof EntitySugarGlider glider) {
            addSugarGliderGoals(glider);
        } else if (event.getEntity() instanceof EntitySeal seal) {
            swapSealGoals(seal);
        }
    }

    /**
     * Takes hostile and item-seeking targeting away from the bear, together with its follow and
     * sit behaviour, and gives it cub protection and item eating.
     */
    private static void swapGrizzlyBearGoals(EntityGrizzlyBear bear) {
        // Remove player attack, item targeting and random targeting goals
        List<WrappedGoal> targetGoalsToRemove = bear.f_21346_
                .m_148105_()
                .stream()
                .filter(wrapped -> {
                    // Simple-name matching also catches unrelated classes that share the name, but
                    // it misses renamed subclasses.
                    String name = wrapped.m_26015_()
                            .getClass()
                            .getSimpleName();
                    return name.equals("AttackPlayerGoal") ||
                           name.equals("CreatureAITargetItems") ||
                           name.equals("NonTameRandomTargetGoal");
                })
                .toList();
        // Collecting into a list first means the selector is not modified while its goals are
        // still being streamed.
        targetGoalsToRemove.forEach(wrapped -> bear.f_21346_.m_25363_(wrapped.m_26015_()));

        // Remove follow owner and sit goals
        List<WrappedGoal> moveGoalsToRemove = bear.f_21345_
                .m_148105_()
                .stream()
                .filter(wrapped -> {
                    String name = wrapped.m_26015_()
                            .getClass()
                            .getSimpleName();
                    return name.equals("TameableAIFollowOwner") || name.equals("SitWhenOrderedToGoal");
                })
                .toList();
        moveGoalsToRemove.forEach(wrapped -> bear.f_21345_.m_25363_(wrapped.m_26015_()));

        // Add goals
        bear.f_21346_.m_25352_(3, new GrizzlyBearProtectCubGoal(bear));
        // Priority 5 is in the f_21345_ selector, while the cub goal above goes into the f_21346_
        // selector at 3.
        bear.f_21345_.m_25352_(5, new BearEatItemsGoal(bear));
    }

    /**
     * Replaces the raccoon's follow goal, removes its fighting, washing and chest-looting goals
     * and item targeting, then adds three new goals.
     */
    private static void swapRaccoonGoals(EntityRaccoon raccoon) {
        // Swap raccoon follow goal
        WrappedGoal followGoal = raccoon.f_21345_
                .m_148105_()
                .stream()
                .filter(wrapped -> wrapped.m_26015_()
                        .getClass()
                        .getSimpleName()
                        .equals("TameableAIFollowOwner"))
                .findFirst()
                .orElse(null);
        // Only the first follow goal found is swapped; if there is none, no sprinting follow goal
        // is added at all.
        if (followGoal != null) {
            raccoon.f_21345_.m_25363_(followGoal.m_26015_());
            // The new goal takes over the removed goal's priority, so its order against the other
            // goals stays the same.
            raccoon.f_21345_.m_25352_(followGoal.m_26012_(), new SprintingFollowOwnerGoal(raccoon));
        }

        // Remove attack goals and wash goal and chest loot goal
        List<WrappedGoal> goalsToRemove = raccoon.f_21345_
                .m_148105_()
                .stream()
                .filter(wrapped -> {
                    String name = wrapped.m_26015_()
                            .getClass()
                            .getSimpleName();
                    // LeapAtTargetGoal and MeleeAttackGoal are matched by name only, so any goal
                    // with either name is dropped.
                    return name.equals("LeapAtTargetGoal") ||
                           name.equals("MeleeAttackGoal") ||
                           name.equals("RaccoonAIWash") ||
                           name.equals("AnimalAILootChests");
                })
                .toList();
        goalsToRemove.forEach(wrapped -> raccoon.f_21345_.m_25363_(wrapped.m_26015_()));

        // Remove item targeting
        List<WrappedGoal> targetGoalsToRemove = raccoon.f_21346_
                .m_148105_()
                .stream()
                .filter(wrapped -> wrapped.m_26015_()
                        .getClass()
                        .getSimpleName()
                        .equals("CreatureAITargetItems"))
                .toList();
        targetGoalsToRemove.forEach(wrapped -> raccoon.f_21346_.m_25363_(wrapped.m_26015_()));

        // Add new goals
        raccoon.f_21345_.m_25352_(5, new RaccoonPebbleThrowGoal(raccoon));
        // Priorities 5, 6 and 7 order pebble throwing ahead of chest scattering and then item
        // eating within f_21345_.
        raccoon.f_21345_.m_25352_(6, new RaccoonScatterChestGoal(raccoon));
        raccoon.f_21345_.m_25352_(7, new RaccoonEatItemsGoal(raccoon));
    }

    /**
     * Swaps the crow's follow goal for a sprinting one at the same priority and adds item eating
     * at 6.
     */
    private static void swapCrowGoals(EntityCrow crow) {
        // Swap crow follow goal
        WrappedGoal followGoal = crow.f_21345_
                .m_148105_()
                .stream()
                .filter(wrapped -> wrapped.m_26015_()
                        .getClass()
                        .getSimpleName()
                        .equals("CrowAIFollowOwner"))
                .findFirst()
                .orElse(null);
        // When no CrowAIFollowOwner is present, the crow keeps whatever follow behaviour it has
        // and gets no sprinting follow goal.
        if (followGoal != null) {
            crow.f_21345_.m_25363_(followGoal.m_26015_());
            crow.f_21345_.m_25352_(followGoal.m_26012_(), new CrowSprintingFollowOwnerGoal(crow));
        }

        // Add crow goals
        crow.f_21345_.m_25352_(6, new CrowEatItemsGoal(crow));
    }

    /**
     * Removes the seal's item targeting and adds this mod's item-eating goal at priority 6.
     */
    private static void swapSealGoals(EntitySeal seal) {
        // Remove targeting goal
        List<WrappedGoal> targetGoalsToRemove = seal.f_21346_
                .m_148105_()
                .stream()
                .filter(wrapped -> wrapped.m_26015_()
                        .getClass()
                        .getSimpleName()
                        .equals("CreatureAITargetItems"))
                .toList();
        targetGoalsToRemove.forEach(wrapped -> seal.f_21346_.m_25363_(wrapped.m_26015_()));

        // Add new goal
        seal.f_21345_.m_25352_(6, new SealEatItemsGoal(seal));
    }

    /**
     * Removes both the NearestAttackableTargetGoal and item targeting, then adds item eating at
     * priority 2.
     */
    private static void swapTasmanianDevilGoals(EntityTasmanianDevil devil) {
        // Remove the hostile targeting goal & item goal
        List<WrappedGoal> targetGoalsToRemove = devil.f_21346_
                .m_148105_()
                .stream()
                .filter(wrapped -> {
                    String name = wrapped.m_26015_()
                            .getClass()
                            .getSimpleName();
                    // Every goal named NearestAttackableTargetGoal in f_21346_ is removed,
                    // whatever it was targeting.
                    return name.equals("NearestAttackableTargetGoal") || name.equals("CreatureAITargetItems");
                })
                .toList();
        targetGoalsToRemove.forEach(wrapped -> devil.f_21346_.m_25363_(wrapped.m_26015_()));

        // Add eat item goal
        devil.f_21345_.m_25352_(2, new TasmanianDevilEatItemsGoal(devil));
    }

    /**
     * Adds goals without removing any, so the glider's existing goals stay alongside them.
     */
    private static void addSugarGliderGoals(EntitySugarGlider glider) {
        // Add new goals
        glider.f_21345_.m_25352_(2, new GliderKiteSpiderGoal(glider));
        glider.f_21345_.m_25352_(4, new GliderCollectSticksGoal(glider));
        // Shares priority 4 with the stick-collecting goal added on the line above.
        glider.f_21345_.m_25352_(4, new GliderSleepGoal(glider));
    }

    /**
     * Removes item targeting and the sit goal from the gorilla and adds item eating at priority 5.
     */
    private static void swapGorillaGoals(EntityGorilla gorilla) {
        // Remove item targeting
        List<WrappedGoal> targetGoalsToRemove = gorilla.f_21346_
                .m_148105_()
                .stream()
                .filter(wrapped -> wrapped.m_26015_()
                        .getClass()
                        .getSimpleName()
                        .equals("CreatureAITargetItems"))
                .toList();
        // The target-selector removal has to finish before the f_21345_ scan below, because each
        // scan reads its own selector.
        targetGoalsToRemove.forEach(wrapped -> gorilla.f_21346_.m_25363_(wrapped.m_26015_()));

        // Remove sit command
        List<WrappedGoal> moveGoalsToRemove = gorilla.f_21345_
                .m_148105_()
                .stream()
                .filter(wrapped -> wrapped.m_26015_()
                        .getClass()
                        .getSimpleName()
                        .equals("SitWhenOrderedToGoal"))
                .toList();
        // Removes every goal named SitWhenOrderedToGoal.
        moveGoalsToRemove.forEach(wrapped -> gorilla.f_21345_.m_25363_(wrapped.m_26015_()));

        // Add new custom goals
        gorilla.f_21345_.m_25352_(5, new GorillaEatItemsGoal(gorilla));
    }
}
