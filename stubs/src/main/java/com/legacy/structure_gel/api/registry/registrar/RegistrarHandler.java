// Stand-in for Structure Gel: com.legacy.structure_gel.api.registry.registrar.RegistrarHandler.
package com.legacy.structure_gel.api.registry.registrar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

public class RegistrarHandler<T> {
    private static final Map<String, Map<ResourceKey<?>, RegistrarHandler<?>>> HANDLERS = new LinkedHashMap<>();
    private final ResourceKey<Registry<T>> registryKey;
    private final List<Registrar.Static<? extends T>> statics = new ArrayList<>();
    private RegistrarHandler(ResourceKey<Registry<T>> registryKey, String modID) {
        this.registryKey = registryKey;
    }
    @SuppressWarnings("unchecked")
    public static <T> RegistrarHandler<T> getOrCreate(ResourceKey<Registry<T>> registryKey, String modID) {
        return (RegistrarHandler<T>) HANDLERS.computeIfAbsent(modID, k -> new LinkedHashMap<>()).computeIfAbsent(registryKey, k -> new RegistrarHandler<>(registryKey, modID));
    }
    public static void registerHandlers(String modID, IEventBus modBus) {
        modBus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, event -> HANDLERS.getOrDefault(modID, Map.of()).values().forEach(handler -> handler.register(event)));
    }
    public <V extends T> Registrar.Static<V> createStatic(ResourceLocation name, Supplier<V> factory) {
        Registrar.Static<V> registrar = new Registrar.Static<>(name, factory);
        statics.add(registrar);
        return registrar;
    }
    private void register(RegisterEvent event) {
        if (event.getRegistryKey() != registryKey) return;
        for (Registrar.Static<? extends T> registrar : statics) {
            T value = registrar.create();
            event.register(registryKey, registrar.getName(), () -> value);
        }
    }
}
