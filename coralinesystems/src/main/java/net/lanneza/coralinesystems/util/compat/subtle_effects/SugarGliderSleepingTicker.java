/*
 * A Subtle Effects sleeping ticker for sugar gliders that reads the sleeping state from
 * SugarGliderData.
 */
package net.lanneza.coralinesystems.util.compat.subtle_effects;

import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;

import einstein.subtle_effects.ticking.tickers.entity.sleeping.SleepingTicker;

import net.lanneza.coralinesystems.entity.ai.SugarGliderData;

public class SugarGliderSleepingTicker extends SleepingTicker<EntitySugarGlider> {

    public SugarGliderSleepingTicker(EntitySugarGlider glider) {
        super(glider);
    }

    /**
     * Answers with SugarGliderData's sleep state for the glider passed to the constructor, which
     * is held in the inherited entity field.
     */
    @Override
    protected boolean isSleeping() {
        return SugarGliderData.isSleeping(entity);
    }
}
