package net.lanneza.coralinesystems.client.entity.variant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.lanneza.coralinesystems.CoralineSystems;

/**
 * Central registry of all mob variants added by Coraline Systems.
 *
 * <p><b>How to add a new variant:</b> add it to the appropriate list in
 * {@link #buildDefaults()}.
 *
 * <p><b>Weight:</b> controls random sampling frequency.
 * A weight of 3 with a total of 13 means a ~23% chance.
 * Weight 0 means the variant is never picked at random.
 */
public final class CoralineVariants {

    /**
     * DEFAULT_ID is built from this name through CoralineSystems.of. A variant() entry named
     * "default" would therefore get the same id.
     */
    public static final String DEFAULT_NAME = "default";
    public static final ResourceLocation DEFAULT_ID = CoralineSystems.of(DEFAULT_NAME);

    // ════════════════════════════════════════════════════════════════════════
    //  VARIANT REGISTRY
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Maps every {@link EntityType} that has variants to its list of available
     * {@link CoralineMobVariant} entries.
     *
     * <p><b>Rules:</b>
     * <ul>
     *   <li>The default variant ({@code default}) should always be included
     *       and should generally have a higher weight than any cosmetic variant.</li>
     *   <li>At least one variant must have weight &gt; 0 for random sampling.</li>
     *   <li>The total weight across all variants sets the probability.
     *       E.g. weights {3, 2, 2, 2, 2, 2} sum to 13, so default has ~23% chance
     *       and each cosmetic has ~15% chance.</li>
     *   <li>Use weight 0 for variants that must never be picked at random.</li>
     * </ul>
     */
    private static final Map<EntityType<?>, List<CoralineMobVariant>> VARIANTS = buildDefaults();

    /**
     * Static access only; never instantiated.
     */
    private CoralineVariants() {}

    /**
     * Returns all variants registered for the given entity type.
     * Always non-empty, falls back to a single default entry if none registered.
     */
    public static List<CoralineMobVariant> getVariants(EntityType<?> mob) {
        List<CoralineMobVariant> list = VARIANTS.get(mob);
        // Unregistered types get a fresh single weight-1 default on each call, so getRandomVariant
        // always returns it for them.
        return list != null ? list : List.of(new CoralineMobVariant(DEFAULT_ID, 1));
    }

    /**
     * Returns the default variant for the given entity type.
     */
    public static CoralineMobVariant getDefaultVariant(EntityType<?> mob) {
        // The first entry with DEFAULT_ID wins. If none is listed, the fallback below is a new
        // weight-1 instance that is not in the list.
        for (CoralineMobVariant v : getVariants(mob)) {
            if (v.isDefault()) return v;
        }
        return new CoralineMobVariant(DEFAULT_ID, 1);
    }

    /**
     * Selects a variant using weighted random sampling.
     *
     * @param mob    The entity type being sampled.
     * @param random The RandomSource to use.
     * @return The chosen variant (never null).
     */
    public static CoralineMobVariant getRandomVariant(EntityType<?> mob, RandomSource random) {
        List<CoralineMobVariant> variants = getVariants(mob);
        if (variants.isEmpty()) return new CoralineMobVariant(DEFAULT_ID, 1);

        int totalWeight = 0;
        // Negative weights count as 0. For f_20557_ the weights 1,2,2,2,2,2,2,1,1,3 sum to 18, so
        // default is picked 3 in 18 times (about 17%).
        for (CoralineMobVariant v : variants) totalWeight += Math.max(v.weight(), 0);
        // All-zero or negative totals return the default, so m_188503_ is never called with a
        // total of 0 or less.
        if (totalWeight <= 0) return getDefaultVariant(mob);

        // Entries are walked in list order, and the first one whose running total exceeds the roll
        // is chosen. For f_20501_ (green 2, suit 2, default 3, spiderman 0, total 7): rolls 0–1
        // give green, 2–3 suit, and 4–6 default. Spiderman's running total stays at 7, so it is
        // never reached.
        int roll = random.m_188503_(totalWeight);
        int cumulative = 0;
        for (CoralineMobVariant v : variants) {
            cumulative += Math.max(v.weight(), 0);
            if (roll < cumulative) return v;
        }
        // Reached only if the roll is not below the total.
        return getDefaultVariant(mob);
    }

    /**
     * Returns a variant by its {@link ResourceLocation} id, or the default if not found.
     */
    public static CoralineMobVariant getVariant(EntityType<?> mob, ResourceLocation id) {
        // An unknown id gives the default variant, never null.
        for (CoralineMobVariant v : getVariants(mob)) {
            if (v.id().equals(id)) return v;
        }
        return getDefaultVariant(mob);
    }

    /**
     * Returns a variant explicitly requested by nametag string, or {@code null} if
     * the nametag doesn't match any registered override for this mob type.
     */
    public static CoralineMobVariant getVariantFromNametag(EntityType<?> mob, String nametag) {
        // null and empty nametags return null before the scan. Matching ignores case, so
        // "SpiderMan" selects the spiderman entry of f_20501_.
        if (nametag == null || nametag.isEmpty()) return null;
        for (CoralineMobVariant v : getVariants(mob)) {
            if (v.hasNametagOverride() && v.nametagOverride().equalsIgnoreCase(nametag)) {
                return v;
            }
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════════════════
    //  DEFAULT REGISTRY DATA
    //  (built once at class load; immutable after that)
    // ════════════════════════════════════════════════════════════════════════

    private static Map<EntityType<?>, List<CoralineMobVariant>> buildDefaults() {
        // The order within each list matters, because getRandomVariant maps rolls to entries in
        // this order.
        Map<EntityType<?>, List<CoralineMobVariant>> map = new HashMap<>();

        map.put(EntityType.f_20557_, unmod(
                variant("umbra",    1),
                variant("ashen",    2),
                variant("cookie",   2),
                variant("dairy",    2),
                variant("pinto",    2),
                variant("sunset",   2),
                variant("wooly",    2),
                variant("albino",   1),
                variant("cream",    1),
                defaultVariant(3)         // default — most common
        ));

        map.put(EntityType.f_20510_, unmod(
                variant("mottled",    1),
                variant("piebald",    1),
                variant("pale",       1),
                variant("pink_footed",1),
                variant("sooty",      1),
                variant("spotted",    1),
                defaultVariant(2)
        ));

        map.put(EntityType.f_20555_, unmod(
                variant("midnight", 1),
                variant("amber",    2),
                variant("gold_crested", 2),
                variant("bronzed", 2),
                variant("skewbald", 2),
                variant("stormy", 2),
                variant("duck", 1),
                defaultVariant(3)
        ));

        // The nametag entry has weight 0, so it is reachable only through getVariantFromNametag or
        // by id through getVariant.
        map.put(EntityType.f_20501_, unmod(
                variant("green",  2),
                variant("suit", 2),
                defaultVariant(3),
                // Nametag-only variant (weight 0): selected by the name "spiderman"
                new CoralineMobVariant(CoralineSystems.of("spiderman"), 0, "spiderman")
        ));

        map.put(EntityType.f_20479_, unmod(
                variant("bone",      1),
                variant("brown",     3),
                variant("tarantula", 2),
                variant("black_widow", 1),
                defaultVariant(5)
        ));

        // Ten entries, all with weight 1, so each one has a 1 in 10 chance.
        map.put(EntityType.f_20499_, unmod(
                variant("woods",     1),
                variant("ashen",     1),
                variant("black",     1),
                variant("chestnut",  1),
                variant("rusty",  1),
                variant("spotted", 1),
                variant("striped", 1),
                variant("snowy", 1),
                variant("lab", 1),
                defaultVariant(1)
        ));

        // The map and every list are unmodifiable, so callers of getVariants cannot change the
        // registry.
        return Collections.unmodifiableMap(map);
    }

    // ── Builder helpers (keep the map block readable) ────────────────────────

    private static CoralineMobVariant variant(String name, int weight) {
        return new CoralineMobVariant(CoralineSystems.of(name), weight);
    }

    private static CoralineMobVariant defaultVariant(int weight) {
        return new CoralineMobVariant(DEFAULT_ID, weight);
    }

    /**
     * Entries are copied into a new list before wrapping, so later writes to the varargs array do
     * not reach the result.
     */
    private static List<CoralineMobVariant> unmod(CoralineMobVariant... entries) {
        List<CoralineMobVariant> list = new ArrayList<>(entries.length);
        Collections.addAll(list, entries);
        return Collections.unmodifiableList(list);
    }
}
