/*
 * Mutes part of the hummingbird model's animation by sending single bob and walk calls inside
 * setupAnim to empty methods, so those calls do nothing. Each handler picks one call site by its
 * ordinal, which counts matching calls in setupAnim from zero in the order they appear. Bob calls
 * 0 to 2 and walk calls 2 to 4 are dropped, while walk calls 0 and 1 still run. If the order of
 * calls in setupAnim changes, each ordinal lands on a different box.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelHummingbird;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Remap is off, so both names of the animation method and the call descriptors are matched exactly
 * as written. The class keeps no state, so its handlers are independent and the order in which
 * they are applied does not matter.
 */
@Mixin(value = ModelHummingbird.class, remap = false)
public class ModelHummingbirdMixin {
	// Cancel the leg and body bobbing.

	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelHummingbird;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V", ordinal = 0))
	private void coraline$cancelLegLBob(ModelHummingbird instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}

	/**
	 * This is the second bob call. The empty body drops it, so the box passed in gets nothing from
	 * this call.
	 */
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelHummingbird;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V", ordinal = 1))
	private void coraline$cancelLegRBob(ModelHummingbird instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}

	/**
	 * This is the third and last bob call removed here. Its parameters are there only to match the
	 * bob signature.
	 */
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelHummingbird;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V", ordinal = 2))
	private void coraline$cancelBodyBob(ModelHummingbird instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float walkPosition, float walkSpeed) {}

	// Cancel the body and tail walk swing.

	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelHummingbird;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 2))
	private void coraline$cancelBodyWalk(ModelHummingbird instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	/**
	 * This is walk ordinal 3. Its neighbours, ordinals 2 and 4, are also dropped, while the
	 * earlier walk calls still apply.
	 */
	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelHummingbird;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 3))
	private void coraline$cancelTailWalk(ModelHummingbird instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}

	// Cancel the head walk swing.

	@Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityHummingbird;FFFFF)V"}, at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelHummingbird;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 4))
	private void coraline$cancelHeadWalk(ModelHummingbird instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walkPosition, float walkSpeed) {}
}
