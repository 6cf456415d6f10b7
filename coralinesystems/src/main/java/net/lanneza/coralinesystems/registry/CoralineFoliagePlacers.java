/*
 * Registers three custom foliage placer types so tree configurations can refer to them by name,
 * each type wrapping its placer class's codec. The deferred register is keyed by a registry key
 * from Registries rather than a Forge registry. register must be given the mod event bus for the
 * entries to exist.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.worldgen.tree.GloomyFoliagePlacer;
import net.lanneza.coralinesystems.worldgen.tree.MegaOakFoliagePlacer;
import net.lanneza.coralinesystems.worldgen.tree.RedwoodFoliagePlacer;

public class CoralineFoliagePlacers {
    public static final DeferredRegister<FoliagePlacerType<?>> FOLIAGE_PLACER_TYPES =
            DeferredRegister.create(Registries.f_256905_, "coraline_systems");

    /**
     * The codec lets a tree's data write and read a RedwoodFoliagePlacer under the id
     * coraline_systems:redwood_foliage_placer.
     */
    public static final RegistryObject<FoliagePlacerType<RedwoodFoliagePlacer>> REDWOOD_FOLIAGE_PLACER =
            FOLIAGE_PLACER_TYPES.register("redwood_foliage_placer",
                    () -> new FoliagePlacerType<>(RedwoodFoliagePlacer.CODEC));

    public static final RegistryObject<FoliagePlacerType<MegaOakFoliagePlacer>> MEGA_OAK_FOLIAGE_PLACER =
            FOLIAGE_PLACER_TYPES.register("mega_oak_foliage_placer",
                    () -> new FoliagePlacerType<>(MegaOakFoliagePlacer.CODEC));

    public static final RegistryObject<FoliagePlacerType<GloomyFoliagePlacer>> GLOOMY_FOLIAGE_PLACER =
            FOLIAGE_PLACER_TYPES.register("gloomy_foliage_placer",
                    () -> new FoliagePlacerType<>(GloomyFoliagePlacer.CODEC));

    /**
     * Must run on the mod event bus during setup; until then none of the placer types exist and
     * get on them fails.
     */
    public static void register(IEventBus eventBus) {
        FOLIAGE_PLACER_TYPES.register(eventBus);
    }
}
