/*
 * Builds a scrollable list of a player's custom stats that have non-zero values, leaving out those
 * CoralineStatBlacklist rejects. The constructor filters and sorts the stats and buckets them by
 * StatCategory. For each category it then appends a heading row, one row per stat and a closing
 * row. Each Entry renders as a heading when it has no value, and otherwise as an indented label
 * with its value; its narration follows the same split. The owning screen supplies the list's size
 * and its background.
 */
package net.lanneza.coralinesystems.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.stats.StatsCounter;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.util.CoralineStatBlacklist;

/**
 * General statistics list showing the non-zero, non-blacklisted values of a
 * stat counter. Rows are grouped into logical categories identified by
 * translated headings to make profiles easier to read.
 */
@OnlyIn(Dist.CLIENT)
public class CoralineGeneralStatsList extends ObjectSelectionList<CoralineGeneralStatsList.Entry> {

    private static final int TEXT_LINE_HEIGHT = 9;
    private static final int LIST_TOP = 32;
    private static final int STAT_INDENT = 10;
    private static final int VALUE_RIGHT_EDGE = 213;
    private static final int TEXT_TOP_OFFSET = 1;
    private static final int COLOR_BRIGHT = 0xFFFFFF;
    private static final int COLOR_DIMMED = 0x909090;

    private final Screen screen;

    /**
     * Builds the category-grouped list from a stat counter's non-zero values.
     */
    public CoralineGeneralStatsList(Minecraft minecraft, Screen screen, StatsCounter stats) {
        // The list spans the screen's full width and ends CoralineScreenLayout.LIST_BOTTOM_OFFSET
        // pixels above the bottom. Every row is TEXT_LINE_HEIGHT (9) pixels tall, so headings,
        // stats and closing rows each take one text line.
        super(minecraft, screen.f_96543_, screen.f_96544_, LIST_TOP, screen.f_96544_ - CoralineScreenLayout.LIST_BOTTOM_OFFSET, TEXT_LINE_HEIGHT);
        this.screen = screen;

        List<Stat<ResourceLocation>> unlockedStats = new ArrayList<>();
        for (Stat<ResourceLocation> stat : Stats.f_12988_) {
            // A stat is kept only when its counter value is above zero and it is not blacklisted.
            // Unrecorded stats are therefore skipped, and a category with no kept stats never gets
            // a heading.
            if (stats.m_13015_(stat) > 0 && !CoralineStatBlacklist.isBlacklisted(stat)) {
                unlockedStats.add(stat);
            }
        }
        // Registry order keeps rows in a stable order within each category.
        unlockedStats.sort(Comparator.comparingInt(stat ->
                BuiltInRegistries.f_256771_.m_7447_(stat.m_12867_())));

        // EnumMap iterates in declaration order: categories are presented in
        // the enum's order regardless of which stats the world has recorded.
        Map<StatCategory, List<Stat<ResourceLocation>>> grouped = new EnumMap<>(StatCategory.class);
        for (Stat<ResourceLocation> stat : unlockedStats) {
            // computeIfAbsent creates a category's list on its first stat, so the registry order
            // from the sort carries into each list.
            grouped.computeIfAbsent(StatCategory.of(stat.m_12867_()), category -> new ArrayList<>()).add(stat);
        }

        for (Map.Entry<StatCategory, List<Stat<ResourceLocation>>> group : grouped.entrySet()) {
            // A null value is what marks an entry as a heading when it renders.
            this.m_7085_(new Entry(group.getKey().displayName(), null));
            for (Stat<ResourceLocation> stat : group.getValue()) {
                Component name = Component.m_237115_("stat." + stat.m_12867_().toString().replace(':', '.'));
                // The translation key comes from the stat id with the colon swapped for a dot,
                // e.g. minecraft:jump gives stat.minecraft.jump.
                this.m_7085_(new Entry(name, stat.m_12860_(stats.m_13015_(stat))));
            }
            // Every group, the last one included, ends with one more null-valued row.
            this.m_7085_(new Entry(CommonComponents.f_237098_, null));
        }
    }

    /**
     * Background drawing is delegated to the owning screen.
     */
    protected void m_7733_(GuiGraphics guiGraphics) {
        this.screen.m_280273_(guiGraphics);
    }

    /**
     * Non-static, so rendering can read the enclosing list's fields.
     */
    @OnlyIn(Dist.CLIENT)
    public class Entry extends ObjectSelectionList.Entry<CoralineGeneralStatsList.Entry> {

        private final Component label;
        @Nullable
        private final String value;

        Entry(Component label, @Nullable String value) {
            this.label = label;
            this.value = value;
        }

        public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                            int mouseX, int mouseY, boolean hovered, float partialTick) {
            Font font = CoralineGeneralStatsList.this.f_93386_.f_91062_;
            // Null value: the label is drawn bright at left + 2. Otherwise the label is indented
            // by STAT_INDENT and dimmed, and the value's x is left + 2 + 213 minus
            // font.m_92895_(value). For example, left 40 and a result of 30 give x = 225.
            if (this.value == null) {
                guiGraphics.m_280430_(font, this.label, left + 2, top + TEXT_TOP_OFFSET, COLOR_BRIGHT);
            } else {
                guiGraphics.m_280430_(font, this.label, left + 2 + STAT_INDENT, top + TEXT_TOP_OFFSET, COLOR_DIMMED);
                guiGraphics.m_280488_(font, this.value, left + 2 + VALUE_RIGHT_EDGE - font.m_92895_(this.value),
                        top + TEXT_TOP_OFFSET, COLOR_BRIGHT);
            }
        }

        public Component m_142172_() {
            // Headings and closing rows narrate their label alone; stat rows join label,
            // CommonComponents.f_263701_ and the value. Either result is then wrapped in the
            // narrator.select translation.
            Component spoken = this.value == null ? this.label
                    : Component.m_237119_().m_7220_(this.label).m_7220_(CommonComponents.f_263701_).m_130946_(this.value);
            return Component.m_237110_("narrator.select", spoken);
        }
    }

    /**
     * Logical grouping of statistics, each rendered under its own heading.
     * Declaration order is the display order.
     */
    private enum StatCategory {
        GENERAL, MOVEMENT, COMBAT, CONTAINERS, WORKSTATIONS, MISC;

        Component displayName() {
            // Lower-casing with Locale.ROOT gives the same key under any default locale, e.g.
            // WORKSTATIONS becomes coraline_systems.stat_category.workstations.
            return Component.m_237115_("coraline_systems.stat_category." + name().toLowerCase(Locale.ROOT));
        }

        /**
         * Classifies a stat by id: first by suffix or prefix, then by exact
         * path, with everything unrecognized collecting under miscellaneous.
         */
        static StatCategory of(ResourceLocation statId) {
            // Only the path is tested, so the namespace plays no part. The first matching test
            // wins, e.g. damage_dealt matches the damage_ prefix and becomes COMBAT before the
            // switch is reached.
            String path = statId.m_135815_();
            if (path.endsWith("_one_cm")) {
                return MOVEMENT;
            }
            if (path.startsWith("damage_")) {
                return COMBAT;
            }
            if (path.startsWith("interact_with_")) {
                return WORKSTATIONS;
            }
            if (path.startsWith("inspect_")) {
                return CONTAINERS;
            }

            // Paths that no prefix or suffix test caught are matched exactly here; any other path
            // falls to MISC.
            return switch (path) {
                case "leave_game", "play_time", "total_world_time", "time_since_death" -> GENERAL;
                case "jump", "sneak_time" -> MOVEMENT;
                case "deaths", "mob_kills", "player_kills", "target_hit" -> COMBAT;
                case "open_chest", "open_enderchest", "trigger_trapped_chest" -> CONTAINERS;
                default -> MISC;
            };
        }
    }
}
