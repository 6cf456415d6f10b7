// Stand-in for Forge 47: net.minecraftforge.client.event.ModelEvent.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class ModelEvent extends Event {
    public static class RegisterGeometryLoaders extends ModelEvent {
        private final Map<ResourceLocation, IGeometryLoader<?>> loaders;
        public RegisterGeometryLoaders(Map<ResourceLocation, IGeometryLoader<?>> loaders) {
            this.loaders = loaders;
        }
        public void register(String name, IGeometryLoader<?> loader) {
            ResourceLocation key = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name);
            if (loaders.containsKey(key)) throw new IllegalArgumentException("Geometry loader already registered: " + key);
            loaders.put(key, loader);
        }
    }
}
