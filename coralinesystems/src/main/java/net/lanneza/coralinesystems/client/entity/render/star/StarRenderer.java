package net.lanneza.coralinesystems.client.entity.render.star;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.CoralineSystems;
import net.lanneza.coralinesystems.entity.StarEntity;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders {@link StarEntity} as a floating, spinning pair of crossed quads
 * with a scrolling glint overlay.
 */
@OnlyIn(Dist.CLIENT)
public class StarRenderer extends EntityRenderer<StarEntity> {

    private static final ResourceLocation STAR_TEXTURE =
            CoralineSystems.of("textures/entity/star/star.png");

    // Dragon pylon beam texture borrowed from Rediscovered for the glint pass.
    private static final ResourceLocation BEAM_TEXTURE =
            new ResourceLocation("rediscovered", "textures/entity/dragon_pylon/beam.png");

    // Half-size of the quad in world units
    private static final float PLANE_HALF_SIZE = 0.55F;

    // Rotation speed in degrees per tick
    private static final float SPIN_DEGREES_PER_TICK = 1.8F;

    // Colour of the glint overlay pass
    private static final float OVERLAY_R = 0.72F;
    private static final float OVERLAY_G = 0.9F;
    private static final float OVERLAY_B = 1.0F;
    private static final float OVERLAY_ALPHA = 0.4F;

    public StarRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(@NotNull StarEntity star, float entityYaw, float partialTicks,
                       PoseStack pose, MultiBufferSource bufferSource, int packedLight) {
        // Interpolated tick count for smooth spin even between game ticks.
        float age = star.f_19797_ + partialTicks;

        // Small bobbing offset to give the star a floating feel.
        float bob = Mth.m_14089_(age * 0.07F) * 0.12F;
        // This lift sits outside any push/pop, so it also shifts everything drawn later in this
        // method, including the superclass call. The base height is 0.6 and the bob adds up to
        // 0.12 amplitude.
        pose.m_252880_(0.0F, 0.6F + bob, 0.0F);

        // Spin angle grows linearly with age.
        float spinDeg = age * SPIN_DEGREES_PER_TICK;

        // 1) Main texture pass: star.png rendered normally.
        VertexConsumer texVc = bufferSource.m_6299_(RenderType.m_110458_(STAR_TEXTURE));
        // The second plane at 90 degrees crosses the first, so the star shows a face from any
        // horizontal viewpoint.
        renderPlane(pose, texVc, spinDeg, 0.0F,  0.0F, 1.0F, 0.0F, 1.0F, 1, 1, 1, 1.0F);
        renderPlane(pose, texVc, spinDeg, 90.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1, 1, 1, 1.0F);

        // UV scrolling: slowly slide the texture coordinates so the beam
        // texture appears to flow along the surface of the star.
        float scrollSpeed = 0.02F;
        // The modulo keeps the offset in [0, 1). At 0.02 per tick, the scroll repeats every 50
        // ticks.
        float vOffset     = (age * scrollSpeed) % 1.0F;
        float vHeight     = 0.0625F; // take only a 1/16th slice of the beam texture

        // 2) Glint overlay pass using a custom render type.
        VertexConsumer overlayVc = bufferSource.m_6299_(StarGlintRenderType.getGlint(BEAM_TEXTURE));
        // The glint reuses the same spin and plane angles, so it lines up exactly with the main
        // pass it covers.
        renderPlane(pose, overlayVc, spinDeg, 0.0F,  0.0F, 1.000F, vOffset, vOffset + vHeight, OVERLAY_R, OVERLAY_G, OVERLAY_B, OVERLAY_ALPHA);
        renderPlane(pose, overlayVc, spinDeg, 90.0F, 0.0F, 1.000F, vOffset, vOffset + vHeight, OVERLAY_R, OVERLAY_G, OVERLAY_B, OVERLAY_ALPHA);

        super.m_7392_(star, entityYaw, partialTicks, pose, bufferSource, packedLight);
    }

    /**
     * Renders a single spin-rotated textured quad at the given Y angle.
     */
    private static void renderPlane(PoseStack pose, VertexConsumer vc,
                                    float spinDeg, float planeOffsetDeg,
                                    float u0, float u1, float v0, float v1,
                                    float r, float g, float b, float a) {
        pose.m_85836_();
        // The rotation is about Y. At 1.8 degrees per tick, one full turn takes 200 ticks. Adding
        // planeOffsetDeg into the same rotation keeps both planes locked together.
        pose.m_252781_(Axis.f_252436_.m_252977_(spinDeg + planeOffsetDeg));

        PoseStack.Pose entry = pose.m_85850_();
        Matrix4f mat  = entry.m_252922_();
        Matrix3f norm = entry.m_252943_();

        float h = PLANE_HALF_SIZE;
        // colour comes in as normalised floats [0..1]
        int ri = (int)(r * 255);
        int gi = (int)(g * 255);
        int bi = (int)(b * 255);
        int ai = (int)(a * 255);

        // Corners run from -h to h, so each plane is 1.1 units across. v0 sits on the top edge and
        // v1 on the bottom.
        vertex(vc, mat, norm, -h,  h, 0.0F, u0, v0, ri, gi, bi, ai);
        vertex(vc, mat, norm,  h,  h, 0.0F, u1, v0, ri, gi, bi, ai);
        vertex(vc, mat, norm,  h, -h, 0.0F, u1, v1, ri, gi, bi, ai);
        vertex(vc, mat, norm, -h, -h, 0.0F, u0, v1, ri, gi, bi, ai);

        // Popping drops this plane's spin, so the next plane starts from the bobbed pose rather
        // than from an already rotated one.
        pose.m_85849_();
    }

    private static void vertex(VertexConsumer vc, Matrix4f mat, Matrix3f norm,
                               float x, float y, float z,
                               float u, float v,
                               int r, int g, int b, int a) {
        vc.m_252986_(mat, x, y, z)
                .m_6122_(r, g, b, a)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(norm, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull StarEntity entity) {
        return STAR_TEXTURE;
    }

    /**
     * Returns full block light wherever the star is. Its vertices also carry a fixed light value.
     */
    @Override
    protected int m_6086_(@NotNull StarEntity entity,
                                     @NotNull BlockPos pos) {
        // Always full brightness.
        return 15;
    }

    /**
     * Custom {@link RenderType} for the star's glint overlay, drawn with the
     * given scrolling texture over the star.
     */
    private abstract static class StarGlintRenderType extends RenderType {

        /**
         * Never instantiated. Extending RenderType only gives access to the inherited state shards
         * and the factory that getGlint uses.
         */
        private StarGlintRenderType(String name, VertexFormat format, VertexFormat.Mode mode,
                                    int bufferSize, boolean affectsCrumbling, boolean sortOnUpload,
                                    Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }

        public static RenderType getGlint(ResourceLocation texture) {
            // Each call builds a new composite state around the given texture. The two false flags
            // on the texture shard turn off blur and mipmapping.
            RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                    .m_173292_(f_173074_)
                    .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                    .m_110685_(f_110135_)
                    .m_110661_(f_110110_)
                    .m_110671_(f_110152_)
                    .m_110677_(f_110154_)
                    .m_110687_(f_110115_)
                    .m_110663_(f_110112_)
                    .m_110691_(false);

            // QUADS mode matches the four vertices per plane that renderPlane emits. 256 is the
            // buffer size passed to the factory.
            return m_173215_("coraline_star_glint", DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS, 256, false, false, state);
        }
    }
}
