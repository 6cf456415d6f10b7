/*
 * Makes platypuses and caimans breed through a plain BreedGoal instead of their egg goals as they
 * join a level. coraline$useBabyBreeding reads one snapshot of the animal's goals, removes each
 * goal that coraline$isEggGoal accepts and adds a BreedGoal unless one is already there. A
 * platypus also has an egg it already carries cleared.
 */
package net.lanneza.coralinesystems.event.entity.alexs_mobs;

import com.github.alexthe666.alexsmobs.entity.EntityCaiman;
import com.github.alexthe666.alexsmobs.entity.EntityPlatypus;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Event handler that replaces the egg-laying breeding of Alex's Mobs platypuses and caimans
 * with vanilla baby breeding.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AlexsMobsBreedingHandler {

    /**
     * Fallback priority used when no removed egg goal is a BreedGoal subclass, e.g. a caiman whose
     * only egg goal is a LayEggGoal gets its BreedGoal at 2.
     */
    private static final int DEFAULT_BREED_PRIORITY = 2;

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof EntityPlatypus platypus) {
            coraline$useBabyBreeding(platypus);

            // Clear any egg the platypus is already carrying
            if (platypus.hasEgg()) {
                CompoundTag tag = new CompoundTag();
                // The tag is filled from the platypus, has its "HasEgg" key set to false, and is
                // then passed back to the platypus.
                platypus.m_7380_(tag);
                tag.m_128379_("HasEgg", false);
                platypus.m_7378_(tag);
            }
        } else if (event.getEntity() instanceof EntityCaiman caiman) {
            coraline$useBabyBreeding(caiman);
        }
    }

    private static void coraline$useBabyBreeding(Animal animal) {
        // Snapshot of all current goals
        List<WrappedGoal> goals = animal.f_21345_
                .m_148105_()
                .stream()
                .toList();

        // This is an exact class check, so an egg-laying BreedGoal subclass does not count; it
        // also stops a second BreedGoal being added if the same animal joins again.
        boolean hasVanillaBreedGoal = goals
                .stream()
                .anyMatch(wrapped -> wrapped.m_26015_()
                        .getClass() == BreedGoal.class);

        List<WrappedGoal> eggGoals = goals
                .stream()
                .filter(wrapped -> coraline$isEggGoal(wrapped.m_26015_()))
                .toList();

        // Reuses the priority of the first removed BreedGoal subclass, so the new goal takes that
        // slot; a LayEggGoal never supplies one.
        int priority = eggGoals
                .stream()
                .filter(wrapped -> wrapped.m_26015_() instanceof BreedGoal)
                .mapToInt(WrappedGoal::m_26012_)
                .findFirst()
                .orElse(DEFAULT_BREED_PRIORITY);

        // Removal walks the snapshot list, so the selector is not changed while its own goals are
        // being streamed.
        eggGoals.forEach(wrapped -> animal.f_21345_.m_25363_(wrapped.m_26015_()));

        if (!hasVanillaBreedGoal) {
            animal.f_21345_.m_25352_(priority, new BreedGoal(animal, 1.0D));
        }
    }

    /**
     * Matches any strict subclass of BreedGoal, or any class whose simple name is LayEggGoal
     * whatever its package.
     */
    private static boolean coraline$isEggGoal(Goal goal) {
        return (goal instanceof BreedGoal && goal.getClass() != BreedGoal.class) ||
                goal.getClass().getSimpleName().equals("LayEggGoal");
    }

}
