/*
 * Holds one client config string, skin.selectedVariant, in a spec built once when the class loads.
 * register must run during mod loading before the value is read. getSelectedVariant maps the
 * stored string back to a SkinVariant, and setSelectedVariant writes a new one and saves it to
 * disk at once.
 */
package net.lanneza.coralinesystems.client.entity.skin;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The player's chosen skin variant, kept in the client config (coraline_systems-client.toml).
 * Registering it is safe on a dedicated server, which never loads a client config.
 */
public final class CoralineSkinConfig {

    private static final ForgeConfigSpec SPEC;
    private static final ForgeConfigSpec.ConfigValue<String> SELECTED_VARIANT;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Push and pop put the value inside a skin section of the file.
        builder.push("skin");
        // Stored as SkinVariant.toId(); an unknown value reads back as STEVE through fromId.
        SELECTED_VARIANT = builder
                .comment("Skin variant shown for this player, by its SkinVariant name")
                .define("selectedVariant", SkinVariant.DEFAULT.toId());
        builder.pop();
        SPEC = builder.build();
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC);
    }

    public static SkinVariant getSelectedVariant() {
        // The stored string is turned back into a SkinVariant by fromId.
        return SkinVariant.fromId(SELECTED_VARIANT.get());
    }

    public static void setSelectedVariant(SkinVariant variant) {
        SELECTED_VARIANT.set(variant.toId());
        // Saving right away writes the choice to the file as soon as it is made.
        SELECTED_VARIANT.save();
    }

    private CoralineSkinConfig() {
    }
}
