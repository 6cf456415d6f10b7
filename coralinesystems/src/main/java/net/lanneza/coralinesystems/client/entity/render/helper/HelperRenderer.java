/*
 * Renders the Helper mob as a player-shaped model whose skin file is chosen per entity, with the
 * static layer attached on top.
 */
package net.lanneza.coralinesystems.client.entity.render.helper;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.entity.HelperEntity;

import org.jetbrains.annotations.NotNull;

public class HelperRenderer extends MobRenderer<HelperEntity, PlayerModel<HelperEntity>> {

    public HelperRenderer(EntityRendererProvider.Context context) {
        // The last argument, 0.5, is the shadow radius.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
        // The layer runs after the body every frame and decides for itself whether to draw
        // anything.
        this.m_115326_(new HelperStaticLayer(this));
    }

    // Picks the skin texture from the entity's skin id
    @Override
    public @NotNull ResourceLocation m_5478_(HelperEntity entity) {
        int skin = entity.getSkinId() + 1; // Skin ids start at 0, texture file names at 1
        // For example, skin id 2 gives helper_3.png. A new location object is built on every call.
        return new ResourceLocation("coraline_systems", "textures/entity/helper/helper_" + skin + ".png");
    }
}
