/*
 * Replaces the hamster model's own setupAnim with a reduced pose routine. The HEAD injection
 * cancels the original, resets every part under root through m_171331_ and m_233569_, then writes
 * poses directly onto the shadowed parts. The wheel flag chooses the branch: in the wheel, a
 * fixed-amplitude cycle is driven by animationProgress; otherwise the limbs follow limbAngle and
 * limbDistance, and standing or having eaten TNT shifts the arms.
 */
package net.lanneza.coralinesystems.mixin.entity.model;

import com.ninni.spawn.client.model.HamsterModel;
import com.ninni.spawn.server.entity.Hamster;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HamsterModel.class)
public abstract class HamsterModelMixin<E extends Hamster> {
    @Shadow @Final private ModelPart root;
    @Shadow @Final private ModelPart all;
    @Shadow @Final private ModelPart body;
    @Shadow @Final private ModelPart rightLeg;
    @Shadow @Final private ModelPart rightArm;
    @Shadow @Final private ModelPart rightCheek;
    @Shadow @Final private ModelPart leftLeg;
    @Shadow @Final private ModelPart leftArm;
    @Shadow @Final private ModelPart leftCheek;
    @Shadow @Final private ModelPart rightEar;
    @Shadow @Final private ModelPart leftEar;

    /**
     * Both method names are listed with remap off, so the injection matches the target under
     * either name at runtime. Cancelling at HEAD means none of the original method body runs.
     */
    @Inject(method = {"setupAnim(Lcom/ninni/spawn/server/entity/Hamster;FFFFF)V", "m_6973_(Lcom/ninni/spawn/server/entity/Hamster;FFFFF)V"}, at = @At("HEAD"), cancellable = true, remap = false)
    private void simplifySetupAnim(E hamster, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        ci.cancel();
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // A factor of 1 leaves the 0.6 walking frequency unchanged. Raising it would quicken every
        // leg and arm cycle in the else branch.
        float movementSpeed = 1.0F;
        float pi = (float) Math.PI;
        float puffTicks = hamster.getPuffTicks();
        boolean hamsterIsStandingUp = hamster.isStanding() || hamster.hasEatenTnt();
        boolean inExercisingWheel = hamster.isInWheel();

        this.root.f_104201_ = !hamsterIsStandingUp && !hamster.m_6162_() ? -4.0F : -3.0F;

        // Cheek fields scale linearly with puff ticks. At 0.5 ticks the first and third fields
        // become 1.0 and the middle one 0.75, and at 0 all of them are 0.
        this.leftCheek.f_233553_ = 2.0F * puffTicks;
        this.leftCheek.f_233555_ = 2.0F * puffTicks;
        this.leftCheek.f_233554_ = 1.5F * puffTicks;
        this.rightCheek.f_233553_ = 2.0F * puffTicks;
        this.rightCheek.f_233555_ = 2.0F * puffTicks;
        this.rightCheek.f_233554_ = 1.5F * puffTicks;

        if (inExercisingWheel){
            this.root.f_104201_ = 24;

            float wheelSpeed = 1F;
            // Driven by animationProgress instead of limb motion, so the limbs keep cycling at a
            // fixed 0.45 amplitude even when limbDistance is 0. The right leg and left arm share
            // one phase, and the other pair is offset by pi.
            this.rightLeg.f_104203_ = Mth.m_14089_(animationProgress * wheelSpeed) * 0.45F;
            this.leftLeg.f_104203_ = Mth.m_14089_(animationProgress * wheelSpeed + pi) * 0.45F;
            this.rightArm.f_104203_ = Mth.m_14089_(animationProgress * wheelSpeed + pi) * 0.45F;
            this.leftArm.f_104203_ = Mth.m_14089_(animationProgress * wheelSpeed) * 0.45F;

            this.leftEar.f_104204_ = 0.0F;
            this.rightEar.f_104204_ = 0.3F;
        } else {

            this.body.f_104201_ = 0.0F;
            this.body.f_104204_ = 0.0F;

            // The amplitude is 1.4 times limbDistance, so a hamster that is not moving gets zero
            // rotation here. Standing adds -0.3927 to both arms.
            this.rightLeg.f_104203_ = Mth.m_14089_(limbAngle * 0.6F * movementSpeed) * 1.4F * limbDistance;
            this.leftLeg.f_104203_ = Mth.m_14089_(limbAngle * 0.6F * movementSpeed + pi) * 1.4F * limbDistance;
            this.rightArm.f_104203_ = Mth.m_14089_(limbAngle * 0.6F * movementSpeed + pi) * 1.4F * limbDistance + (hamsterIsStandingUp ? -0.3927F : 0.0F);
            this.leftArm.f_104203_ = Mth.m_14089_(limbAngle * 0.6F * movementSpeed) * 1.4F * limbDistance + (hamsterIsStandingUp ? -0.3927F : 0.0F);

            this.rightLeg.f_104201_ = hamsterIsStandingUp ? 2.0F : 3.0F;
            this.leftLeg.f_104201_ = hamsterIsStandingUp ? 2.0F : 3.0F;
            this.rightArm.f_104201_ = hamsterIsStandingUp ? -1.0F : 3.0F;
            this.leftArm.f_104201_ = hamsterIsStandingUp ? -1.0F : 3.0F;
        }
    }
}
