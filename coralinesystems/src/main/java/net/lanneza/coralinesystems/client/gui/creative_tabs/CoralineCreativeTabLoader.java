/*
 * Client-side singleton that rebuilds creative tab overrides from resources under
 * coraline_systems:creative_tabs. disabled_tabs.json lists tab keys to disable. Every other JSON
 * file there describes one tab, with its filename as the tab's normalised key. Files with replace
 * true store an optional icon and an item template. An "existing" entry becomes an empty-stack
 * sentinel that buildFinalItemList later expands into the tab's own generator output, minus items
 * flagged hide_from_original. Each reload also swaps the search tab's generator and raises a flag
 * that callers read and then clear. Bad files are skipped silently.
 */
package net.lanneza.coralinesystems.client.gui.creative_tabs;

import com.google.gson.Gson;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;
import net.lanneza.coralinesystems.mixin.accessor.CreativeModeTabAccessor;

public final class CoralineCreativeTabLoader {

	public static final CoralineCreativeTabLoader INSTANCE = new CoralineCreativeTabLoader();

	private static final String SCAN_FOLDER = "creative_tabs";
	private static final String DISABLED_TABS_FILE = "disabled_tabs.json";
	private static final Gson GSON = new Gson();

	/**
	 * Values may contain ItemStack.f_41583_ sentinels that mark where the tab's own items go.
	 */
	private final Map<String, List<ItemStack>> replacementTemplates = new HashMap<>();
	private final Map<String, ItemStack> replacementIcons = new HashMap<>();
	/**
	 * Shared across all tabs, so a hide flag in any file removes that item from every tab's
	 * sentinel expansion.
	 */
	private final Set<Item> globallyHiddenItems = new HashSet<>();
	/**
	 * Holds raw translation keys, not normalised ones: isDisabled compares unmodified keys.
	 */
	private final Set<String> disabledTabKeys = new HashSet<>();
	private boolean wasReloaded = false;

	private CoralineCreativeTabLoader() {
	}

	/**
	 * Everything is cleared first, so a definition removed from the resource packs stops applying
	 * after the next reload.
	 */
	public void reload() {
		this.replacementTemplates.clear();
		this.replacementIcons.clear();
		this.globallyHiddenItems.clear();
		this.disabledTabKeys.clear();

		ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();

		ResourceLocation disabledLoc = new ResourceLocation("coraline_systems", SCAN_FOLDER + "/" + DISABLED_TABS_FILE);
		// A missing file adds nothing. A malformed one is swallowed and leaves the set empty.
		resourceManager.m_213713_(disabledLoc).ifPresent(res -> {
			try (InputStreamReader reader = new InputStreamReader(res.m_215507_())) {
				CoralineTabDefinition def = GSON.fromJson(reader, CoralineTabDefinition.class);
				this.disabledTabKeys.addAll(def.getDisabledTabs());
			} catch (Exception e) {
			}
		});

		// The suffix test drops any filename ending in disabled_tabs.json, not only the exact
		// file.
		Map<ResourceLocation, Resource> overrides = resourceManager.m_214159_(SCAN_FOLDER,
				path -> path.m_135827_().equals("coraline_systems")
						&& path.m_135815_().endsWith(".json")
						&& !path.m_135815_().endsWith(DISABLED_TABS_FILE));

		for (Map.Entry<ResourceLocation, Resource> entry : overrides.entrySet())
			this.processOverrideFile(entry.getKey(), entry.getValue());

		this.overrideSearchTabGenerator();
		this.wasReloaded = true;
	}

	/**
	 * Replaces the search tab's generator with one that gathers m_261235_() from every
	 * minecraft-namespace tab except CreativeModeTabs.f_256837_ and SEARCH-type tabs. If the
	 * registry returns null, nothing is replaced.
	 */
	private void overrideSearchTabGenerator() {
		CreativeModeTab searchTab = BuiltInRegistries.f_279662_
				.m_7745_(CreativeModeTabs.f_256750_.m_135782_());
		if (searchTab == null)
			return;

		((CreativeModeTabAccessor) searchTab).coraline$setDisplayItemsGenerator((params, output) -> {
			// ItemStackLinkedSet keeps insertion order and drops repeats, so a stack listed by
			// several tabs appears once.
			Set<ItemStack> stacks = ItemStackLinkedSet.m_261170_();
			BuiltInRegistries.f_279662_.m_203611_()
					.filter(h -> h.m_205785_().m_135782_().m_135827_().equals("minecraft"))
					.filter(h -> !h.m_205785_().equals(CreativeModeTabs.f_256837_))
					.map(Holder::m_203334_)
					.filter(tab -> tab.m_257962_() != CreativeModeTab.Type.SEARCH)
					.forEach(tab -> stacks.addAll(tab.m_261235_()));
			output.m_246601_(stacks);
		});
	}

	public boolean hasReplacement(CreativeModeTab tab) {
		return this.replacementTemplates.containsKey(normalisedKey(tab));
	}

	public boolean isDisabled(CreativeModeTab tab) {
		String key = rawTranslationKey(tab.m_40786_());
		return this.disabledTabKeys.contains(key);
	}

	@Nullable
	public ItemStack getReplacementIcon(CreativeModeTab tab) {
		return this.replacementIcons.get(normalisedKey(tab));
	}

	public boolean wasReloaded() {
		return this.wasReloaded;
	}

	public void clearReloadedFlag() {
		this.wasReloaded = false;
	}

	public Collection<ItemStack> buildFinalItemList(CreativeModeTab tab, CreativeModeTab.ItemDisplayParameters parameters) {
		// Example: template [diamond, sentinel, stick] gives the diamond, then the filtered
		// generator items, then the stick. The set collapses duplicates.
		List<ItemStack> template = this.replacementTemplates.getOrDefault(normalisedKey(tab), List.of());
		if (template.isEmpty()) return List.of();

		boolean hasSentinel = template.stream().anyMatch(ItemStack::m_41619_);
		// Without a sentinel the stored template list itself is returned.
		if (!hasSentinel) return template;

		Collection<ItemStack> vanillaBaseItems = runVanillaGeneratorOnly(tab, parameters);
		// Hiding matches by item, so every stack of that item is removed whatever its NBT.
		Collection<ItemStack> filtered = vanillaBaseItems.stream()
				.filter(s -> !this.globallyHiddenItems.contains(s.m_41720_()))
				.collect(Collectors.toCollection(ItemStackLinkedSet::m_261170_));

		Collection<ItemStack> result = ItemStackLinkedSet.m_261170_();
		for (ItemStack entry : template) {
			if (entry.m_41619_()) result.addAll(filtered);
			else result.add(entry);
		}
		return result;
	}

	/**
	 * Runs the tab's stored generator into a collector. It keeps non-empty stacks whose item
	 * passes m_245993_ against parameters.f_268709_() and ignores visibility. If the generator
	 * throws, the stacks gathered so far are returned.
	 */
	private static Collection<ItemStack> runVanillaGeneratorOnly(CreativeModeTab tab, CreativeModeTab.ItemDisplayParameters parameters) {
		Collection<ItemStack> collector = ItemStackLinkedSet.m_261170_();
		CreativeModeTab.DisplayItemsGenerator generator = ((CreativeModeTabAccessor) tab).coraline$getDisplayItemsGenerator();
		CreativeModeTab.Output output = (stack, visibility) -> {
			if (!stack.m_41619_() && stack.m_41720_().m_245993_(parameters.f_268709_()))
				collector.add(stack);
		};

		try {
			generator.m_257865_(parameters, output);
		} catch (Exception e) {
		}
		return collector;
	}

	private void processOverrideFile(ResourceLocation location, Resource resource) {
		String path = location.m_135815_();
		// Example: creative_tabs/itemGroup_Tools.json becomes "itemgroup_tools", which matches
		// normalisedKey for a tab keyed itemGroup.tools.
		String filename = path.substring(path.lastIndexOf('/') + 1);
		String normKey = filename.replace(".json", "").toLowerCase(Locale.ROOT);

		// If parsing fails partway, the template is dropped, but an icon or hidden items already
		// recorded stay.
		try (InputStreamReader reader = new InputStreamReader(resource.m_215507_())) {
			CoralineTabDefinition def = GSON.fromJson(reader, CoralineTabDefinition.class);
			// Files without replace true are ignored entirely, icon included.
			if (!def.isReplace()) return;

			if (def.getTabIcon() != null && !def.getTabIcon().isBlank()) {
				ItemStack icon = resolveItem(def.getTabIcon());
				if (!icon.m_41619_()) {
					applyNbt(icon, def.getTabIconNbt());
					this.replacementIcons.put(normKey, icon);
				}
			}

			List<ItemStack> template = new ArrayList<>();
			for (CoralineTabDefinition.TabItemEntry entry : def.getTabItems()) {
				// "existing" matches case-insensitively and may appear more than once. Repeated
				// expansions collapse in the result set.
				if ("existing".equalsIgnoreCase(entry.getItem())) {
					template.add(ItemStack.f_41583_);
					continue;
				}

				ItemStack stack = resolveItem(entry.getItem());
				// Ids that are malformed or unknown resolve to empty and are skipped.
				if (stack.m_41619_()) continue;
				applyNbt(stack, entry.getNbt());
				if (entry.isHideFromOriginal()) this.globallyHiddenItems.add(stack.m_41720_());
				template.add(stack);
			}
			// Another file with the same filename in a different subfolder overwrites this entry.
			// Map order decides which one wins.
			this.replacementTemplates.put(normKey, template);

		} catch (Exception e) {
		}
	}

	/**
	 * Blank or null input leaves the stack untouched, and a syntax error is ignored. A customName
	 * key in the parsed tag is also applied as a literal display name.
	 */
	private static void applyNbt(ItemStack stack, @Nullable String nbtString) {
		if (nbtString == null || nbtString.isBlank()) return;
		try {
			CompoundTag tag = TagParser.m_129359_(nbtString);
			stack.m_41751_(tag);
			if (tag.m_128441_("customName")) stack.m_41714_(Component.m_237113_(tag.m_128461_("customName")));
		} catch (CommandSyntaxException e) {
		}
	}

	/**
	 * Invalid id syntax throws inside new ResourceLocation, and unknown ids yield nothing. Both
	 * cases return the empty stack.
	 */
	private static ItemStack resolveItem(String id) {
		try {
			return BuiltInRegistries.f_257033_
					.m_6612_(new ResourceLocation(id))
					.map(Item::m_7968_)
					.orElse(ItemStack.f_41583_);
		} catch (Exception e) {
			return ItemStack.f_41583_;
		}
	}

	/**
	 * Example: "itemGroup.buildingBlocks" becomes "itemgroup_buildingblocks".
	 */
	public static String normalisedKey(CreativeModeTab tab) {
		return rawTranslationKey(tab.m_40786_()).replace(".", "_").toLowerCase(Locale.ROOT);
	}

	/**
	 * Translatable titles yield their key. Any other title falls back to its displayed text.
	 */
	private static String rawTranslationKey(Component component) {
		if (component.m_214077_() instanceof TranslatableContents tc) return tc.m_237508_();
		return component.getString();
	}
}
