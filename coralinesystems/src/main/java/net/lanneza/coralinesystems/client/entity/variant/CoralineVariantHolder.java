package net.lanneza.coralinesystems.client.entity.variant;

/**
 * Implemented by entities that carry a {@link CoralineMobVariant}.
 */
public interface CoralineVariantHolder {

    /** @return The variant of this entity. */
    CoralineMobVariant coralineSystems$getVariant();

    /**
     * Sets the variant of this entity.
     *
     * @param variant The new variant. Pass {@link CoralineVariants#getDefaultVariant}
     *                to reset to default.
     */
    void coralineSystems$setVariant(CoralineMobVariant variant);
}
