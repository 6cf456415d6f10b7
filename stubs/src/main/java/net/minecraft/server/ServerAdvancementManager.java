// Stand-in for Minecraft 1.20.1: net.minecraft.server.ServerAdvancementManager.
package net.minecraft.server;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parses advancement JSON from the resource manager into a flat id map, building parents on
 * demand. Unlike the game's loader, which is a reload listener applied when data packs load, this
 * stub reads only when load is called.
 */
public class ServerAdvancementManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerAdvancementManager.class);
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    // Reads data/<namespace>/advancements/<path>.json as <namespace>:<path>; a parent is built before its children, and an
    // advancement that does not parse (or whose parent does not) is left out with an error, as the game does.
    public void load(ResourceManager resources) {
        Map<ResourceLocation, JsonElement> files = resources.listJson("advancements");
        for (ResourceLocation id : files.keySet()) build(id, files, new HashSet<>());
    }

    private Advancement build(ResourceLocation id, Map<ResourceLocation, JsonElement> files, Set<ResourceLocation> visiting) {
        Advancement built = advancements.get(id);
        if (built != null) return built;
        JsonElement element = files.get(id);
        if (element == null || !visiting.add(id)) return null;
        try {
            JsonObject json = element.getAsJsonObject();
            Advancement parent = null;
            if (json.has("parent")) {
                ResourceLocation parentId = new ResourceLocation(json.get("parent").getAsString());
                parent = build(parentId, files, visiting);
                if (parent == null) throw new JsonSyntaxException("Unknown parent " + parentId);
            }
            DisplayInfo display = json.has("display") ? display(json.getAsJsonObject("display")) : null;
            Map<String, Criterion> criteria = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
                criteria.put(e.getKey(), criterion(e.getValue().getAsJsonObject(), id));
            }
            if (criteria.isEmpty()) throw new JsonSyntaxException("Advancement criteria cannot be empty");
            // This stub never reads "rewards" and does not reject a criterion that no requirement
            // group names, whereas the game's builder does both.
            Advancement advancement = new Advancement(id, parent, display, criteria, requirements(json, criteria.keySet()));
            advancements.put(id, advancement);
            return advancement;
        } catch (RuntimeException e) {
            LOGGER.error("Parsing error loading custom advancement {}: {}", id, e.getMessage());
            return null;
        }
    }

    private static Criterion criterion(JsonObject json, ResourceLocation advancement) {
        ResourceLocation triggerId = new ResourceLocation(json.get("trigger").getAsString());
        CriterionTrigger<?> trigger = CriteriaTriggers.getCriterion(triggerId);
        if (trigger == null) throw new JsonSyntaxException("Invalid criterion trigger: " + triggerId);
        JsonObject conditions = json.has("conditions") ? json.getAsJsonObject("conditions") : new JsonObject();
        return new Criterion(trigger.createInstance(conditions, new DeserializationContext(advancement)));
    }

    // Without "requirements" every criterion is required (each one its own group).
    private static String[][] requirements(JsonObject json, Collection<String> names) {
        if (!json.has("requirements")) return names.stream().map(name -> new String[] {name}).toArray(String[][]::new);
        JsonArray groups = json.getAsJsonArray("requirements");
        String[][] out = new String[groups.size()][];
        for (int i = 0; i < out.length; i++) {
            JsonArray group = groups.get(i).getAsJsonArray();
            out[i] = new String[group.size()];
            for (int j = 0; j < out[i].length; j++) {
                out[i][j] = group.get(j).getAsString();
                if (!names.contains(out[i][j])) throw new JsonSyntaxException("Unknown required criterion '" + out[i][j] + "'");
            }
        }
        return out;
    }

    private static DisplayInfo display(JsonObject json) {
        ResourceLocation itemId = new ResourceLocation(json.getAsJsonObject("icon").get("item").getAsString());
        Item item = BuiltInRegistries.f_257033_.m_7745_(itemId);
        if (item == null) throw new JsonSyntaxException("Unknown item '" + itemId + "'");
        Component title = Component.Serializer.m_130701_(json.get("title").toString());
        Component description = Component.Serializer.m_130701_(json.get("description").toString());
        ResourceLocation background = json.has("background") ? new ResourceLocation(json.get("background").getAsString()) : null;
        FrameType frame = FrameType.TASK;
        if (json.has("frame")) {
            String name = json.get("frame").getAsString();
            // The frame name matches case-insensitively here, whereas the game accepts only its
            // exact lowercase names.
            frame = java.util.Arrays.stream(FrameType.values()).filter(f -> f.name().equalsIgnoreCase(name)).findFirst()
                    .orElseThrow(() -> new JsonSyntaxException("Unknown frame type '" + name + "'"));
        }
        return new DisplayInfo(new ItemStack(item), title, description, background, frame, flag(json, "show_toast", true),
                flag(json, "announce_to_chat", true), flag(json, "hidden", false));
    }

    private static boolean flag(JsonObject json, String name, boolean fallback) {
        return json.has(name) ? json.get(name).getAsBoolean() : fallback;
    }

    public Advancement m_136041_(ResourceLocation id) { // getAdvancement
        return advancements.get(id);
    }

    public Collection<Advancement> m_136028_() { // getAllAdvancements
        return Collections.unmodifiableCollection(advancements.values());
    }
}
