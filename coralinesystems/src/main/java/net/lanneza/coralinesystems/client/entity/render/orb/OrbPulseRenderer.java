package net.lanneza.coralinesystems.client.entity.render.orb;

import com.legacy.rediscovered.client.render.RediscoveredRenderType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.lanneza.coralinesystems.CoralineSystems;
import net.lanneza.coralinesystems.entity.OrbPulseEntity;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders {@link net.lanneza.coralinesystems.entity.OrbPulseEntity}
 * as three camera-facing layered quads drawn with the
 * {@link RediscoveredRenderType#energy} render type, yielding a pink sphere with a pink/white core.
 *
 * <p>Three nested quads are rendered on top of each other:
 * a coral halo around a pink glow, topped by a white inner core. Each layer
 * rotates about the view axis at a different speed, so the orb shimmers instead of
 * reading as a single flat disc.</p>
 */
public class OrbPulseRenderer extends EntityRenderer<OrbPulseEntity> {

    /**
     * The same texture feeds both the render type and the texture lookup at the end of this class,
     * so one change affects both.
     */
    private static final ResourceLocation TEXTURE =
            CoralineSystems.of("textures/entity/orb/orb_pulse.png");
    private static final RenderType RENDER_TYPE = RediscoveredRenderType.energy(TEXTURE);

    // Coral #FF85CC (semi-transparent outer halo).
    private static final int HALO_R = 255, HALO_G = 133, HALO_B = 204, HALO_A = 170;
    // Soft pink #FFB8E0 (mid glow).
    private static final int GLOW_R = 255, GLOW_G = 184, GLOW_B = 224, GLOW_A = 225;
    // Near-white pink #FFF0FA (hard core).
    private static final int CORE_R = 255, CORE_G = 240, CORE_B = 250, CORE_A = 255;

    public OrbPulseRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(@NotNull OrbPulseEntity orb, float entityYaw, float partialTicks,
                       @NotNull PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Adding partialTicks interpolates between game ticks, so the pulse and spin stay smooth
        // at any frame rate.
        float time = orb.f_19797_ + partialTicks;
        // Gentle breathing pulse.
        float pulse = 1.0F + Mth.m_14031_(time * 0.25F) * 0.12F;

        // All three layers share this one consumer. The 0.12 factor on the line above sets how far
        // the pulse swings around 1.0.
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);

        // Each layer: spin speed + scale. Alternating spin speeds + sizes is what makes the
        // orb look alive.
        drawBillboardedQuad(poseStack, consumer, time, +0.40F, 0.72F * pulse, 0.00F, HALO_R, HALO_G, HALO_B, HALO_A);
        // Layers go from largest to smallest with a rising zOffset, so each smaller layer sits in
        // front of the last and the core ends up on top. Spin signs alternate, so the glow turns
        // against the halo and the core.
        drawBillboardedQuad(poseStack, consumer, time, -0.65F, 0.48F * pulse, 0.01F, GLOW_R, GLOW_G, GLOW_B, GLOW_A);
        drawBillboardedQuad(poseStack, consumer, time, +1.10F, 0.28F * pulse, 0.02F, CORE_R, CORE_G, CORE_B, CORE_A);

        super.m_7392_(orb, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Emits one tinted, camera-facing quad rotated about the view axis.
     *
     * @param spinSpeed rotation speed in radians/tick (sign = direction)
     * @param scale     edge length of the quad in world units
     * @param zOffset   small forward offset so nested layers never z-fight
     */
    private void drawBillboardedQuad(PoseStack poseStack, VertexConsumer consumer,
                                     float time, float spinSpeed, float scale, float zOffset,
                                     int r, int g, int b, int a) {
        poseStack.m_85836_();
        // The orientation is applied first so the quad faces the camera. The offset and spin that
        // follow then act along and about the view axis.
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_85837_(0.0, 0.0, zOffset);
        // At 0.40, -0.65 and 1.10 rad/tick, the layers turn once about every 15.7, 9.7 and 5.7
        // ticks.
        poseStack.m_252781_(Axis.f_252403_.m_252961_(time * spinSpeed));
        // Scaling comes after the offset, so zOffset stays in world units and does not shrink with
        // the layer.
        poseStack.m_85841_(scale, scale, scale);

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f mat = pose.m_252922_();
        Matrix3f norm = pose.m_252943_();
        // Corners span -0.5 to 0.5, so the quad's edge length equals scale. v runs from 1 at the
        // bottom to 0 at the top, which keeps the texture upright.
        tintedVertex(consumer, mat, norm, -0.5F, -0.5F, 0.0F, 1.0F, r, g, b, a);
        tintedVertex(consumer, mat, norm,  0.5F, -0.5F, 1.0F, 1.0F, r, g, b, a);
        tintedVertex(consumer, mat, norm,  0.5F,  0.5F, 1.0F, 0.0F, r, g, b, a);
        tintedVertex(consumer, mat, norm, -0.5F,  0.5F, 0.0F, 0.0F, r, g, b, a);
        // Popping restores the caller's pose, so the next layer starts from the entity origin and
        // not from this layer's transforms.
        poseStack.m_85849_();
    }

    /**
     * Emits one full-bright, tinted vertex with no overlay.
     */
    private static void tintedVertex(VertexConsumer consumer, Matrix4f mat, Matrix3f norm,
                                     float x, float y, float u, float v,
                                     int r, int g, int b, int a) {
        consumer.m_252986_(mat, x, y, 0.0F)
                .m_6122_(r, g, b, a)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(norm, 0.0F, 0.0F, 1.0F)
                .m_5752_();
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull OrbPulseEntity entity) {
        return TEXTURE;
    }

    /**
     * Block light is 15 wherever the orb is, and its vertices also carry a fixed light value, so
     * the surroundings never dim it.
     */
    @Override
    protected int m_6086_(@NotNull OrbPulseEntity entity, @NotNull BlockPos pos) {
        // Always fully lit.
        return 15;
    }
}
