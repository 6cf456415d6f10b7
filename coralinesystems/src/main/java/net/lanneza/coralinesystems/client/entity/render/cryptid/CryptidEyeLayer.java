/*
 * Adds an extra pass that draws only the Cryptid's head part. The texture is chosen per entity on
 * every frame. CryptidRenderer registers the layer, and the layer draws with the pose and head
 * rotation already applied to the shared model.
 */
package net.lanneza.coralinesystems.client.entity.render.cryptid;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.entity.CryptidEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Draws the Cryptid's green or purple eye overlay on its head.
 */
public class CryptidEyeLayer extends RenderLayer<CryptidEntity, CryptidModel> {

    private static final ResourceLocation EYE_GREEN = new ResourceLocation("coraline_systems", "textures/entity/cryptid/cryptid_eye_green.png");
    private static final ResourceLocation EYE_PURPLE = new ResourceLocation("coraline_systems", "textures/entity/cryptid/cryptid_eye_purple.png");

    public CryptidEyeLayer(RenderLayerParent<CryptidEntity, CryptidModel> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight,
                        @NotNull CryptidEntity entity, float limbSwing, float limbSwingAmount,
                        float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Read from the entity on each call, so a change of eye colour shows on the next frame
        // without any cache to clear.
        ResourceLocation eyeTexture = entity.hasGreenEye() ? EYE_GREEN : EYE_PURPLE;
        // The render type built from the chosen texture decides how the overlay blends. Only the
        // head is drawn into it, so the rest of the body is unaffected.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110488_(eyeTexture));
        // Uses only the parent model's head part, posed the same way the body pass left it. The
        // overlay comes from the entity with a zero second argument, and colour and alpha are all
        // 1.
        this.m_117386_().f_102808_.m_104306_(poseStack, consumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
