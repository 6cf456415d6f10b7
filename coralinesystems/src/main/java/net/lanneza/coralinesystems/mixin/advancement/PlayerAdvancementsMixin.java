/*
 * Changes how an advancement's visibility is recomputed for a player: the whole tree under its
 * root is shown when the root's progress is done, and hidden otherwise. Only advancements with a
 * non-null m_138320_ are added to or removed from f_135965_. Only real changes are reported
 * through the two output sets.
 */
package net.lanneza.coralinesystems.mixin.advancement;

import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Makes a whole advancement tree visible once its root is done, and hides it otherwise. */
@Mixin(PlayerAdvancements.class)
public abstract class PlayerAdvancementsMixin {

    /**
     * The player's visible set, which both helpers edit directly.
     */
    @Shadow @Final private Set<Advancement> f_135965_;

    @Shadow public abstract AdvancementProgress m_135996_(Advancement advancement);

    /** Replaces vanilla's per-advancement visibility with a rule based on the tree's root. */
    @Inject(method = "updateTreeVisibility", at = @At("HEAD"), cancellable = true)
    private void coraline$showWholeTree(Advancement trackedAdvancement,
                                       Set<Advancement> visibleAdvancements,
                                       Set<ResourceLocation> invisibleAdvancements,
                                       CallbackInfo ci) {
        // The vanilla body is cancelled below, so this rule replaces it fully and walks the whole
        // tree from the root rather than just the tracked advancement.
        Advancement root = trackedAdvancement.m_264348_();
        if (m_135996_(root).m_8193_()) {
            coraline$markVisible(root, visibleAdvancements);
        } else {
            coraline$markInvisible(root, invisibleAdvancements);
        }
        ci.cancel();
    }

    @Unique
    private void coraline$markVisible(Advancement advancement, Set<Advancement> visibleAdvancements) {
        // Set.add returns false for an advancement that is already visible, so only newly shown
        // ones are reported. Recursion continues either way, and entries with a null m_138320_ are
        // passed through without being marked.
        if (advancement.m_138320_() != null && this.f_135965_.add(advancement)) {
            visibleAdvancements.add(advancement);
        }
        for (Advancement child : advancement.m_138322_()) {
            coraline$markVisible(child, visibleAdvancements);
        }
    }

    @Unique
    private void coraline$markInvisible(Advancement advancement, Set<ResourceLocation> invisibleAdvancements) {
        // Mirrors markVisible: only advancements removed during this call are reported, by their
        // m_138327_ id.
        if (advancement.m_138320_() != null && this.f_135965_.remove(advancement)) {
            invisibleAdvancements.add(advancement.m_138327_());
        }
        for (Advancement child : advancement.m_138322_()) {
            coraline$markInvisible(child, invisibleAdvancements);
        }
    }
}
