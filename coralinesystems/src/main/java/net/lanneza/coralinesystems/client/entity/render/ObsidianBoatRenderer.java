/*
 * Draws the obsidian boat with a boat model baked from the mod's own model layer and one fixed
 * texture. The render method builds a local transform on the pose stack: raise, turn by yaw, rock
 * while hurt, tilt by bubble angle, then flip. It draws the model once, restores the pose, and
 * only then hands off to the base entity renderer.
 */
package net.lanneza.coralinesystems.client.entity.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.lanneza.coralinesystems.entity.ObsidianBoatEntity;
import net.lanneza.coralinesystems.registry.CoralineModelLayers;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;

public class ObsidianBoatRenderer extends EntityRenderer<ObsidianBoatEntity> {

    private final ResourceLocation texture = new ResourceLocation("coraline_systems", "textures/entity/obsidian_boat.png");
    private final BoatModel model;

    public ObsidianBoatRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new BoatModel(pContext.m_174023_(CoralineModelLayers.OBSIDIAN_BOAT_LAYER));
        // Shadow radius for the boat, set once at construction.
        this.f_114477_ = 0.8F;
    }

    @Override
    public void m_7392_(ObsidianBoatEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, @NotNull MultiBufferSource pBuffer, int pPackedLight) {

        pPoseStack.m_85836_();

        pPoseStack.m_85837_(0.0D, 0.375D, 0.0D);

        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - pEntityYaw));

        // Both counters have the partial tick subtracted so the rocking eases smoothly between
        // ticks.
        float damageTime = pEntity.m_38385_() - pPartialTicks;
        float damage = pEntity.m_38384_() - pPartialTicks;

        // Clamped so a damage value below one tick cannot flip the sign of the rocking angle.
        if (damage < 0.0F) {
            damage = 0.0F;
        }
        // Rock the boat while it is hurt
        if (damageTime > 0.0F) {
            // The angle is sin(t) * t * damage / 10 * direction. With t = 4.5 and damage = 10 this
            // is about -0.977 * 4.5 * 10 / 10 = -4.40 degrees, times the hurt direction. It decays
            // to zero as t runs out.
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14031_(damageTime) * damageTime * damage / 10.0F * pEntity.m_38386_()));
        }
        float bubbleAngle = pEntity.m_38352_(pPartialTicks);
        if (!Mth.m_14033_(bubbleAngle, 0.0F)) {
            // The bubble angle is in degrees and is converted to radians here. It is skipped when
            // the angle equals zero.
            pPoseStack.m_252781_(new Quaternionf().setAngleAxis(bubbleAngle * ((float)Math.PI / 180F), 1.0F, 0.0F, 1.0F));
        }

        // Flips X and Y before the quarter turn below, so the model faces and stands the way the
        // boat model expects.
        pPoseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));

        this.model.m_6973_(pEntity, pPartialTicks, 0.0F, -0.1F, 0.0F, 0.0F);

        VertexConsumer vertexConsumer = pBuffer.m_6299_(this.model.m_103119_(this.m_5478_(pEntity)));

        this.model.m_7695_(pPoseStack, vertexConsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        pPoseStack.m_85849_();

        // Called after the pose is restored, so the base renderer works in the entity's
        // untransformed space.
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull ObsidianBoatEntity pEntity) {
        return this.texture;
    }
}
