/*
 * Suppresses four idle animation calls in the crow model's setupAnim by redirecting them to empty
 * handlers. Each redirect picks one call by its ordinal among the calls with the same name and
 * descriptor, so a skipped call leaves its box without that motion while every other walk, bob and
 * flap call still runs. Both setupAnim and m_6973_ are listed so each redirect applies to
 * whichever of the two names the class declares.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelCrow;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * With remap = false the target methods, call descriptors and shadowed names are matched exactly
 * as written, and each ordinal counts calls in the order they occur in setupAnim.
 */
@Mixin(value = ModelCrow.class, remap = false)
public class ModelCrowMixin {

    // The first walk call (idle head bob) and the second walk call (idle tail wag) in
    // ModelCrow's setupAnim are cancelled.
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCrow;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCrow;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCrow;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                       ordinal = 0))
    private void coraline$cancelIdleHeadBob(ModelCrow instance, AdvancedModelBox box, float speed,
            float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
    }

    /**
     * Ordinal 1 is the second walk call, while ordinal 0 above is the first, so the two redirects
     * never hit the same call.
     */
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCrow;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCrow;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCrow;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                       ordinal = 1))
    private void coraline$cancelIdleTailWag(ModelCrow instance, AdvancedModelBox box, float speed,
            float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
    }

    // The first bob call (body bob) and the first flap call (tail flap) are cancelled as well.
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCrow;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCrow;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCrow;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
                       ordinal = 0))
    private void coraline$cancelBodyBob(ModelCrow instance, AdvancedModelBox box, float speed,
            float degree, boolean bounce, float walk, float walkAmount) {
    }

    /**
     * Flap takes eight parameters and bob takes six, so flap and bob calls are numbered
     * independently; the empty body means this call is never forwarded.
     */
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCrow;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCrow;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCrow;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                       ordinal = 0))
    private void coraline$cancelTailFlap(ModelCrow instance, AdvancedModelBox box, float speed,
            float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
    }
}
