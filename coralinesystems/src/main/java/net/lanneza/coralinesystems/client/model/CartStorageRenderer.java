/*
 * Draws chest minecarts with a custom model layer and one fixed texture, leaving the rest of the
 * drawing to MinecartRenderer; the chest block the cart carries is not drawn.
 */
package net.lanneza.coralinesystems.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MinecartRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class CartStorageRenderer extends MinecartRenderer<MinecartChest>
{
    private static final ResourceLocation CART_STORAGE_TEXTURE = new ResourceLocation("coraline_systems", "textures/entity/cart_storage_entity.png");

    public CartStorageRenderer(EntityRendererProvider.Context pContext)
    {
        // The base renderer builds its cart model from the layer location given here.
        super(pContext, CartStorageModel.LAYER_LOCATION);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull MinecartChest pEntity)
    {
        return CART_STORAGE_TEXTURE;
    }

    @Override
    protected void m_7002_(@NotNull MinecartChest pEntity, float pPartialTicks, @NotNull BlockState pState, @NotNull PoseStack pPoseStack, @NotNull MultiBufferSource pBuffer, int pPackedLight)
    {
        // No block in cart here
    }

}
