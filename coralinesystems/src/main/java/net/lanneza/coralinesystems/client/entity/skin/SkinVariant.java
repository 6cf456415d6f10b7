package net.lanneza.coralinesystems.client.entity.skin;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * All available player skin variants.
 *
 * <p>Each entry defines:
 * <ul>
 *   <li>The skin texture, or {@code null}.</li>
 *   <li>The model layout name.</li>
 *   <li>The translation key ({@code skin.coraline_systems.*}).</li>
 *   <li>Whether this skin requires an online skin.</li>
 * </ul>
 *
 * <p>The {@link #DEFAULT} variant has a {@code null} texture.
 */
public enum SkinVariant {

    /**
     * No override; texture is {@code null}.
     */
    DEFAULT(null, "default", "skin.coraline_systems.default", true),

    /**
     * Every non-DEFAULT entry uses model name "default" and has requiresOnlineSkin set to false.
     */
    STEVE(
            new ResourceLocation("coraline_systems", "textures/skin/steve.png"),
            "default",
            "skin.coraline_systems.steve",
            false
    ),

    GREEN_STEVE(
            new ResourceLocation("coraline_systems", "textures/skin/green_steve.png"),
            "default",
            "skin.coraline_systems.green_steve",
            false
    ),

    RIDER(
            new ResourceLocation("coraline_systems", "textures/skin/rider.png"),
            "default",
            "skin.coraline_systems.rider",
            false
    ),

    ALYSSA(
            new ResourceLocation("coraline_systems", "textures/skin/alyssa.png"),
            "default",
            "skin.coraline_systems.alyssa",
            false
    );

    /**
     * Mod-relative texture path, or {@code null} for {@link #DEFAULT}.
     * Format: {@code (modid):textures/skin/(name).png}
     */
    @Nullable
    private final ResourceLocation texture;

    /**
     * Model layout identifier.
     */
    private final String modelName;

    /**
     * Translation key for the variant's label.
     */
    private final String translationKey;

    /**
     * Whether this skin requires an online skin.
     */
    private final boolean requiresOnlineSkin;

    /**
     * Arguments follow the order of the constants above: texture, model name, translation key,
     * online-skin flag.
     */
    SkinVariant(
            @Nullable ResourceLocation texture,
            String modelName,
            String translationKey,
            boolean requiresOnlineSkin
    ) {
        this.texture           = texture;
        this.modelName         = modelName;
        this.translationKey    = translationKey;
        this.requiresOnlineSkin = requiresOnlineSkin;
    }

    /** Returns the skin PNG texture, or {@code null} for {@link #DEFAULT}. */
    @Nullable
    public ResourceLocation getTexture() { return texture; }

    /** Returns the model layout name. */
    public String getModelName() { return modelName; }

    /**
     * Returns the translation key for the variant's label.
     */
    public String getTranslationKey() { return translationKey; }

    /**
     * Returns whether this skin requires an online skin.
     */
    public boolean requiresOnlineSkin() { return requiresOnlineSkin; }

    /**
     * Returns the {@code SkinVariant} matching the given string ID,
     * or {@link #STEVE} as a fallback for unknown values.
     * IDs are matched case-insensitively by comparing against {@code name()}.
     *
     * @param id the string identifier to look up
     * @return the matching variant, or {@link #STEVE}
     */
    public static SkinVariant fromId(String id) {
        // A linear scan over values() where the first case-insensitive name match wins. For
        // example, "alyssa" gives ALYSSA. "missing", "" and null (equalsIgnoreCase(null) is false)
        // all give STEVE, not DEFAULT. Because toId() returns name(), fromId(v.toId()) returns v
        // for every constant.
        return Arrays.stream(values())
                .filter(v -> v.name().equalsIgnoreCase(id))
                .findFirst()
                .orElse(STEVE);
    }

    /**
     * Returns the string ID for this variant (the enum constant name).
     */
    public String toId() { return this.name(); }
}
