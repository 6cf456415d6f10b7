/*
 * Renderer for OrbEntity using OrbModel with a 0.5 shadow. It picks the texture from the entity's
 * charging and hostile flags. While the Orb is critical, it shifts the pose by a random offset
 * every frame before the model is drawn.
 */
package net.lanneza.coralinesystems.client.entity.render.orb;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.entity.OrbEntity;
import net.lanneza.coralinesystems.registry.CoralineModelLayers;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the Orb with one texture per state: peaceful, hostile and charging (charging wins, as
 * only a hostile Orb charges). A critically damaged Orb shakes.
 */
public class OrbRenderer extends MobRenderer<OrbEntity, OrbModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("coraline_systems", "textures/entity/orb/orb.png");
    private static final ResourceLocation HOSTILE_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/entity/orb/orb_hostile.png");
    private static final ResourceLocation CHARGING_TEXTURE =
            new ResourceLocation("coraline_systems", "textures/entity/orb/orb_charging.png");

    /** Largest offset of the critical shake on each axis, in blocks. */
    private static final float CRITICAL_SHAKE = 0.04F;

    public OrbRenderer(EntityRendererProvider.Context context) {
        // The model is baked from ORB_LAYER, which must be registered with
        // OrbModel.createBodyLayer.
        super(context, new OrbModel(context.m_174023_(CoralineModelLayers.ORB_LAYER)), 0.5F);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull OrbEntity entity) {
        if (entity.isCharging()) {
            return CHARGING_TEXTURE;
        }
        return entity.isHostile() ? HOSTILE_TEXTURE : TEXTURE;
    }

    @Override
    protected void m_7546_(@NotNull OrbEntity entity, @NotNull PoseStack poseStack, float partialTicks) {
        if (entity.isCritical()) {
            // A fresh random offset every frame, as HelperStaticLayer's jitter.
            float dx = (entity.m_217043_().m_188501_() - 0.5F) * 2.0F * CRITICAL_SHAKE;
            float dy = (entity.m_217043_().m_188501_() - 0.5F) * 2.0F * CRITICAL_SHAKE;
            float dz = (entity.m_217043_().m_188501_() - 0.5F) * 2.0F * CRITICAL_SHAKE;
            // The shift applies to this frame's pose only, so offsets do not accumulate across
            // frames.
            poseStack.m_252880_(dx, dy, dz);
        }
    }
}
