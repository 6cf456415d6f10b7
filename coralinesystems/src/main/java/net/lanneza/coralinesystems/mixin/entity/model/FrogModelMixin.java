/*
 * Replaces the vanilla frog model's pose setup. The constructor looks up the arms, legs and
 * croaking body once. setupAnim is cancelled at its head and instead resets every part and swings
 * the limbs, with one set of rates on land and another in water. It then plays four FrogAnimation
 * keyframe sets and toggles the croaking body from the croak state.
 */
package net.lanneza.coralinesystems.mixin.entity.model;

import net.minecraft.client.animation.definitions.FrogAnimation;
import net.minecraft.client.model.FrogModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.frog.Frog;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FrogModel.class)
public abstract class FrogModelMixin<T extends Frog> extends HierarchicalModel<T> {

    @Unique private ModelPart coraline$leftArm;
    @Unique private ModelPart coraline$rightArm;
    @Unique private ModelPart coraline$leftLeg;
    @Unique private ModelPart coraline$rightLeg;
    @Unique private ModelPart coraline$croakingBody;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void coraline$cacheParts(ModelPart root, CallbackInfo ci) {
        // The arms and croaking body sit under "body", while the legs hang directly under "root".
        ModelPart rootPart = root.m_171324_("root");
        ModelPart body = rootPart.m_171324_("body");
        this.coraline$leftArm       = body.m_171324_("left_arm");
        this.coraline$rightArm      = body.m_171324_("right_arm");
        this.coraline$croakingBody  = body.m_171324_("croaking_body");
        this.coraline$leftLeg       = rootPart.m_171324_("left_leg");
        this.coraline$rightLeg      = rootPart.m_171324_("right_leg");
    }

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/frog/Frog;FFFFF)V", at = @At("HEAD"), cancellable = true)
    private void coraline$overrideSetupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        ci.cancel();

        // Reset all parts to their resting pose so rotations don't accumulate between frames.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // In water the cycle runs faster (0.8 against 0.6662) with smaller amplitudes: arms 0.6
        // instead of 0.8, legs 0.8 instead of 1.0. Each arm is π out of phase with the leg on its
        // own side. For example, on land with limbSwing 0 and amount 1, the left arm gets 0.8, the
        // right arm −0.8, the left leg −1.0 and the right leg 1.0.
        if (entity.m_20072_()) {
            this.coraline$leftArm.f_104203_  = Mth.m_14089_(limbSwing * 0.8F) * 0.6F * limbSwingAmount;
            this.coraline$rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.8F + (float) Math.PI) * 0.6F * limbSwingAmount;
            this.coraline$leftLeg.f_104203_  = Mth.m_14089_(limbSwing * 0.8F + (float) Math.PI) * 0.8F * limbSwingAmount;
            this.coraline$rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.8F) * 0.8F * limbSwingAmount;
        } else {
            this.coraline$leftArm.f_104203_  = Mth.m_14089_(limbSwing * 0.6662F) * 0.8F * limbSwingAmount;
            this.coraline$rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 0.8F * limbSwingAmount;
            this.coraline$leftLeg.f_104203_  = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.0F * limbSwingAmount;
            this.coraline$rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.0F * limbSwingAmount;
        }

        // Played after the limb swing, so the keyframes act on the already-swung pose.
        this.m_233381_(entity.f_218459_, FrogAnimation.f_232337_, ageInTicks);
        this.m_233381_(entity.f_218460_, FrogAnimation.f_232335_, ageInTicks);
        this.m_233381_(entity.f_218461_, FrogAnimation.f_232338_, ageInTicks);
        this.m_233381_(entity.f_218464_, FrogAnimation.f_232340_, ageInTicks);

        // Set every frame from the same state f_218460_ that drives the second animation, so the
        // part hides again once that state stops.
        this.coraline$croakingBody.f_104207_ = entity.f_218460_.m_216984_();
    }
}
