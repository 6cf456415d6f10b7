/*
 * Client-only takeover of getSunriseColor: when cosAngle lies within -0.4..0.4 it fills the
 * shadowed array with an RGBA value blended between the HORIZON and ZENITH constants and returns
 * it, cancelling vanilla; outside that band it returns without a value, so vanilla runs.
 */
package net.lanneza.coralinesystems.mixin;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the sunrise/sunset color with a custom gradient blended
 * between a horizon color and a zenith color.
 */
@OnlyIn(Dist.CLIENT)
@Mixin(DimensionSpecialEffects.class)
public abstract class DimensionSpecialEffectsMixin {
    @Unique private static final float HORIZON_R = 0.749F, HORIZON_G = 0.278F, HORIZON_B = 0.298F;
    @Unique private static final float ZENITH_R  = 1.0F,   ZENITH_G  = 0.651F, ZENITH_B  = 0.922F;

    /**
     * Shared output buffer: each call overwrites and returns this same array, so a caller still
     * holding an earlier result sees it change.
     */
    @Final @Shadow private float[] f_108858_;

    @Inject(method = "getSunriseColor", at = @At("HEAD"), cancellable = true)
    private void coraline$customSunriseColor(float timeOfDay, float partialTicks, CallbackInfoReturnable<float[]> cir) {
        float cosAngle = Mth.m_14089_(timeOfDay * ((float)Math.PI * 2F));
        if (cosAngle < -0.4F || cosAngle > 0.4F) return;

        // Maps cosAngle -0.4..0.4 onto phase 0..1, e.g. -0.4 gives 0, 0 gives 0.5 and 0.4 gives 1;
        // phase is the first argument of each m_14179_ blend below.
        float phase = cosAngle / 0.4F * 0.5F + 0.5F;

        float alpha = 1.0F - (1.0F - Mth.m_14031_(phase * (float)Math.PI)) * 0.99F;

        alpha *= alpha;

        f_108858_[0] = Mth.m_14179_(phase, HORIZON_R, ZENITH_R);
        f_108858_[1] = Mth.m_14179_(phase, HORIZON_G, ZENITH_G);
        f_108858_[2] = Mth.m_14179_(phase, HORIZON_B, ZENITH_B);
        f_108858_[3] = alpha;

        cir.setReturnValue(f_108858_);
    }
}
