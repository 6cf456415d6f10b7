/*
 * Creates one advancement trigger instance per criterion id and hands them all to the vanilla
 * trigger registry in init. Game code fires a criterion by calling into the field here. The
 * instance that is fired therefore has to be the same one init registered.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.advancements.CriteriaTriggers;
import net.lanneza.coralinesystems.CoralineSystems;
import net.lanneza.coralinesystems.util.helper.AdvancementTriggerHelper;
import net.lanneza.coralinesystems.util.triggers.MinecartDistanceTrigger;
import net.lanneza.coralinesystems.util.triggers.PancakeToppingTrigger;
import net.lanneza.coralinesystems.util.triggers.StatThresholdTrigger;

/**
 * Advancement triggers. An advancement names one as "coraline_systems:(id)" in its criteria.
 */
public class CoralineTriggers {

    // Plain triggers: the player alone decides whether a criterion passes
    public static final AdvancementTriggerHelper CENTRIFUGE_ORB_INSERT = simple("centrifuge_orb_insert");
    public static final AdvancementTriggerHelper CORRUPT_PORTAL = simple("corrupt_portal");
    public static final AdvancementTriggerHelper FISH_REELED_OUT = simple("fish_reeled_out");
    public static final AdvancementTriggerHelper FULL_PANCAKE_STACK = simple("full_pancake_stack");
    public static final AdvancementTriggerHelper HELPER_DANCING = simple("helper_dancing");
    public static final AdvancementTriggerHelper HONEY_HARVEST_INVISIBLE = simple("honey_harvest_invisible");
    public static final AdvancementTriggerHelper MINESHAFT_DISCOVERED = simple("mineshaft_discovered");
    public static final AdvancementTriggerHelper REACTOR_ORB_INSERT = simple("reactor_orb_insert");
    public static final AdvancementTriggerHelper TIMEDUST_FUEL = simple("timedust_fuel");
    public static final AdvancementTriggerHelper TUNE_NOTE_BLOCK = simple("tune_note_block");

    // Triggers with conditions of their own, each carrying its id
    public static final PancakeToppingTrigger PANCAKE_TOPPING = new PancakeToppingTrigger();
    public static final MinecartDistanceTrigger MINECART_DISTANCE = new MinecartDistanceTrigger();
    public static final StatThresholdTrigger STAT_THRESHOLD = new StatThresholdTrigger();

    /**
     * Turns the name into a full id through CoralineSystems.of. The instance is built at class
     * load, well before init registers it.
     */
    private static AdvancementTriggerHelper simple(String name) {
        return new AdvancementTriggerHelper(CoralineSystems.of(name));
    }

    /**
     * Called once from common setup. Advancements naming a trigger that is not registered fail to
     * load.
     */
    public static void init() {
        // Vanilla keeps triggers in a map keyed by id and throws on a repeated id. Each of these
        // may therefore be registered only once, and no two triggers here may share a name.
        CriteriaTriggers.m_10595_(CENTRIFUGE_ORB_INSERT);
        CriteriaTriggers.m_10595_(CORRUPT_PORTAL);
        CriteriaTriggers.m_10595_(FISH_REELED_OUT);
        CriteriaTriggers.m_10595_(FULL_PANCAKE_STACK);
        CriteriaTriggers.m_10595_(HELPER_DANCING);
        CriteriaTriggers.m_10595_(HONEY_HARVEST_INVISIBLE);
        CriteriaTriggers.m_10595_(MINESHAFT_DISCOVERED);
        CriteriaTriggers.m_10595_(REACTOR_ORB_INSERT);
        CriteriaTriggers.m_10595_(TIMEDUST_FUEL);
        CriteriaTriggers.m_10595_(TUNE_NOTE_BLOCK);
        // The three conditional triggers register the same way. Their ids come from their own
        // classes, so a clash with a name above shows up only here, when init runs.
        CriteriaTriggers.m_10595_(PANCAKE_TOPPING);
        CriteriaTriggers.m_10595_(MINECART_DISTANCE);
        CriteriaTriggers.m_10595_(STAT_THRESHOLD);
    }
}
