/*
 * Defines three model layer locations in the coraline_systems namespace, each paired with the
 * layer name "main". They serve as keys for registering and looking up model layer definitions.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class CoralineModelLayers {
    /**
     * The resource name and the layer string together form the key, so the same name with a
     * different layer string would be a separate layer.
     */
    public static final ModelLayerLocation ORB_LAYER = new ModelLayerLocation(
            new ResourceLocation("coraline_systems", "orb"), "main"
    );
    public static final ModelLayerLocation OBSIDIAN_BOAT_LAYER = new ModelLayerLocation(
            new ResourceLocation("coraline_systems", "obsidian_boat"),
            "main"
    );

    public static final ModelLayerLocation CRYPTID = new ModelLayerLocation(
            new ResourceLocation("coraline_systems", "cryptid"),
            "main"
    );
}
