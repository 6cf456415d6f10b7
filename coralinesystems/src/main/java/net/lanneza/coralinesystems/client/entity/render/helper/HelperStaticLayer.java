/*
 * Draws a shaking, translucent copy of the whole Helper model in a static texture over the normal
 * body. It draws only while the entity reports glitching and its m_20145_ check is false.
 * Otherwise the layer draws nothing that frame.
 */
package net.lanneza.coralinesystems.client.entity.render.helper;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.entity.HelperEntity;

import org.jetbrains.annotations.NotNull;

public class HelperStaticLayer extends RenderLayer<HelperEntity, PlayerModel<HelperEntity>> {

    private static final ResourceLocation STATIC_TEXTURE = new ResourceLocation("coraline_systems", "textures/entity/helper/static.png");

    public HelperStaticLayer(RenderLayerParent<HelperEntity, PlayerModel<HelperEntity>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(@NotNull PoseStack matrixStack, @NotNull MultiBufferSource buffer, int packedLight, HelperEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Both conditions must hold; otherwise the stack and the buffers are left untouched.
        if (!entity.m_20145_() && entity.isGlitching()) {
            // The pose is saved so the shake offset does not leak into later layers; it is
            // restored once drawing is done.
            matrixStack.m_85836_();
            // One random offset applied along all three axes
            float shake = (entity.m_217043_().m_188501_() - 0.5F) * 0.02F;
            // With a random draw of 0.75 the offset is (0.75 - 0.5) * 0.02 = 0.005 on each axis. A
            // new draw each frame makes the copy flicker.
            matrixStack.m_252880_(shake, shake, shake);

            // A separate render type for the static texture, independent of the skin the body
            // used.
            VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110473_(STATIC_TEXTURE));
            // Redraws the whole parent model with the limb pose the body pass left on it, with no
            // overlay tint and alpha 0.7.
            this.m_117386_().m_7695_(matrixStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 0.7F);

            matrixStack.m_85849_();
        }
    }
}
