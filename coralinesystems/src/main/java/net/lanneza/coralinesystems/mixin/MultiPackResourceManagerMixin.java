/*
 * Rebuilds the per-namespace managers in f_203794_ right after a MultiPackResourceManager is
 * constructed, so that each pack is registered with the filter read from its
 * NewResourceFilterSection. The constructor hook first swaps every map value for a fresh
 * FallbackResourceManager under the same key. It then walks f_203795_ in list order and, for each
 * namespace, adds the pack with a predicate, without one, or as a filter-only entry. Because of
 * that order, each pack's filter is registered after the packs that come earlier in f_203795_.
 */
package net.lanneza.coralinesystems.mixin;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.FallbackResourceManager;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.lanneza.coralinesystems.util.NewResourceFilterSection;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Rebuilds every namespace's resource manager after construction, adding each pack with the
 * filter of its {@link NewResourceFilterSection}, so a pack's "filter" section hides resources of
 * the packs below it.
 */
@Mixin(MultiPackResourceManager.class)
public abstract class MultiPackResourceManagerMixin {

    @Final
    @Shadow
    private Map<String, FallbackResourceManager> f_203794_;

    @Final
    @Shadow
    private List<PackResources> f_203795_;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(PackType type, List<PackResources> packs, CallbackInfo ci) {
        // Replace every namespace manager with an empty one, then re-add the packs with their filters
        this.f_203794_.replaceAll((e, v) -> new FallbackResourceManager(type, e));

        // This is the deduplicated union of the m_5698_(type) sets of all packs, and only these
        // strings are visited below. A namespace that some filter names but no pack reports
        // therefore gets no entry at all.
        List<String> all_namespaces = this.f_203795_.stream()
                .flatMap(p -> p.m_5698_(type).stream()).distinct().toList();

        for (PackResources pack : this.f_203795_) {
            NewResourceFilterSection filters = this.coraline$getNewPackFilterSection(pack);
            Set<String> pack_namespaces = pack.m_5698_(type);

            // A null predicate means the pack has no filter section. It is only passed on in
            // branches where has_filters is true, and that requires filters to be non-null.
            var predicate = filters != null ? (Predicate<ResourceLocation>) filters::isFiltered : null;
            for (String ns : all_namespaces) {
                boolean has_ns_files = pack_namespaces.contains(ns);
                boolean has_filters = filters != null && filters.isNamespaceFiltered(ns);

                // A pack with neither files nor a filter for this namespace leaves that
                // namespace's manager untouched.
                if (!has_ns_files && !has_filters) continue;

                // This relies on f_203794_ already holding a key for every string in
                // all_namespaces, because replaceAll keeps the existing key set and adds no keys.
                FallbackResourceManager manager = this.f_203794_.get(ns);
                // With files and a filter, the pack is added with the predicate. With files only,
                // it is added plainly. With a filter only, just pack.m_5542_() and the predicate
                // are passed, so the filter still reaches a namespace where this pack has no
                // files.
                if (has_ns_files && has_filters) manager.m_215382_(pack, predicate);
                else if (has_ns_files) manager.m_215377_(pack);
                else manager.m_215399_(pack.m_5542_(), predicate);
            }
        }
    }

    @Unique
    @Nullable private NewResourceFilterSection coraline$getNewPackFilterSection(PackResources pack) {
        // A pack whose section read throws IOException is treated as having no filter, so one
        // unreadable section does not abort the rebuild.
        try {
            return pack.m_5550_(NewResourceFilterSection.TYPE);
        } catch (IOException ioexception) {
            return null;
        }
    }
}
