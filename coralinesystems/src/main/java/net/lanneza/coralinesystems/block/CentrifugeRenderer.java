/*
 * Client-only renderer that draws the centrifuge's beam while its block state is ACTIVATED,
 * handing the geometry to TesseractBlockEntityRenderer.renderBeam with a fixed height of
 * MAX_RENDER_Y and a scroll phase taken from game time. It also loosens culling: off-screen
 * rendering is on, the view distance is 256, and visibility uses horizontal distance only.
 */
package net.lanneza.coralinesystems.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class CentrifugeRenderer implements BlockEntityRenderer<CentrifugeBlockEntity> {

    public static final int MAX_RENDER_Y = 1024;

    private static final long SCROLL_LOOP_TICKS = 100L;

    public CentrifugeRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(CentrifugeBlockEntity blockEntity, float partialTick, @NotNull PoseStack poseStack,
                        @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {

        if(!blockEntity.m_58900_().m_61143_(CentrifugeBlock.ACTIVATED)) return;

        assert blockEntity.m_58904_() != null;
        // The scroll phase loops from 0 to 99; for example, game time 250 gives 50.
        int scrollTicks = (int) (blockEntity.m_58904_().m_46467_() % SCROLL_LOOP_TICKS);

        poseStack.m_85836_();
        // Centres the beam on the block horizontally; the push and pop keep this offset from
        // leaking into later renders.
        poseStack.m_85837_(0.5, 0.0, 0.5);

        TesseractBlockEntityRenderer.renderBeam(0.0f, MAX_RENDER_Y, 0.0f, partialTick, scrollTicks, poseStack, buffer, packedLight);

        poseStack.m_85849_();
    }

    @Override
    public boolean m_5932_(@NotNull CentrifugeBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int m_142163_() {
        return 256;
    }

    @Override
    public boolean m_142756_(CentrifugeBlockEntity blockEntity, Vec3 cameraPos) {
        // Scaling both points by (1, 0, 1) drops height, so a camera 300 blocks straight above
        // still counts as in range.
        return Vec3.m_82512_(blockEntity.m_58899_()).m_82542_(1.0, 0.0, 1.0)
            .m_82509_(cameraPos.m_82542_(1.0, 0.0, 1.0), m_142163_());
    }
}
