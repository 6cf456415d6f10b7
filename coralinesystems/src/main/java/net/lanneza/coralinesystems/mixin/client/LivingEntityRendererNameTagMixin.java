/*
 * Replaces both float literals, 64 and 32, in shouldShowName with one shared NAME_TAG_DISTANCE.
 * Name tags of either kind then use the same range.
 */
package net.lanneza.coralinesystems.mixin.client;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererNameTagMixin {

    /**
     * Both replacements return this value, so changing it moves both limits together.
     */
    @Unique private static final float NAME_TAG_DISTANCE = 128f;

    @ModifyConstant(method = "shouldShowName(Lnet/minecraft/world/entity/LivingEntity;)Z",
                    constant = @Constant(floatValue = 64f))
    private float coraline$extendNameTagDistance(float vanillaDistance) {
        return NAME_TAG_DISTANCE;
    }

    @ModifyConstant(method = "shouldShowName(Lnet/minecraft/world/entity/LivingEntity;)Z",
                    constant = @Constant(floatValue = 32f))
    private float coraline$extendDiscreteNameTagDistance(float vanillaDistance) {
        return NAME_TAG_DISTANCE;
    }
}
