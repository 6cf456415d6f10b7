/*
 * Reworks the gorilla model's walk and idle motion and adds a pickup pose. During setupAnim every
 * walk call goes through a filter that keeps only the four limbs with a wider swing, and every
 * flap call is dropped. After setupAnim returns, one handler puts the body and limb pivots back at
 * their rest height when all stand and sit progress values are zero. Another blends the right arm
 * and head toward fixed angles, using the pickup progress read from the entity through
 * GorillaPickupAccess.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelGorilla;
import com.github.alexthe666.alexsmobs.entity.EntityGorilla;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import net.lanneza.coralinesystems.util.access.GorillaPickupAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModelGorilla.class, remap = false)
public class ModelGorillaMixin {

    /**
     * This factor is applied to the walk degree of the limbs, so a degree of 0.6 becomes 0.9.
     */
    @Unique
    private static final float WALK_SWING_MULTIPLIER = 1.5f;

    // Target rotations at full pickup progress, blended in via progressRotationPrev.
    @Unique
    private static final float PICKUP_ARM_PITCH = (float) Math.toRadians(-125.0f);
    @Unique
    private static final float PICKUP_ARM_YAW = (float) Math.toRadians(-25.0f);
    @Unique
    private static final float PICKUP_HEAD_PITCH = (float) Math.toRadians(12.0f);

    /**
     * Shadowed by exact name; the walk filter compares boxes against these references by identity,
     * and the return handlers write to them directly.
     */
    @Final @Shadow public AdvancedModelBox body;
    @Final @Shadow public AdvancedModelBox head;
    @Final @Shadow public AdvancedModelBox leftArm;
    @Final @Shadow public AdvancedModelBox rightArm;
    @Final @Shadow public AdvancedModelBox leftLeg;
    @Final @Shadow public AdvancedModelBox rightLeg;

    // Resets the body and limb pivots to their rest Y while the gorilla is neither standing nor sitting.
    @Inject(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityGorilla;FFFFF)V",
                      "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityGorilla;FFFFF)V"},
            at = @At("RETURN"))
    private void coraline$anchorGorillaLimbSockets(EntityGorilla entity, float limbSwing,
            float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            CallbackInfo ci) {
        // Both the previous and the current values must be exactly zero, so any partial stand or
        // sit, even while it is easing out, keeps the pivots that setupAnim produced.
        if (entity.prevStandProgress != 0.0F || entity.standProgress != 0.0F) return;
        if (entity.prevSitProgress != 0.0F || entity.sitProgress != 0.0F) return;
        // Only rotationPointY is reset; rotations and the X/Z pivots keep what setupAnim set, and
        // the head is left alone.
        this.body.rotationPointY = this.body.defaultPositionY;
        this.leftLeg.rotationPointY = this.leftLeg.defaultPositionY;
        this.rightLeg.rotationPointY = this.rightLeg.defaultPositionY;
        this.leftArm.rotationPointY = this.leftArm.defaultPositionY;
        this.rightArm.rotationPointY = this.rightArm.defaultPositionY;
    }

    // Raises the right arm toward the mouth and tilts the head while the pickup animation plays.
    @Inject(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityGorilla;FFFFF)V",
                      "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityGorilla;FFFFF)V"},
            at = @At("RETURN"))
    private void coraline$raiseArmToMouth(EntityGorilla entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // The difference from ageInTicks serves as the partial tick for interpolating pickup
        // progress between ticks.
        float partialTick = ageInTicks - entity.f_19797_;
        // The cast requires EntityGorilla to implement GorillaPickupAccess at runtime; otherwise
        // it throws ClassCastException.
        float progress = ((GorillaPickupAccess) entity).coraline$getPickupProgress(partialTick);
        // At zero or negative progress, the arm and head keep the pose from setupAnim.
        if (progress <= 0.0F) return;
        // Casting through Object lets the mixin call the model's own methods, because at runtime
        // this is the ModelGorilla instance.
        ModelGorilla model = (ModelGorilla) (Object) this;
        // With the 5.0 divisor, the full pitch and yaw are added when progress reaches 5. At
        // progress 2.5, for example, the arm gets half, which is -62.5 degrees of pitch.
        model.progressRotationPrev(rightArm, progress, PICKUP_ARM_PITCH, PICKUP_ARM_YAW, 0.0F, 5.0f);
        model.progressRotationPrev(head, progress, PICKUP_HEAD_PITCH, 0.0F, 0.0F, 5.0f);
    }

    // Scales the walk amplitude of the arms and legs; walk calls on any other box are dropped.
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityGorilla;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityGorilla;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelGorilla;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V"))
    private void coraline$amplifyGorillaWalkSwing(ModelGorilla instance, AdvancedModelBox box,
            float speed, float degree, boolean invert, float offset, float weight,
            float walk, float walkAmount) {
        // No ordinal is set, so every walk call in setupAnim lands here, and only these four
        // boxes, matched by identity, are forwarded.
        if (box == this.leftLeg || box == this.rightLeg
                || box == this.leftArm || box == this.rightArm) {
            instance.walk(box, speed, degree * WALK_SWING_MULTIPLIER, invert, offset, weight, walk, walkAmount);
        }
    }

    // Cancels every flap call in setupAnim.
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityGorilla;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityGorilla;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelGorilla;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V"))
    private void coraline$cancelGorillaWalkFlap(ModelGorilla instance, AdvancedModelBox box,
            float speed, float degree, boolean invert, float offset, float weight,
            float walk, float walkAmount) {
    }
}
