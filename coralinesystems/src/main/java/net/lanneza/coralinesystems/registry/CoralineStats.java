/*
 * Registers the mod's custom statistics in the vanilla custom-stat registry, where each entry's
 * value is a ResourceLocation rather than an object built from one. register hooks the
 * DeferredRegister onto the mod bus.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.CoralineSystems;

/**
 * Custom stats. Each one is also added to the custom stat type in common setup, and its name comes
 * from the lang key "stat.coraline_systems.(id)".
 */
public class CoralineStats {
    public static final DeferredRegister<ResourceLocation> STATS =
            DeferredRegister.create(Registries.f_256887_, "coraline_systems");

    public static final RegistryObject<ResourceLocation> PORTALS_CORRUPTED = register("portals_corrupted");

    /**
     * Because id is computed outside the supplier, every get() returns that same instance. For
     * "portals_corrupted" it is CoralineSystems.of("portals_corrupted").
     */
    private static RegistryObject<ResourceLocation> register(String name) {
        // A custom stat's registry value is its own id.
        ResourceLocation id = CoralineSystems.of(name);
        return STATS.register(name, () -> id);
    }

    public static void register(IEventBus bus) {
        STATS.register(bus);
    }
}
