/*
 * Gives a tab's icon. CATEGORY tabs rotate through their own display items via a TabIconCycle kept
 * per tab object, and fall back to the tab's fixed icon when nothing is shown.
 */
package net.lanneza.coralinesystems.client.gui.creative_tabs;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.lanneza.coralinesystems.client.gui.TabIconCycle;

public final class CreativeTabIconCycler {

	/**
	 * Keyed by object identity and never cleared, so each tab instance keeps its own cycle.
	 */
	private static final Map<CreativeModeTab, TabIconCycle> CYCLES = new IdentityHashMap<>();

	public static ItemStack getIcon(CreativeModeTab tab) {
		if (tab.m_257962_() != CreativeModeTab.Type.CATEGORY) return tab.m_40787_();
		TabIconCycle cycle = CYCLES.computeIfAbsent(tab, key -> new TabIconCycle());
		// A new stack is picked only when the cycle reports it is due. Between picks the same
		// stack is returned.
		if (cycle.isDue()) cycle.showOneOf(tab.m_260957_());
		return cycle.shown().m_41619_() ? tab.m_40787_() : cycle.shown();
	}

	private CreativeTabIconCycler() {
	}
}
