/*
 * Declares three trunk placer types for tree world generation, each pairing a registry name with a
 * placer's codec, in one deferred register under the coraline_systems namespace. Nothing is
 * created until register hands that register to an event bus; the suppliers then run during
 * registration.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.worldgen.tree.MegaOakTrunkPlacer;
import net.lanneza.coralinesystems.worldgen.tree.RedwoodTrunkPlacer;
import net.lanneza.coralinesystems.worldgen.tree.TwistedTrunkPlacer;

public class CoralineTrunkPlacers {
    public static final DeferredRegister<TrunkPlacerType<?>> REGISTRY = DeferredRegister.create(Registries.f_256963_, "coraline_systems");

    /**
     * Each handle stays empty until registration has run, so world-gen code should resolve it only
     * afterwards.
     */
    public static final RegistryObject<TrunkPlacerType<MegaOakTrunkPlacer>> MEGA_OAK =
            REGISTRY.register("mega_oak_trunk_placer", () ->
                    new TrunkPlacerType<>(MegaOakTrunkPlacer.CODEC));

    public static final RegistryObject<TrunkPlacerType<TwistedTrunkPlacer>> TWISTED =
            REGISTRY.register("twisted_trunk_placer", () -> new TrunkPlacerType<>(TwistedTrunkPlacer.CODEC));

    public static final RegistryObject<TrunkPlacerType<RedwoodTrunkPlacer>> REDWOOD = REGISTRY.register("redwood_trunk_placer",
            () -> new TrunkPlacerType<>(RedwoodTrunkPlacer.CODEC));

    /**
     * Call this with the mod event bus before registration events fire, or none of the three types
     * will exist.
     */
    public static void register(IEventBus bus) {
        REGISTRY.register(bus);
    }
}
