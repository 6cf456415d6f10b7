/*
 * Silences seven motion calls in ModelBlueJay's animation setup (setupAnim, also matched as
 * m_6973_) by redirecting each one to an empty handler. Each redirect picks its call by target
 * signature and zero-based ordinal, so it depends on the order those calls appear in the method.
 * If calls are added or removed ahead of them, a different call is dropped. The argument
 * expressions are still evaluated and only the call itself is replaced, so the affected box keeps
 * whatever pose earlier steps gave it.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelBlueJay;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = ModelBlueJay.class, remap = false)
public class ModelBlueJayMixin {

    /**
     * Ordinal 7 is the eighth walk call in setupAnim; with the empty body that call has no effect
     * on its box.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelBlueJay;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                    ordinal = 7)
    )
    private void coraline$cancelIdleTailWag(ModelBlueJay instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Ordinal 8, the ninth walk call, is dropped the same way, leaving its box at the rotation set
     * before it.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelBlueJay;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                    ordinal = 8)
    )
    private void coraline$cancelIdleCrestWag(ModelBlueJay instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the eighth progressRotationPrev call, so that box is not moved toward the rotation
     * this call would apply for its progress value.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelBlueJay;progressRotationPrev(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFFFF)V",
                    ordinal = 7)
    )
    private void coraline$cancelCrestStateRotation(ModelBlueJay instance, AdvancedModelBox box, float progress, float rotX, float rotY, float rotZ, float maxProgress) {
    }

    /**
     * Bob ordinals 0 to 3 here and below drop the first four bob calls in method order; this one
     * is the first.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelBlueJay;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
                    ordinal = 0)
    )
    private void coraline$cancelFlapBodyBob(ModelBlueJay instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the second bob call.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelBlueJay;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
                    ordinal = 1)
    )
    private void coraline$cancelFlapHeadBob(ModelBlueJay instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the third bob call.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelBlueJay;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
                    ordinal = 2)
    )
    private void coraline$cancelWalkBodyBob(ModelBlueJay instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the fourth bob call; any bob calls after it still run.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityBlueJay;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelBlueJay;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
                    ordinal = 3)
    )
    private void coraline$cancelIdleHeadBob(ModelBlueJay instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float ageInTicks, float netHeadYaw) {
    }
}
