/*
 * Adds an oscillating head and arm pose to a Giant that reports it is jamming, at the end of
 * setupAnim on every HumanoidModel. Other entities, and Giants that aren't jamming, keep the
 * vanilla pose.
 */
package net.lanneza.coralinesystems.mixin.entity.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Giant;
import net.lanneza.coralinesystems.entity.GiantJammingAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class GiantJammingAnimationMixin<T extends LivingEntity> {

    @Shadow @Final public ModelPart f_102811_;
    @Shadow @Final public ModelPart f_102812_;
    @Shadow @Final public ModelPart f_102808_;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void coraline$applyGiantJamming(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // The && means the cast only runs for a Giant, so it depends on Giant implementing
        // GiantJammingAccess.
        if (entity instanceof Giant && ((GiantJammingAccess) entity).coraline$isJamming()) {
            // Added to the head angles set earlier and driven by ageInTicks, so the head keeps
            // moving while the Giant stands still.
            this.f_102808_.f_104203_ += Mth.m_14031_(ageInTicks * 0.8F) * 0.15F;
            this.f_102808_.f_104204_ += Mth.m_14089_(ageInTicks * 0.7F) * 0.2F;

            // These values overwrite the arm pose rather than add to it. With amount 1, X swings
            // between −2 and 2 in opposite phase, Z on f_102811_ ranges 0 to 2, and Z on f_102812_
            // ranges −2 to 0. With amount 0, all four are 0.
            this.f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount;
            this.f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 2.0F * limbSwingAmount;

            this.f_102811_.f_104205_ = (Mth.m_14089_(limbSwing * 0.2312F) + 1.0F) * limbSwingAmount;
            this.f_102812_.f_104205_ = (Mth.m_14089_(limbSwing * 0.2812F) - 1.0F) * limbSwingAmount;
        }
    }
}
