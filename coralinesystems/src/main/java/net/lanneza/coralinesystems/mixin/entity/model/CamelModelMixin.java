/*
 * Replaces the vanilla camel model's pose setup. The constructor caches the four leg parts.
 * setupAnim is then cancelled at its head and redone: all parts are reset, the head and part
 * toggles run through the model's own private methods, the legs get a diagonal walk cycle, and
 * four CamelAnimation keyframe sets play from the entity's animation states.
 */
package net.lanneza.coralinesystems.mixin.entity.model;

import net.minecraft.client.animation.definitions.CamelAnimation;
import net.minecraft.client.model.CamelModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.camel.Camel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CamelModel.class)
public abstract class CamelModelMixin<T extends Camel> extends HierarchicalModel<T> {

    /**
     * Filled once at the end of the constructor by child name from the root part, and null before
     * then.
     */
    @Unique private ModelPart coraline$leftHindLeg;
    @Unique private ModelPart coraline$rightHindLeg;
    @Unique private ModelPart coraline$leftFrontLeg;
    @Unique private ModelPart coraline$rightFrontLeg;

    /**
     * Shadows of the target's private methods; these empty bodies never run, and calls reach the
     * camel model's own code.
     */
    @Shadow
    private void m_245891_(T entity, float netHeadYaw, float headPitch, float ageInTicks) {}

    @Shadow
    private void m_246444_(T entity) {}

    @Inject(method = "<init>", at = @At("TAIL"))
    private void cacheLimbParts(ModelPart root, CallbackInfo ci) {
        this.coraline$leftHindLeg  = root.m_171324_("left_hind_leg");
        this.coraline$rightHindLeg = root.m_171324_("right_hind_leg");
        this.coraline$leftFrontLeg = root.m_171324_("left_front_leg");
        this.coraline$rightFrontLeg = root.m_171324_("right_front_leg");
    }

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/camel/Camel;FFFFF)V", at = @At("HEAD"), cancellable = true)
    private void overrideSetupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Replace the original animation setup entirely.
        ci.cancel();

        // Reset all limb data first since animations will override specific values lower down
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // Apply Head/Neck Rotations
        this.m_245891_(entity, netHeadYaw, headPitch, ageInTicks);
        // The reset must come before these calls and the leg cycle, otherwise values from the last
        // frame would carry over.
        this.m_246444_(entity);

        // Diagonal leg pairs swing in phase, opposite to the other pair.
        this.coraline$leftFrontLeg.f_104203_  =  Mth.m_14089_(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
        // Example: when limbSwing·0.6662 is 0 and limbSwingAmount is 1, left front and right hind
        // get 1.2, and the other pair gets cos(π)·1.2 = −1.2. With amount 0, every leg stays at
        // rest.
        this.coraline$rightFrontLeg.f_104203_ =  Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.2F * limbSwingAmount;
        this.coraline$leftHindLeg.f_104203_   =  Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.2F * limbSwingAmount;
        this.coraline$rightHindLeg.f_104203_  =  Mth.m_14089_(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;

        // Keyframe animations driven by the entity's animation states.
        m_233385_(entity.f_243928_, CamelAnimation.f_243801_, ageInTicks, 1.0F);
        // These run after the leg cycle, each at speed 1, so their keyframes act on the pose the
        // swing just produced.
        m_233385_(entity.f_252486_, CamelAnimation.f_252502_, ageInTicks, 1.0F);
        m_233385_(entity.f_244242_, CamelAnimation.f_244495_, ageInTicks, 1.0F);
        m_233385_(entity.f_244243_, CamelAnimation.f_243786_, ageInTicks, 1.0F);

    }
}
