/*
 * Hooks sugar gliders into Subtle Effects' entity tickers: the predicate selects EntitySugarGlider
 * instances and the constructor reference builds a SugarGliderSleepingTicker for each. It is
 * called from client setup only when that mod is present.
 */
package net.lanneza.coralinesystems.util.compat.subtle_effects;

import com.github.alexthe666.alexsmobs.entity.EntitySugarGlider;

import einstein.subtle_effects.ticking.tickers.entity.EntityTickerManager;

public final class SubtleEffectsCompat {

    public static final String MOD_ID = "subtle_effects";

    private SubtleEffectsCompat() {}

    public static void registerTickers() {
        EntityTickerManager.register(
                entity -> entity instanceof EntitySugarGlider,
                SugarGliderSleepingTicker::new);
    }
}
