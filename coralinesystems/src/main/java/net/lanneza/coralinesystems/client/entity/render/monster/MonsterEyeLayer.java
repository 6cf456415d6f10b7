/*
 * Render layer that draws the MonsterEntity head a second time with an eyes texture over the
 * normal model. It does nothing for an invisible monster. The buffer comes from the caller, so
 * whatever source the renderer passes decides the final alpha.
 */
package net.lanneza.coralinesystems.client.entity.render.monster;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.entity.MonsterEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Draws The Monster's glowing eyes over its head with the eyes render type, so they stay bright
 * in the dark. The layer draws into whatever buffer the renderer's pass hands it, so the fade and
 * crossfade alpha and the ghost depth pre-pass apply to the eyes as well.
 */
public class MonsterEyeLayer extends RenderLayer<MonsterEntity, PlayerModel<MonsterEntity>> {

    private static final ResourceLocation EYES =
            new ResourceLocation("coraline_systems", "textures/entity/monster/monster_eyes.png");

    public MonsterEyeLayer(RenderLayerParent<MonsterEntity, PlayerModel<MonsterEntity>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight,
                        @NotNull MonsterEntity entity, float limbSwing, float limbSwingAmount,
                        float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // No eyes on an invisible monster.
        if (entity.m_20145_()) return;
        // A consumer for the eyes render type is taken from the buffer the caller supplied.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110488_(EYES));
        // Only the head is drawn, as CryptidEyeLayer does.
        this.m_117386_().f_102808_.m_104306_(poseStack, consumer, packedLight,
                LivingEntityRenderer.m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
