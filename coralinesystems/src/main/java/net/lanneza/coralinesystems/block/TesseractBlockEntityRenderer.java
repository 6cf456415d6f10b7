/*
 * Draws, for a charged tesseract block entity, a rotating energy shield around the block centre,
 * then up to two scrolling hexagonal beams: one straight down to the linked altar position and one
 * to the tethered dragon, which is looked up by UUID in the client level. The render method works
 * out each beam's offset from its start point and hands it to renderBeam, which rotates the pose
 * so the beam runs along the offset and emits six textured quads. Each section is wrapped in its
 * own pair of pose-stack calls, so every later section starts again from the block origin.
 */
package net.lanneza.coralinesystems.block;

import com.legacy.rediscovered.RediscoveredMod;
import com.legacy.rediscovered.client.RediscoveredRenderRefs;
import com.legacy.rediscovered.client.render.RediscoveredRenderType;
import com.legacy.rediscovered.client.render.model.DragonPylonRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.mixin.accessor.ClientLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class TesseractBlockEntityRenderer implements BlockEntityRenderer<TesseractBlockEntity> {

    // Beam texture — reusing the Dragon Pylon beam so we don't need a new asset.
    private static final ResourceLocation BEAM_TEXTURE =
            RediscoveredMod.locate("textures/entity/dragon_pylon/beam.png");

    private static final RenderType BEAM_RENDER_TYPE =
            RediscoveredRenderType.energy(BEAM_TEXTURE);

    // Scale applied to the hexagon corner offsets of the beam
    private static final float BEAM_WIDTH = 0.4F;
    /**
     * Seven hexagon corners of radius 0.75; index 6 lands on angle 2π, the same corner as index 0,
     * so renderBeam's loop can close the ring without wrapping its index.
     */
    private static final float[] BEAM_X = new float[7];
    private static final float[] BEAM_Z = new float[7];

    static {
        // Inclusive bound gives 7 points; the angle steps by π/3, so j=1 is at 60° and j=6 is back
        // at 360°.
        for (int j = 0; j <= 6; j++) {
            float angle = j * ((float) Math.PI * 2F / 6F);
            BEAM_X[j] = Mth.m_14031_(angle) * 0.75F;
            BEAM_Z[j] = Mth.m_14089_(angle) * 0.75F;
        }
    }

    /**
     * Cube part taken from the Dragon Pylon model layer, reused as the shield geometry.
     */
    private final ModelPart shieldCube;

    public TesseractBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.shieldCube = context.m_173582_(RediscoveredRenderRefs.DRAGON_PYLON).m_171324_("cube");
    }

    @Override
    public void m_6922_(TesseractBlockEntity tesseract, float partialTick, @NotNull PoseStack poseStack,
                       @NotNull MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        // An uncharged tesseract draws neither the shield nor any beam.
        if (!tesseract.isCharged) return;  // uncharged — nothing to render

        // Advances 4 per tick and is smoothed by partialTick between ticks; for example ticks 10
        // with partialTick 0.5 gives 42.
        float rot = (tesseract.ticks + partialTick) * 4F;

        // --- Energy shield around the Tesseract ---
        // Reuses the Dragon Pylon shield texture.
        poseStack.m_85836_();
        // Translating to the block centre before scaling by 3 makes the shield grow around the
        // centre rather than away from a corner.
        poseStack.m_85837_(0.5D, 0.5D, 0.5D);
        poseStack.m_85841_(3.0F, 3.0F, 3.0F);

        VertexConsumer shieldBuffer = DragonPylonRenderer.ENERGY_SHIELD_TEXTURE
                .m_119194_(bufferSource, RediscoveredRenderType::energy);

        DragonPylonRenderer.renderPylonShields(
                this.shieldCube,
                poseStack,
                shieldBuffer,
                15728880,   // full-bright packed light
                rot,
                1.0F,
                1.18F,
                2
        );

        poseStack.m_85849_();

        // --- Beam down to the linked altar ---
        BlockPos altarPos = tesseract.getLinkedAltarPos();
        if (altarPos != null) {
            // Positive when the altar is lower; tesseract at y 70 and altar at y 64 give distY 6,
            // so the beam target is (0, -6, 0) from the block's bottom centre.
            float distY = (float) (tesseract.m_58899_().m_123342_() - altarPos.m_123342_());

            poseStack.m_85836_();
            poseStack.m_85837_(0.5D, 0.0D, 0.5D);

            // When the altar is at the same height the offset length is 0, and renderBeam returns
            // without drawing.
            renderBeam(0F, -distY, 0F, partialTick, tesseract.ticks, poseStack, bufferSource, packedLight);

            poseStack.m_85849_();
        }

        // --- Beam to the tethered dragon ---
        UUID dragonId = tesseract.getTetheredDragonUUID();
        // The early returns below only skip the dragon beam; the shield and altar beam are already
        // drawn by this point.
        if (dragonId == null) return;

        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        if (clientLevel == null) return;

        // Goes through the accessor to the client level's entity lookup; the result is null when
        // the dragon isn't present on the client.
        Entity dragon = ((ClientLevelAccessor) clientLevel).invokeGetEntities().m_142694_(dragonId);
        if (dragon == null) return;

        // Both points are in world coordinates; the dragon point is its position at partialTick,
        // raised on Y by half of a value read from the entity.
        Vec3 tesseractCenter = Vec3.m_82512_(tesseract.m_58899_());
        Vec3 dragonCenter = dragon.m_20318_(partialTick)
                .m_82520_(0.0D, dragon.m_20206_() * 0.5D, 0.0D);

        // These deltas are measured from the block centre, which matches the translation at 126,
        // so the beam starts at the centre.
        float dx = (float) (dragonCenter.f_82479_ - tesseractCenter.f_82479_);
        float dy = (float) (dragonCenter.f_82480_ - tesseractCenter.f_82480_);
        float dz = (float) (dragonCenter.f_82481_ - tesseractCenter.f_82481_);

        poseStack.m_85836_();
        poseStack.m_85837_(0.5D, 0.5D, 0.5D);

        renderBeam(dx, dy, dz, partialTick, tesseract.ticks, poseStack, bufferSource, packedLight);

        poseStack.m_85849_();
    }

    // Draws a scrolling hexagonal beam from the current pose origin to (x, y, z).
    static void renderBeam(float x, float y, float z, float partialTick, int tickCount,
                           PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // totalLength sets how far the quads extend and how much texture they cover;
        // horizontalDist feeds the pitch angle.
        float horizontalDist = Mth.m_14116_(x * x + z * z);
        float totalLength    = Mth.m_14116_(x * x + y * y + z * z);

        // Very short offsets are skipped, so no zero-length quads are emitted.
        if (totalLength < 0.01F) return;

        poseStack.m_85836_();
        // The quads run along local Z from 0 to totalLength, so the yaw from atan2(z, x) and the
        // pitch from atan2(horizontalDist, y) set the beam's direction; 57.295776 converts radians
        // to degrees, and the 270° rotation only spins the hexagon about its own length.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(
                (float) (-Math.atan2(z, x) * 57.295776F) - 90F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(
                (float) (-Math.atan2(horizontalDist, y) * 57.295776F) - 90F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(270F));

        // V scrolls by 0.03 per tick and the texture repeats once every 32 blocks of length; a
        // 16-long beam at tick 100 gives vStart 3.0 and vEnd 3.5.
        float motion = (tickCount + partialTick) * 0.03F;
        float vStart  = motion;
        float vEnd    = totalLength / 32F + motion;

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f mat       = pose.m_252922_();
        Matrix3f norm      = pose.m_252943_();
        VertexConsumer buf = bufferSource.m_6299_(BEAM_RENDER_TYPE);

        float prevX = BEAM_X[0];
        float prevZ = BEAM_Z[0];
        float prevU = 0F;

        // Each pass emits one side face between neighbouring corners, with a radius of 0.75 × 0.4
        // = 0.3; U runs from 0 to 1 across the six faces.
        for (int j = 1; j <= 6; j++) {
            float nextX = BEAM_X[j];
            float nextZ = BEAM_Z[j];
            float nextU = (float) j / 6F;

            // The vertices go near-previous, far-previous, far-next, near-next, which sets the
            // winding of each quad.
            buf.m_252986_(mat, prevX * BEAM_WIDTH, prevZ * BEAM_WIDTH, 0F)
                    .m_85950_(1F, 1F, 1F, 1F).m_7421_(prevU, vStart)
                    .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                    .m_252939_(norm, 0F, -1F, 0F).m_5752_();

            buf.m_252986_(mat, prevX * BEAM_WIDTH, prevZ * BEAM_WIDTH, totalLength)
                    .m_85950_(1F, 1F, 1F, 1F).m_7421_(prevU, vEnd)
                    .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                    .m_252939_(norm, 0F, -1F, 0F).m_5752_();

            buf.m_252986_(mat, nextX * BEAM_WIDTH, nextZ * BEAM_WIDTH, totalLength)
                    .m_85950_(1F, 1F, 1F, 1F).m_7421_(nextU, vEnd)
                    .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                    .m_252939_(norm, 0F, -1F, 0F).m_5752_();

            buf.m_252986_(mat, nextX * BEAM_WIDTH, nextZ * BEAM_WIDTH, 0F)
                    .m_85950_(1F, 1F, 1F, 1F).m_7421_(nextU, vStart)
                    .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                    .m_252939_(norm, 0F, -1F, 0F).m_5752_();

            // The current far corner becomes the next face's starting corner, so neighbouring
            // faces share an edge.
            prevX = nextX;
            prevZ = nextZ;
            prevU = nextU;
        }

        poseStack.m_85849_();
    }

    @Override
    public int m_142163_() {
        return 96;
    }
}
