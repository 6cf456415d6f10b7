package net.lanneza.coralinesystems.mixin.entity.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.lanneza.coralinesystems.entity.HelperEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs after setupAnim for every HumanoidModel, but only changes poses for HelperEntity.
 */
@Mixin(HumanoidModel.class)
public abstract class HelperAnimationMixin {

    @Shadow @Final public ModelPart f_102811_; // rightArm
    @Shadow @Final public ModelPart f_102812_; // leftArm
    @Shadow @Final public ModelPart f_102808_; // head

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void coraline$applyCrazyJamming(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (entity instanceof HelperEntity helper && helper.isJamming()) {

            // --- The Jamming Timeline ---
            // By multiplying ageInTicks, we force the rhythm to speed up!
            float jamFrenzy = ageInTicks * 0.8F;

            // 1. Violent Head Bopping
            this.f_102808_.f_104203_ += Mth.m_14031_(jamFrenzy) * 0.15F; // Nodding
            // Head values are added to what setupAnim already set. The arm values below are
            // overwritten instead.
            this.f_102808_.f_104204_ += Mth.m_14089_(ageInTicks * 0.7F) * 0.2F; // Violent side-sway

            // 2. Outward Flailing (V-Shape)
            // Combine 'attacking' swing with 'walking' swing to keep moving while jamming
            this.f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 2.0F * limbSwingAmount;
            // The 3.1415927 offset keeps the two arms half a cycle apart. At limbSwingAmount 0,
            // all four arm values become 0.
            this.f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 2.0F * limbSwingAmount;

            // Spread them outward (Z-axis)
            this.f_102811_.f_104205_ = (Mth.m_14089_(limbSwing * 0.2312F) + 1.0F) * limbSwingAmount;
            // The +1 and -1 offsets keep the arms on opposite sides. With limbSwingAmount 1,
            // f_102811_ stays within 0..2 and f_102812_ within -2..0.
            this.f_102812_.f_104205_ = (Mth.m_14089_(limbSwing * 0.2812F) - 1.0F) * limbSwingAmount;

        } else if (entity instanceof HelperEntity) {
            // Reset head Z-axis when not jamming
            this.f_102808_.f_104205_ = 0.0F;
        }
    }
}
