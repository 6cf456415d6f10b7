/*
 * Reshapes ModelCaiman's animation setup (setupAnim, also matched as m_6973_). Limb walk swings
 * are doubled, eight selected bob, swing and flap calls are dropped, and the body's vertical pivot
 * and the four limb pivots go back to their defaults once the method returns. The redirects stand
 * in for single calls while setupAnim runs, and the RETURN injection runs after all of them, so
 * the pivot reset sees the final state of the pass. The shadowed boxes are the objects the target
 * model animates, which lets the identity checks and the reset act on them.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelCaiman;
import com.github.alexthe666.alexsmobs.entity.EntityCaiman;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModelCaiman.class, remap = false)
public class ModelCaimanMixin {

    /**
     * This factor scales the degree of qualifying walk calls; 2.0F turns a degree of 0.5F into
     * 1.0F.
     */
    @Unique
    private static final float WALK_SWING_MULTIPLIER = 2.0F;

    @Shadow @Final private AdvancedModelBox body;

    /**
     * Hands and feet are shadowed only for the walk check; the reset below leaves their pivots
     * untouched.
     */
    @Shadow @Final private AdvancedModelBox leftArm;
    @Shadow @Final private AdvancedModelBox leftHand;
    @Shadow @Final private AdvancedModelBox rightArm;
    @Shadow @Final private AdvancedModelBox rightHand;
    @Shadow @Final private AdvancedModelBox leftLeg;
    @Shadow @Final private AdvancedModelBox leftFoot;
    @Shadow @Final private AdvancedModelBox rightLeg;
    @Shadow @Final private AdvancedModelBox rightFoot;

    @Inject(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At("RETURN")
    )
    private void coraline$anchorLimbSockets(EntityCaiman entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // RETURN fires before each return of setupAnim, so any pivot offset applied in this pass
        // is undone; only the body's Y is reset, and its X, Z and all rotations stay as animated.
        body.rotationPointY = body.defaultPositionY;

        // Each limb gets all three pivot coordinates restored, so a shift along any axis is
        // cancelled while its rotation remains.
        leftArm.rotationPointX = leftArm.defaultPositionX;
        leftArm.rotationPointY = leftArm.defaultPositionY;
        leftArm.rotationPointZ = leftArm.defaultPositionZ;

        rightArm.rotationPointX = rightArm.defaultPositionX;
        rightArm.rotationPointY = rightArm.defaultPositionY;
        rightArm.rotationPointZ = rightArm.defaultPositionZ;

        leftLeg.rotationPointX = leftLeg.defaultPositionX;
        leftLeg.rotationPointY = leftLeg.defaultPositionY;
        leftLeg.rotationPointZ = leftLeg.defaultPositionZ;

        rightLeg.rotationPointX = rightLeg.defaultPositionX;
        rightLeg.rotationPointY = rightLeg.defaultPositionY;
        rightLeg.rotationPointZ = rightLeg.defaultPositionZ;
    }

    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V")
    )
    private void coraline$amplifyWalkSwing(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
        // With no ordinal, this redirect takes every walk call in the method. The degree is
        // doubled only when speed is exactly 1.0F and the box is one of the eight shadowed limb
        // parts. For example, a leftLeg call with degree 0.4F becomes 0.8F, while a call at speed
        // 0.5F or on another box is unchanged. The == test compares references, so only these
        // exact box objects qualify.
        if (speed == 1.0F && (box == leftArm || box == rightArm || box == leftLeg || box == rightLeg || box == leftHand || box == rightHand || box == leftFoot || box == rightFoot)) {
            degree *= WALK_SWING_MULTIPLIER;
        }
        // The original walk is always called, with the degree scaled or as given.
        instance.walk(box, speed, degree, invert, offset, weight, walk, walkAmount);
    }

    /**
     * Drops the first bob call in the method, leaving its box where earlier steps put it.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
                    ordinal = 0)
    )
    private void coraline$cancelIdleHeadBob(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Swing ordinals 5, 6 and 7 drop the sixth, seventh and eighth swing calls; earlier and later
     * swing calls still run.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                    ordinal = 5)
    )
    private void coraline$cancelIdleTail1Swing(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the seventh swing call.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                    ordinal = 6)
    )
    private void coraline$cancelIdleTail2Swing(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the eighth swing call.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                    ordinal = 7)
    )
    private void coraline$cancelIdleTail3Swing(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the first flap call; flap ordinals are counted separately from walk, swing and bob
     * calls.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                    ordinal = 0)
    )
    private void coraline$cancelWalkBodyFlap(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the second flap call.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                    ordinal = 1)
    )
    private void coraline$cancelWalkHeadFlap(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the seventh flap call; the third to sixth flap calls still run.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                    ordinal = 6)
    )
    private void coraline$cancelWalkTailFlap(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float netHeadYaw) {
    }

    /**
     * Drops the third bob call; the second, ordinal 1, is left running.
     */
    @Redirect(
            method = { "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V",
                    "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityCaiman;FFFFF)V" },
            at = @At(value = "INVOKE",
                    target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelCaiman;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
                    ordinal = 2)
    )
    private void coraline$cancelWalkHeadBob(ModelCaiman instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float ageInTicks, float netHeadYaw) {
    }
}
