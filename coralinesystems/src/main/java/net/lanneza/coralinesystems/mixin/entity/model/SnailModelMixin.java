/*
 * Replaces the snail model's own setupAnim. The HEAD injection cancels the original, resets every
 * part under m_142109_, sets the shell field, points both eye stalks by the head angles and plays
 * five keyframed animation states. Baby proportions and the hiding pose are applied last, on top
 * of those animations.
 */
package net.lanneza.coralinesystems.mixin.entity.model;

import com.ninni.spawn.client.model.SnailModel;
import com.ninni.spawn.client.model.animation.SnailAnimations;
import com.ninni.spawn.server.entity.Snail;

import net.minecraft.client.model.AgeableHierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Pose;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SnailModel.class)
public abstract class SnailModelMixin extends AgeableHierarchicalModel<Snail> {
    @Shadow @Final private ModelPart leftEyeStalk;
    @Shadow @Final private ModelPart rightEyeStalk;
    @Shadow @Final private ModelPart shell;

    /**
     * Present only because the superclass has no no-argument constructor; the class itself is
     * abstract.
     */
    protected SnailModelMixin(float youngScaleFactor, float bodyYOffset) {
        super(youngScaleFactor, bodyYOffset);
    }

    @Inject(method = {"setupAnim(Lcom/ninni/spawn/server/entity/Snail;FFFFF)V", "m_6973_(Lcom/ninni/spawn/server/entity/Snail;FFFFF)V"}, at = @At("HEAD"), cancellable = true, remap = false)
    private void simplifySetupAnim(Snail snail, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        ci.cancel();
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        float pi = (float)Math.PI;

        // True only when growth ticks are exactly 0, so any other count sets f_104207_ to false.
        this.shell.f_104207_ = snail.getShellGrowthTicks() == 0;
        // Degrees are converted to radians: a head yaw of 90 becomes 90 * pi / 180, about 1.571,
        // and both stalks get the same values.
        this.leftEyeStalk.f_104203_ = headPitch * pi / 180.0F;
        this.leftEyeStalk.f_104204_ = headYaw * pi / 180.0F;
        this.rightEyeStalk.f_104203_ = headPitch * pi / 180.0F;
        this.rightEyeStalk.f_104204_ = headYaw * pi / 180.0F;
        this.m_233381_(snail.hideAnimationState, SnailAnimations.HIDE, animationProgress);
        this.m_233381_(snail.shakeAnimationState, SnailAnimations.SHAKE, animationProgress);
        this.m_233381_(snail.stopHidingAnimationState, SnailAnimations.STOP_HIDING, animationProgress);
        this.m_233381_(snail.pinchedLeftAnimationState, SnailAnimations.PINCHED_LEFT, animationProgress);
        this.m_233381_(snail.pinchedRightAnimationState, SnailAnimations.PINCHED_RIGHT, animationProgress);
        // Applied after the five animation states, so these proportions act on the already
        // animated parts.
        if (this.f_102610_) {
            this.m_288214_(SnailAnimations.BABY_PROPORTIONS);
        }

        // Applied only while the pose is CROUCHING and neither the hide nor the stop-hiding state
        // returns true from m_216984_.
        if (snail.m_20089_() == Pose.CROUCHING && !snail.hideAnimationState.m_216984_() && !snail.stopHidingAnimationState.m_216984_()) {
            this.m_288214_(SnailAnimations.HIDING);
        }

    }
}
