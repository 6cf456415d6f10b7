/*
 * Registers two tree decorator types, hanging fruit and leaf lichen, in a deferred register for
 * the coraline_systems namespace, each type wrapping its decorator's codec.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.worldgen.feature.HangingFruitDecorator;
import net.lanneza.coralinesystems.worldgen.feature.LeafLichenDecorator;

@SuppressWarnings("unused")
public class CoralineTreeDecoratorTypes {
    public static final DeferredRegister<TreeDecoratorType<?>> REGISTRY = DeferredRegister.create(Registries.f_256845_, "coraline_systems");

    /**
     * The supplier runs only when the registry event fires, so the codec is read then, and the
     * RegistryObject can't be resolved before that.
     */
    public static final RegistryObject<TreeDecoratorType<HangingFruitDecorator>> HANGING_FRUIT = REGISTRY.register("hanging_fruit", () -> new TreeDecoratorType<>(HangingFruitDecorator.CODEC));
    public static final RegistryObject<TreeDecoratorType<LeafLichenDecorator>> LEAF_LICHEN = REGISTRY.register("leaf_lichen", () -> new TreeDecoratorType<>(LeafLichenDecorator.CODEC));

    /**
     * Must be called with the mod event bus during setup, or neither decorator type gets
     * registered.
     */
    public static void register(IEventBus bus) { REGISTRY.register(bus); }
}
