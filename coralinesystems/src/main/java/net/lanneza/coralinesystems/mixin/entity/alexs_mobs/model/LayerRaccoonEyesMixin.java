/*
 * Replaces the raccoon eye layer's drawing with a version whose brightness follows a fade value
 * taken from the raccoon itself. The injection cancels the original render at its head and asks
 * the entity for the fade at the current partial tick. If the fade is above zero, it draws the
 * parent model again with the eye texture, scaled by that fade.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelRaccoon;
import com.github.alexthe666.alexsmobs.client.render.layer.LayerRaccoonEyes;
import com.github.alexthe666.alexsmobs.entity.EntityRaccoon;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.lanneza.coralinesystems.util.access.RaccoonEyeFadeAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LayerRaccoonEyes.class, remap = false)
public abstract class LayerRaccoonEyesMixin extends RenderLayer<EntityRaccoon, ModelRaccoon> {

    /**
     * This is the fixed texture for the eye pass; the original layer's own texture choice is never
     * consulted because its render body no longer runs.
     */
    @Unique
    private static final ResourceLocation coraline$EYES_TEXTURE =
            new ResourceLocation("alexsmobs:textures/entity/raccoon_eyes.png");

    /**
     * Needed only so the class compiles as a RenderLayer subclass; Mixin merges these members into
     * LayerRaccoonEyes instead of constructing this class.
     */
    protected LayerRaccoonEyesMixin(RenderLayerParent<EntityRaccoon, ModelRaccoon> renderer) {
        super(renderer);
    }

    @Inject(
            method = {
                    "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILcom/github/alexthe666/alexsmobs/entity/EntityRaccoon;FFFFFF)V",
                    "m_6494_(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILcom/github/alexthe666/alexsmobs/entity/EntityRaccoon;FFFFFF)V"
            },
            at = @At("HEAD"),
            cancellable = true
    )
    private void coraline$renderFadingEyes(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            EntityRaccoon raccoon,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo ci
    ) {
        // The cancel comes first so the original body is skipped on every path, including the
        // early return below; listing both method names lets the injector match whichever one the
        // class carries.
        ci.cancel();

        // Throws ClassCastException if the raccoon instance does not implement
        // RaccoonEyeFadeAccess.
        float fade = ((RaccoonEyeFadeAccess) raccoon).coraline$getEyeFade(partialTick);

        // A fade of zero or below draws nothing at all for this frame.
        if (fade <= 0.0F) {
            return;
        }

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110488_(coraline$EYES_TEXTURE));

        // fade fills the three float arguments before the trailing 1.0F; with a fade of 0.5F those
        // three are halved and the last stays at full strength.
        this.m_117386_().m_7695_(
                poseStack,
                consumer,
                packedLight,
                LivingEntityRenderer.m_115338_(raccoon, 0.0F),
                fade,
                fade,
                fade,
                1.0F
        );
    }
}
