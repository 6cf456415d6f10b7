/*
 * Declares the mod's custom world-generation feature types and registers them with Forge through
 * one deferred register under the coraline_systems namespace. Each constant binds a registry name
 * to a supplier that builds the feature with the codec of its configuration. Features that need no
 * settings use the NoneFeatureConfiguration codec. The suppliers run only once the deferred
 * register is attached to the mod event bus, so register must be called during mod setup before
 * any constant's get is used.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.worldgen.feature.BloodstoneVeinFeature;
import net.lanneza.coralinesystems.worldgen.feature.CementHardeningFeature;
import net.lanneza.coralinesystems.worldgen.feature.ExcavationSiteFeature;
import net.lanneza.coralinesystems.worldgen.feature.FallenTreeFeature;
import net.lanneza.coralinesystems.worldgen.feature.LabyrinthFeature;
import net.lanneza.coralinesystems.worldgen.feature.MagmaConversionFeature;
import net.lanneza.coralinesystems.worldgen.feature.MixedMushroomFeature;
import net.lanneza.coralinesystems.worldgen.feature.PhantomTunnelFeature;
import net.lanneza.coralinesystems.worldgen.feature.RockSaltPatchFeature;
import net.lanneza.coralinesystems.worldgen.feature.ShoreLilypadFeature;
import net.lanneza.coralinesystems.worldgen.feature.config.FallenTreeConfiguration;
import net.lanneza.coralinesystems.worldgen.feature.config.MixedMushroomConfiguration;
import net.lanneza.coralinesystems.worldgen.feature.config.RockSaltPatchConfiguration;
import net.lanneza.coralinesystems.worldgen.feature.config.ShoreLilypadConfiguration;

public class CoralineFeatures {
    /**
     * Entries added through FEATURES.register are queued, not created; a name such as fallen_tree
     * becomes the id coraline_systems:fallen_tree.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "coraline_systems");

    /**
     * Fallen trees take a FallenTreeConfiguration, so configured features of this type must supply
     * data matching that codec.
     */
    public static final RegistryObject<Feature<FallenTreeConfiguration>> FALLEN_TREE =
            FEATURES.register("fallen_tree", () -> new FallenTreeFeature(FallenTreeConfiguration.CODEC));

    public static final RegistryObject<Feature<MixedMushroomConfiguration>> MIXED_MUSHROOM =
            FEATURES.register("mixed_mushroom", () -> new MixedMushroomFeature(MixedMushroomConfiguration.CODEC));

    /**
     * Like the other NoneFeatureConfiguration entries here, bloodstone veins take no settings, and
     * their configured features carry an empty configuration.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BLOODSTONE_VEIN =
            FEATURES.register("bloodstone_vein", () -> new BloodstoneVeinFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * ShoreLilypadConfiguration's codec decides which fields a shore lilypad configured feature
     * must provide.
     */
    public static final RegistryObject<Feature<ShoreLilypadConfiguration>> SHORE_LILYPAD =
            FEATURES.register("shore_lilypad", () -> new ShoreLilypadFeature(ShoreLilypadConfiguration.CODEC));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CEMENT_HARDENING =
            FEATURES.register("cement_hardening", () -> new CementHardeningFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MAGMA_CONVERSION =
            FEATURES.register("magma_conversion", () -> new MagmaConversionFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> EXCAVATION_SITE =
            FEATURES.register("excavation_site", () -> new ExcavationSiteFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> LABYRINTH =
            FEATURES.register("labyrinth", () -> new LabyrinthFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Rock salt patches are read through RockSaltPatchConfiguration's codec, so changing that
     * codec changes the data format of every such configured feature.
     */
    public static final RegistryObject<Feature<RockSaltPatchConfiguration>> ROCK_SALT_PATCH =
            FEATURES.register("rock_salt_patch", () -> new RockSaltPatchFeature(RockSaltPatchConfiguration.CODEC));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PHANTOM_TUNNEL =
            FEATURES.register("phantom_tunnel", () -> new PhantomTunnelFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Attaches the deferred register to the given bus; without this call none of the features
     * above are created and every RegistryObject stays empty.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
