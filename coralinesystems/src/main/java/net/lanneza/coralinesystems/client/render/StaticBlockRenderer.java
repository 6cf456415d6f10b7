package net.lanneza.coralinesystems.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.lanneza.coralinesystems.content.block.StaticBlockEntity;

/**
 * Draws the block state copied from below in place of the StaticBlock, which renders as INVISIBLE
 * and has no model of its own.
 */
public class StaticBlockRenderer implements BlockEntityRenderer<StaticBlockEntity> {

    public StaticBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(StaticBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockState copiedState = blockEntity.getCopiedState();

        if (copiedState == null || copiedState.m_60795_()) return;

        // With the offset and scale below, the copy spans 0.01 to 1.0 on x and z, and -0.01 to
        // 1.01 on y.
        poseStack.m_85836_();

        // Moves the floor block 0.01 in X and Z and -0.01 in Y (lowering it)
        poseStack.m_252880_(0.01f, -0.01f, 0.01f);

        // Scales the block to 99% horizontally and 102% vertically
        poseStack.m_85841_(0.99f, 1.02f, 0.99f);

        // Force maximum light so the block is never rendered dark
        int maxLight = 15728880;

        // 15728880 is 0xF000F0, which puts 15 << 4 in both 16-bit halves. The incoming packedLight
        // is therefore ignored.
        Minecraft.m_91087_().m_91289_().m_110912_(
                copiedState,
                poseStack,
                bufferSource,
                maxLight,
                packedOverlay
        );

        poseStack.m_85849_();
    }
}
