/*
 * Changes the platypus model's land animation around setupAnim. Swing calls are filtered and
 * strengthened, and every bob call is dropped. After setupAnim returns, the body height, and the
 * limb and tail pose when on land, are reset to their defaults. The RETURN hook runs last, so its
 * assignments override whatever setupAnim and the redirected calls wrote. Boxes are identified by
 * reference against the shadowed part fields.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelPlatypus;
import com.github.alexthe666.alexsmobs.entity.EntityPlatypus;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModelPlatypus.class, remap = false)
public class ModelPlatypusMixin {
	/**
	 * This factor scales arm and leg swing degree, so a degree of 0.5 becomes 0.9.
	 */
	@Unique
	private static final float LAND_WALK_SWING_MULTIPLIER = 1.8F;

	@Final
	@Shadow
	private AdvancedModelBox body;

	@Final
	@Shadow
	private AdvancedModelBox head;

	@Final
	@Shadow
	private AdvancedModelBox beak;

	@Final
	@Shadow
	private AdvancedModelBox arm_left;

	@Final
	@Shadow
	private AdvancedModelBox arm_right;

	@Final
	@Shadow
	private AdvancedModelBox leg_left;

	@Final
	@Shadow
	private AdvancedModelBox leg_right;

	@Final
	@Shadow
	private AdvancedModelBox tail;

	@Inject(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityPlatypus;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityPlatypus;FFFFF)V"},
		at = @At("RETURN"))
	private void coraline$anchorPlatypusLimbSockets(EntityPlatypus entity, float limbSwing, float limbSwingAmount, float ageInTicks,
													float netHeadYaw, float headPitch, CallbackInfo ci) {
		// The body height is reset every frame, in water or not.
		this.body.rotationPointY = this.body.defaultPositionY;

		// Both the previous and the current water progress must be exactly 0. Any partial progress
		// while entering or leaving water skips the reset and keeps setupAnim's pose.
		if (entity.prevInWaterProgress == 0.0F && entity.inWaterProgress == 0.0F) {
			this.arm_left.rotationPointY = this.arm_left.defaultPositionY;
			this.arm_right.rotationPointY = this.arm_right.defaultPositionY;
			this.leg_left.rotationPointY = this.leg_left.defaultPositionY;
			this.leg_right.rotationPointY = this.leg_right.defaultPositionY;

			// Only the X and Z rotations are restored. The limbs' rotateAngleY keeps whatever
			// setupAnim and swing set.
			this.arm_left.rotateAngleX = this.arm_left.defaultRotationX;
			this.arm_left.rotateAngleZ = this.arm_left.defaultRotationZ;
			this.arm_right.rotateAngleX = this.arm_right.defaultRotationX;
			this.arm_right.rotateAngleZ = this.arm_right.defaultRotationZ;
			this.leg_left.rotateAngleX = this.leg_left.defaultRotationX;
			this.leg_left.rotateAngleZ = this.leg_left.defaultRotationZ;
			this.leg_right.rotateAngleX = this.leg_right.defaultRotationX;
			this.leg_right.rotateAngleZ = this.leg_right.defaultRotationZ;
			this.tail.rotateAngleX = this.tail.defaultRotationX;
			// At a limbSwingAmount of 0 the added term is zero, so the tail sits at
			// defaultRotationY. The offset grows linearly with limbSwingAmount.
			this.tail.rotateAngleZ = this.tail.defaultRotationZ;

			// Sideways tail wiggle driven by the limb swing.
			this.tail.rotateAngleY = this.tail.defaultRotationY + Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		}
	}

	/**
	 * This applies to every swing call in setupAnim, either skipping it or passing it on.
	 */
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityPlatypus;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityPlatypus;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelPlatypus;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V"))
	private void coraline$modifyPlatypusSwing(ModelPlatypus instance, AdvancedModelBox box, float speed, float degree,
											  boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {
		// Skip the body and head swing while the beak is attached to the head.
		if (this.beak.getParent() == this.head && (box == this.body || box == this.head)) {
			// Returning without calling swing drops that box's swing for this frame.
			return;
		}

		// Strengthen the arm and leg swing.
		if (box == this.arm_left || box == this.arm_right
			|| box == this.leg_left || box == this.leg_right) {
			degree *= LAND_WALK_SWING_MULTIPLIER;
		}

		// Every box that is not skipped reaches the real swing with its original arguments, except
		// for the scaled limb degree.
		instance.swing(box, speed, degree, invert, offset, weight, walkPosition, walkSpeed);
	}

	/**
	 * With no ordinal and no condition, every bob call in setupAnim is removed, whether the
	 * platypus is in water or not.
	 */
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityPlatypus;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityPlatypus;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelPlatypus;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V"))
	private void coraline$cancelLandBobbing(ModelPlatypus instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}
}
