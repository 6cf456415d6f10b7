package net.lanneza.coralinesystems.client.gui;

import com.google.common.collect.Iterables;

import java.util.Collection;

import net.minecraft.Util;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

/**
 * Shuffles which variant a multi-variant Coraline tab icon shows at a random 1.2–3.5 s cadence, and
 * is due once that interval elapses.
 */
public final class TabIconCycle {
    private static final int MIN_SWAP_DELAY_MS = 1200, MAX_SWAP_DELAY_MS = 3500;
    private static final RandomSource RANDOM = RandomSource.m_216327_();

    private ItemStack shown = ItemStack.f_41583_;
    /**
     * Starts at 0, so isDue is true before the first shuffle.
     */
    private long nextSwapMillis;

    /** Whether the swap interval has elapsed since the last {@link #showOneOf} (true before the first shuffle). */
    public boolean isDue() { return Util.m_137550_() >= nextSwapMillis; }

    public ItemStack shown() { return shown; }

    /**
     * Arms the next interval and selects the next variant: a random pick, moved on by one when it is
     * the same item as the one already shown and there is more than one variant.
     */
    public void showOneOf(Collection<ItemStack> variants) {
        // The interval is armed even when there are no variants, so an empty collection is retried
        // only after the delay.
        nextSwapMillis = Util.m_137550_() + RANDOM.m_216332_(MIN_SWAP_DELAY_MS, MAX_SWAP_DELAY_MS);
        if (variants.isEmpty()) {
            shown = ItemStack.f_41583_;
            return;
        }
        int next = RANDOM.m_188503_(variants.size());
        ItemStack candidate = Iterables.get(variants, next);
        // Steps on only once, wrapping by modulo (size 3, pick 2 → 0), so equal duplicates in the
        // collection can still repeat the shown item.
        if (variants.size() > 1 && ItemStack.m_41656_(candidate, shown))
            candidate = Iterables.get(variants, (next + 1) % variants.size());
        shown = candidate;
    }
}
