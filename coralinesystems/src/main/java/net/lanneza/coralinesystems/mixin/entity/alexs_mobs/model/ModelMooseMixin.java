/*
 * Strips most of the moose model's procedural motion by replacing chosen flap, walk and bob calls
 * in setupAnim with empty handlers. Each redirect names a call target and an ordinal, the
 * zero-based position of that call among matching calls in setupAnim. Flap calls 0 to 2, walk
 * calls 0 to 4 and bob calls 0 to 4 are removed, and no other call is touched. The mixin keeps no
 * state, and its handlers never call each other. If calls in setupAnim are added or reordered, a
 * handler drops a different box's motion without any error.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelMoose;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Remap is off, so the method names and call descriptors below are used as written rather than
 * translated through a mapping. Each handler's parameter list copies the redirected method's
 * arguments in order, with the model instance first, because a redirect must match the call it
 * replaces.
 */
@Mixin(value = ModelMoose.class, remap = false)
public class ModelMooseMixin {
	// ##### IDLE ANIMATIONS #####

	// Cancel idle beard flap and idle ear flaps.

	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 0)
	)
	private void coraline$cancelIdleBeardFlap(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	/**
	 * This is the second flap call in setupAnim. Dropping it means the box it was given gets no
	 * flap from this call, while the other boxes are unaffected.
	 */
	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 1)
	)
	private void coraline$cancelIdleLeftEarFlap(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	/**
	 * This is the third flap call and the last flap ordinal redirected. Any flap call after
	 * ordinal 2 would still run.
	 */
	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 2)
	)
	private void coraline$cancelIdleRightEarFlap(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	// Cancel the idle neck and head walk swing.

	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 0)
	)
	private void coraline$cancelIdleNeckWalk(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	/**
	 * This is walk ordinal 1. With ordinal 0 it covers the idle swing. The walking-section
	 * redirects below continue the same count from 2, because ordinals count every walk call in
	 * setupAnim whichever section it sits in.
	 */
	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 1)
	)
	private void coraline$cancelIdleHeadWalk(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	// ##### WALKING ANIMATIONS #####

	// Cancel the body, neck and head nodding while walking.

	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 2)
	)
	private void coraline$cancelWalkBodyNod(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	/**
	 * This is walk ordinal 3. Only this call's contribution is removed; walk calls with other
	 * ordinals keep working, and the box is still posed by any other calls that reach it.
	 */
	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 3)
	)
	private void coraline$cancelWalkNeckNod(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	/**
	 * This is walk ordinal 4, the highest walk ordinal redirected. Together with ordinals 0 to 3
	 * it means setupAnim must hold at least five walk calls for every handler to find its target.
	 */
	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 4)
	)
	private void coraline$cancelWalkHeadNod(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	// Cancel the body and limb bobbing.

	// Body

	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V", ordinal = 0)
	)
	private void coraline$cancelBodyBob(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}

	// Right Arm

	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V", ordinal = 1)
	)
	private void coraline$cancelRightArmBob(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}

	// Left Arm

	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V", ordinal = 2)
	)
	private void coraline$cancelLeftArmBob(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}

	// Right Leg

	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V", ordinal = 3)
	)
	private void coraline$cancelRightLegBob(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}

	// Left Leg

	@Redirect(
		method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMoose;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMoose;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V", ordinal = 4)
	)
	private void coraline$cancelLeftLegBob(ModelMoose instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}
}
