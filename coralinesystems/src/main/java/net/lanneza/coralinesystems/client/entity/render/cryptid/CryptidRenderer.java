/*
 * The constructor builds the model from the mod's Cryptid layer and attaches the eye layer. Each
 * frame the base mob renderer calls the scale hook before it draws the model and then its layers.
 */
package net.lanneza.coralinesystems.client.entity.render.cryptid;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.entity.CryptidEntity;
import net.lanneza.coralinesystems.registry.CoralineModelLayers;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the Cryptid: a 1.15-scaled model with a single texture and the green/purple
 * eye-overlay layer.
 */
public class CryptidRenderer extends MobRenderer<CryptidEntity, CryptidModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("coraline_systems", "textures/entity/cryptid/cryptid.png");
    /**
     * Uniform factor on all three axes; for example, a model two blocks tall ends up 2.3 blocks
     * tall.
     */
    private static final float SCALE = 1.15F;

    public CryptidRenderer(EntityRendererProvider.Context context) {
        super(context, new CryptidModel(context.m_174023_(CoralineModelLayers.CRYPTID)), 0.5F);
        // Passes this renderer as the parent, so the layer reads the same model instance this
        // renderer poses.
        this.m_115326_(new CryptidEyeLayer(this));
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull CryptidEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(@NotNull CryptidEntity entity, PoseStack poseStack, float partialTicks) {
        // Scales the whole pose, so the eye layer drawn afterwards grows by the same factor and
        // stays aligned with the head.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public void m_7392_(@NotNull CryptidEntity entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        // Forwards straight to the base render and adds no behaviour of its own.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
