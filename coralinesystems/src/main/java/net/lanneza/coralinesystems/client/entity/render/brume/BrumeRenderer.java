/*
 * Renders the Brume mob with the base mob renderer, a player-shaped model from the game's standard
 * player layer, and one fixed texture. No extra layers are added.
 */
package net.lanneza.coralinesystems.client.entity.render.brume;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.entity.BrumeEntity;

import org.jetbrains.annotations.NotNull;

public class BrumeRenderer extends MobRenderer<BrumeEntity, PlayerModel<BrumeEntity>> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("coraline_systems", "textures/entity/brume/brume.png");

    public BrumeRenderer(EntityRendererProvider.Context context) {
        // The last argument, 0.5, is the shadow radius.
        super(
                context,
                new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), // false = wide arms like Steve
                0.5F
        );
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull BrumeEntity entity) {
        // Returned for every entity whatever its state, so every Brume looks the same.
        return TEXTURE;
    }
}
