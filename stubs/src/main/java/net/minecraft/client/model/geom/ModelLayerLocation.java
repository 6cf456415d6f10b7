// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.geom.ModelLayerLocation.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;
    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ModelLayerLocation other && model.equals(other.model) && layer.equals(other.layer);
    }
    @Override
    public int hashCode() {
        return 31 * model.hashCode() + layer.hashCode();
    }
    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
