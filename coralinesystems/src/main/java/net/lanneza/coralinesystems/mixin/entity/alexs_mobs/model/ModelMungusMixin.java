/*
 * Reworks the mungus model's setupAnim so that only the leg walk swing survives, made half again
 * stronger. Every flap, bob and progressRotationPrev call in that method is dropped. No redirect
 * gives an ordinal, so each one applies to all matching calls in setupAnim. The walk handler tells
 * boxes apart by comparing them by reference with the shadowed leg fields.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelMungus;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Remap is off, so the shadow field names and descriptors must match ModelMungus exactly as
 * written.
 */
@Mixin(value = ModelMungus.class, remap = false)
public class ModelMungusMixin {

	@Final
	@Shadow
	public AdvancedModelBox body;

	@Final
	@Shadow
	public AdvancedModelBox hair;

	@Final
	@Shadow
	public AdvancedModelBox nose;

	/**
	 * This leg box is compared by identity in the walk filter, so it must be the same instance
	 * that setupAnim passes to walk.
	 */
	@Final
	@Shadow
	public AdvancedModelBox leg_left;

	@Final
	@Shadow
	public AdvancedModelBox leg_right;

	// Only the legs keep their walk swing, at a stronger degree; flaps, bobbing and the hair lean are cancelled
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMungus;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMungus;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMungus;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V"))
	private void coraline$filterWalk(ModelMungus instance, AdvancedModelBox box, float speed, float degree, boolean flip, float offset, float weight, float walkPosition, float walkSpeed) {
		// Leg calls go on to the real walk with the degree times 1.5, so 0.4 becomes 0.6. Every
		// other box gets no walk swing at all.
		if (box == leg_left || box == leg_right) instance.walk(box, speed, degree * 1.5f, flip, offset, weight, walkPosition, walkSpeed);
	}
	/**
	 * This drops every flap call in setupAnim, whatever box it targets. Every bob call is dropped
	 * below in the same way.
	 */
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMungus;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMungus;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMungus;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V"))
	private void coraline$cancelAllFlaps(ModelMungus instance, AdvancedModelBox box, float speed, float degree, boolean flip, float offset, float weight, float walkPosition, float walkSpeed) {}
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMungus;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMungus;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMungus;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V"))
	private void coraline$cancelAllBobbing(ModelMungus instance, AdvancedModelBox box, float speed, float degree, boolean flip, float walkPosition, float walkSpeed) {}
	/**
	 * This drops every progressRotationPrev call in setupAnim, not just the hair's, because no
	 * ordinal or box check narrows it.
	 */
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityMungus;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityMungus;FFFFF)V"},
		at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelMungus;progressRotationPrev(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFFFF)V"))
	private void coraline$cancelHairLean(ModelMungus instance, AdvancedModelBox box, float progress, float rotX, float rotY, float rotZ, float divisor) {}
}
