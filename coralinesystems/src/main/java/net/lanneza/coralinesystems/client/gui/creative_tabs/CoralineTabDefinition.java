/*
 * Gson-bound shape shared by per-tab override files and disabled_tabs.json, so each file fills
 * only the fields it uses. Absent lists read back as empty lists, while absent strings stay null.
 */
package net.lanneza.coralinesystems.client.gui.creative_tabs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoralineTabDefinition {

	/**
	 * A missing "replace" stays false, which makes the loader ignore the file.
	 */
	@SerializedName("replace")
	private boolean replace;

	@SerializedName("tab_icon")
	private String tabIcon;

	@SerializedName("tab_icon_nbt")
	private String tabIconNbt;

	@SerializedName("tab_items")
	private List<TabItemEntry> tabItems;

	@SerializedName("disabled_tabs")
	private List<String> disabledTabs;

	public boolean isReplace() {
		return this.replace;
	}

	public String getTabIcon() {
		return this.tabIcon;
	}

	public String getTabIconNbt() {
		return this.tabIconNbt;
	}

	public List<TabItemEntry> getTabItems() {
		return this.tabItems != null ? this.tabItems : List.of();
	}

	public List<String> getDisabledTabs() {
		return this.disabledTabs != null ? this.disabledTabs : List.of();
	}

	/**
	 * One template entry. item is a registry id or "existing", and nbt is SNBT text.
	 */
	public static class TabItemEntry {

		@SerializedName("item")
		private String item;

		@SerializedName("hide_from_original")
		private boolean hideFromOriginal;

		@SerializedName("nbt")
		private String nbt;

		public String getItem() {
			return this.item;
		}

		public boolean isHideFromOriginal() {
			return this.hideFromOriginal;
		}

		public String getNbt() {
			return this.nbt;
		}
	}
}
