// Stand-in for Minecraft 1.20.1: net.minecraft.server.PlayerAdvancements.
package net.minecraft.server;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps each player's advancement progress in memory and hooks each unfinished criterion to its
 * trigger. Unlike the game's class, this stub never loads or saves progress to a file, and it
 * sends changes to the client at once rather than when dirty entries are flushed.
 */
public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();
    private final Set<Advancement> f_135965_ = new HashSet<>(); // visible

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    // Starts the progress of every advancement the server loaded, so their criteria listen to their triggers.
    public void m_135981_(ServerAdvancementManager manager) { // reload
        for (Advancement advancement : manager.m_136028_()) m_135996_(advancement);
    }

    public AdvancementProgress m_135996_(Advancement advancement) { // getOrStartProgress
        AdvancementProgress existing = progress.get(advancement);
        if (existing != null) return existing;
        AdvancementProgress created = new AdvancementProgress();
        created.update(advancement.getCriteria(), advancement.getRequirements());
        progress.put(advancement, created);
        registerListeners(advancement, created);
        return created;
    }

    public boolean award(Advancement advancement, String criterion) {
        AdvancementProgress current = m_135996_(advancement);
        boolean wasDone = current.m_8193_();
        if (!current.grantProgress(criterion)) return false;
        unregisterListener(advancement, criterion);
        Set<Advancement> shown = new LinkedHashSet<>();
        // On completion this stub only updates visibility, whereas the game's award also grants
        // the advancement's rewards and may announce it in chat.
        if (!wasDone && current.m_8193_()) updateTreeVisibility(advancement, shown, new LinkedHashSet<>());
        // The player's client learns the advancements now shown and the progress made (nothing takes progress back, so
        // no advancement is hidden again).
        if (player.connection != null) player.connection.handleUpdateAdvancements(shown, Map.of(advancement, current));
        return true;
    }

    private void registerListeners(Advancement advancement, AdvancementProgress current) {
        for (Map.Entry<String, Criterion> e : advancement.getCriteria().entrySet()) {
            if (current.isCriterionDone(e.getKey())) continue;
            listen(advancement, e.getKey(), e.getValue().getTrigger(), true);
        }
    }

    private void unregisterListener(Advancement advancement, String criterion) {
        Criterion c = advancement.getCriteria().get(criterion);
        if (c != null) listen(advancement, criterion, c.getTrigger(), false);
    }

    @SuppressWarnings("unchecked")
    private <T extends CriterionTriggerInstance> void listen(Advancement advancement, String criterion, T instance, boolean add) {
        if (instance == null) return;
        CriterionTrigger<T> trigger = (CriterionTrigger<T>) CriteriaTriggers.getCriterion(instance.m_7294_());
        if (trigger == null) return;
        CriterionTrigger.Listener<T> listener = new CriterionTrigger.Listener<>(instance, advancement, criterion);
        if (add) trigger.addPlayerListener(this, listener);
        else trigger.removePlayerListener(this, listener);
    }

    private void updateTreeVisibility(Advancement advancement, Set<Advancement> visible, Set<ResourceLocation> invisible) {
        Advancement root = advancement.m_264348_();
        markVisibility(root, m_135996_(root).m_8193_(), visible, invisible);
    }

    private void markVisibility(Advancement advancement, boolean show, Set<Advancement> visible, Set<ResourceLocation> invisible) {
        boolean shown = show || m_135996_(advancement).m_8193_();
        if (advancement.m_138320_() != null) {
            if (shown && f_135965_.add(advancement)) visible.add(advancement);
            else if (!shown && f_135965_.remove(advancement)) invisible.add(advancement.m_138327_());
        }
        for (Advancement child : advancement.m_138322_()) markVisibility(child, shown, visible, invisible);
    }
}
