package net.lanneza.coralinesystems.client.helper;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.content.entity.custom.HelperEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Draws HelperEntity with a player-shaped model. The static and carried-block layers are added
 * after the base model, so they are drawn on top of its texture.
 */
public class HelperRenderer extends MobRenderer<HelperEntity, PlayerModel<HelperEntity>> {

    public HelperRenderer(EntityRendererProvider.Context context) {
        // Initialize rendering with standard PlayerModel (wide arms) and a small shadow
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);

        // Add the static visual effect (the flickering "old TV" texture)
        this.m_115326_(new HelperStaticLayer(this));

        // Add the block carried in the Helper's hand
        this.m_115326_(new HelperCarriedBlockLayer(this));
    }

    /**
     * Texture files are numbered from 1. A skin id of 0 picks helper_1.png and an id of 2 picks
     * helper_3.png, so every skin id in use needs a matching file.
     */
    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull HelperEntity entity) {
        // Add +1 so the ID 0 corresponds to texture 1, ID 1 to texture 2, and so on.
        return new ResourceLocation("coraline_systems", "textures/entity/helper/helper_" + (entity.getSkinId() + 1) + ".png");
    }
}
