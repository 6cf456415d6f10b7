package net.lanneza.coralinesystems.client.helper;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.content.entity.custom.HelperEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Overlay that draws a translucent static texture over the Helper's model, but only while the
 * entity is glitching.
 */
public class HelperStaticLayer extends RenderLayer<HelperEntity, PlayerModel<HelperEntity>> {

    // Path to the static texture
    private static final ResourceLocation STATIC_TEXTURE = new ResourceLocation("coraline_systems", "textures/entity/helper/static.png");

    public HelperStaticLayer(RenderLayerParent<HelperEntity, PlayerModel<HelperEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(@NotNull PoseStack matrixStack, @NotNull MultiBufferSource buffer, int packedLight, @NotNull HelperEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only render while the entity is visible and glitching
        if (entity.m_20145_() || !entity.isGlitching()) return;

        // This call is paired with the one at the end of the method, so the shake offset does not
        // leak into later layers. Any early return must stay above this line.
        matrixStack.m_85836_();

        // Small random offset to make the static layer shake
        float shake = (entity.m_217043_().m_188501_() - 0.5F) * 0.02F;
        // With a random value of 0.75, the shake is (0.75 - 0.5) * 0.02 = 0.005. The same value is
        // used on all three axes, so the layer jitters along a diagonal.
        matrixStack.m_252880_(shake, shake, shake);

        // Get the vertex consumer for the static texture
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110473_(STATIC_TEXTURE));

        // Colour multipliers of 1.0 keep the texture's own colours. The layer uses the entity's
        // packedLight, so it is not forced to full brightness.
        this.m_117386_().m_7695_(matrixStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 0.7F); // 0.7F alpha for white noise effect

        matrixStack.m_85849_();
    }
}
