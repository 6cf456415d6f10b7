/*
 * Adds three pose behaviours to the humanoid model: a raised main arm for players in the client
 * zipline map, a sword-block arm pose, and a dual-wield attack swing. The zipline and inactive-arm
 * hooks run inside setupAnim just before its copyFrom and setupAttackAnimation calls. poseRightArm
 * and poseLeftArm are cut short when their arm pose field holds SWORD_BLOCK_POSE.
 * setupAttackAnimation is skipped while sword blocking and replaced by a mirrored two-arm swing
 * when dual wielding; otherwise the original runs.
 */
package net.lanneza.coralinesystems.mixin.entity.model;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.lanneza.coralinesystems.event.DualWieldEvents;
import net.lanneza.coralinesystems.event.zipline.ZiplineHandler;
import net.lanneza.coralinesystems.registry.CoralineAnimationTypes;
import net.lanneza.coralinesystems.registry.CoralineClientAnimationTypes;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public class HumanoidModelMixin<T extends LivingEntity> {
    @Shadow @Final public ModelPart f_102812_;
    @Shadow @Final public ModelPart f_102811_;
    @Shadow @Final public ModelPart f_102808_;
    @Shadow public HumanoidModel.ArmPose f_102816_;
    @Shadow public HumanoidModel.ArmPose f_102815_;

    /**
     * With no ordinal, this runs before every copyFrom call in setupAnim, so the zipline pose is
     * rewritten each time.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/geom/ModelPart;copyFrom(Lnet/minecraft/client/model/geom/ModelPart;)V"))
    void poseZiplineArm(T livingEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (livingEntity instanceof Player player) {
            // Players are looked up by m_20148_ in CLIENT_ZIPLINERS. Non-players and players not
            // in the map leave the model untouched.
            if (!ZiplineHandler.CLIENT_ZIPLINERS.containsKey(player.m_20148_())) {
                return; // Exit if the player is not ziplining
            }
            HumanoidArm mainArm = player.m_5737_(); // Get the player's main arm (left or right)
            ModelPart armModel = coraline$getArmModel(mainArm); // Get the correct arm based on mainArm
            coraline$positionArm(armModel); // Apply ziplining animation to the arm
        }
    }

    /** Helper method to handle getting the correct arm. */
    @Unique
    ModelPart coraline$getArmModel(HumanoidArm arm) {
        // Any value other than RIGHT selects f_102812_.
        return arm == HumanoidArm.RIGHT ? this.f_102811_ : this.f_102812_;
    }

    /** Helper method to position the model arms. */
    @Unique
    void coraline$positionArm(ModelPart arm) {
        // Basic ziplining pose.
        arm.f_104203_ = -2.984513F; // Arm raised above the head
        // Every other field is set to a constant, so the pose ignores limb swing and head
        // movement.
        arm.f_104204_ = 0.0F;
        arm.f_104205_ = 0.0F;
        arm.f_104201_ = 2.0F;
        arm.f_104202_ = 0.0F;
    }

    @Unique
    private static boolean coraline$isSwordBlocking(LivingEntity livingEntity) {
        // True only when m_6117_ holds and the item from m_21211_ reports SWORD_BLOCK from
        // m_41780_. Both attack hooks below rely on this test.
        return livingEntity.m_6117_() && livingEntity.m_21211_().m_41780_() == CoralineAnimationTypes.SWORD_BLOCK;
    }

    @Inject(
            method = "poseRightArm",
            at = @At("HEAD"),
            cancellable = true
    )
    private void coraline$poseRightBlock(T livingEntity, CallbackInfo ci) {
        // When the pose matches, the custom arm replaces the original poseRightArm body. Any other
        // pose falls through to it unchanged.
        if (this.f_102816_ == CoralineClientAnimationTypes.SWORD_BLOCK_POSE) {
            CoralineClientAnimationTypes.renderSwordBlockArm(HumanoidArm.RIGHT, this.f_102811_);
            ci.cancel();
        }
    }

    @Inject(
            method = "poseLeftArm",
            at = @At("HEAD"),
            cancellable = true
    )
    private void coraline$poseLeftBlock(T livingEntity, CallbackInfo ci) {
        if (this.f_102815_ == CoralineClientAnimationTypes.SWORD_BLOCK_POSE) {
            CoralineClientAnimationTypes.renderSwordBlockArm(HumanoidArm.LEFT, this.f_102812_);
            ci.cancel();
        }
    }

    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/model/HumanoidModel;setupAttackAnimation(Lnet/minecraft/world/entity/LivingEntity;F)V"
            )
    )
    private void coraline$poseInactiveSwordBlockArm(T livingEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo info) {
        // All three checks must hold: the entity is a player, is sword blocking, and is dual
        // wielding swords according to DualWieldEvents.
        if (livingEntity instanceof Player player
                && coraline$isSwordBlocking(player)
                && DualWieldEvents.coraline$isDualWieldingSwords(player)) {
            // When m_7655_ is MAIN_HAND, the arm from m_5737_().m_20828_() is posed; otherwise
            // m_5737_() itself is used. RIGHT maps to f_102811_ and anything else to f_102812_.
            HumanoidArm inactiveArm = player.m_7655_() == InteractionHand.MAIN_HAND
                    ? player.m_5737_().m_20828_()
                    : player.m_5737_();
            CoralineClientAnimationTypes.renderSwordBlockArm(inactiveArm,
                    inactiveArm == HumanoidArm.RIGHT ? this.f_102811_ : this.f_102812_);
        }
    }

    @Inject(method = "setupAttackAnimation", at = @At("HEAD"), cancellable = true)
    private void coraline$animateAttack (T livingEntity, float ageInTicks, CallbackInfo ci){
        // Blocking cancels the whole attack animation, for players and other entities alike.
        if (coraline$isSwordBlocking(livingEntity)) {
            ci.cancel();
            return;
        }

        // The double cast lets the mixin read f_102608_ from EntityModel, which this class does
        // not extend.
        float attackTime = ((EntityModel) (Object) this).f_102608_;

        // A zero or negative attack time, or a non-player entity, returns without cancelling, so
        // the original attack animation still runs.
        if (attackTime <= 0.0F || !(livingEntity instanceof Player player)) return;

        if(DualWieldEvents.coraline$isDualWielding(player)){
            // This is an ease-out of the form 1 - (1 - t)^4. For t = 0.5, the steps give 0.5, then
            // 0.0625, then 0.9375, so the swing covers most of its range early.
            float easedProgress = 1.0F - attackTime;
            easedProgress *= easedProgress;
            easedProgress *= easedProgress;
            easedProgress = 1.0F - easedProgress;
            float smoothSwing = Mth.m_14031_(easedProgress * 3.1415927F) * 1.2F; // Main swing
            float forwardTilt = Mth.m_14031_(attackTime * 3.1415927F) * -(this.f_102808_.f_104203_ - 0.7F) * 0.75F; // Tilt forward
            float inwardTilt = Mth.m_14031_(Mth.m_14116_(attackTime) * 6.2831855F) * 0.6F; // Inward motion
            float zAxisTilt = Mth.m_14031_(attackTime * 3.1415927F) * 0.4F; // Outward spread

            // Both arms get the same swing on f_104203_. The other two fields take opposite signs
            // per arm, so the motion is mirrored.
            this.f_102811_.f_104203_ -= smoothSwing + forwardTilt;
            this.f_102811_.f_104204_ += inwardTilt; // Inward motion for the right arm
            this.f_102811_.f_104205_ -= zAxisTilt; // Outward spread

            this.f_102812_.f_104203_ -= smoothSwing + forwardTilt;
            this.f_102812_.f_104204_ -= inwardTilt; // Inward motion for the left arm
            this.f_102812_.f_104205_ += zAxisTilt; // Outward spread

            // The cancel happens only in the dual-wield branch, so single-weapon players keep the
            // original attack animation.
            ci.cancel();
        }
    }
}
