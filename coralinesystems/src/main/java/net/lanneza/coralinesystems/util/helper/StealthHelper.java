package net.lanneza.coralinesystems.util.helper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class StealthHelper {
    /**
     * An entity counts as hidden when it is invisible and, if it is a living
     * entity, has no armor coverage.
     */
    public static boolean coraline$isHidden(Entity entity) {
        // Any nonzero armor coverage exposes a living entity; non-living entities need only be
        // invisible.
        return entity.m_20145_() && (!(entity instanceof LivingEntity living) || living.m_21207_() == 0.F);
    }
}
