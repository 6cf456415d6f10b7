package net.lanneza.coralinesystems.client.entity.variant;

import net.minecraft.resources.ResourceLocation;

/**
 * Immutable descriptor for a single mob variant.
 *
 * <p>This is what {@link CoralineVariants#getVariants} returns; it is used for
 * weighted and nametag-based selection.
 *
 * @param id               variant identifier
 * @param weight           relative weight for random sampling (0 is never picked)
 * @param nametagOverride  nametag (matched case-insensitively) that selects this variant, or {@code null}
 */
public record CoralineMobVariant(ResourceLocation id, int weight, String nametagOverride) {

    /**
     * Two-argument form with no nametag override.
     */
    public CoralineMobVariant(ResourceLocation id, int weight) {
        this(id, weight, null);
    }

    /**
     * Compares the id only, ignoring weight and nametag, so any entry carrying DEFAULT_ID counts
     * as default.
     */
    public boolean isDefault() {
        return id.equals(CoralineVariants.DEFAULT_ID);
    }

    public boolean hasNametagOverride() {
        // Both null and "" mean the entry has no override.
        return nametagOverride != null && !nametagOverride.isEmpty();
    }
}
