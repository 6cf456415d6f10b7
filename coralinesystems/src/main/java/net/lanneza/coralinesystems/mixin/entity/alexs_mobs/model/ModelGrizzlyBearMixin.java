/*
 * Tones down the grizzly bear's walk cycle. During setupAnim every walk call goes through a filter
 * that drops the body, midbody and head swings and widens the limb swings, while every flap and
 * bob call is dropped. After setupAnim returns, a handler puts the body and midbody rotations and
 * the body and limb pivots back to their defaults when all stand and sit progress values are zero.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelGrizzlyBear;
import com.github.alexthe666.alexsmobs.entity.EntityGrizzlyBear;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * remap = false keeps the snake_case shadow names and the call descriptors literal.
 */
@Mixin(value = ModelGrizzlyBear.class, remap = false)
public class ModelGrizzlyBearMixin {

    /**
     * A limb walk degree of 1.0 is forwarded as 1.2.
     */
    @Unique
    private static final float WALK_SWING_MULTIPLIER = 1.2f;

    /**
     * Each shadow must match a field of the same name in ModelGrizzlyBear; the walk filter
     * compares boxes against these references by identity.
     */
    @Final @Shadow public AdvancedModelBox body;
    @Final @Shadow public AdvancedModelBox midbody;
    @Final @Shadow public AdvancedModelBox head;
    @Final @Shadow public AdvancedModelBox left_leg;
    @Final @Shadow public AdvancedModelBox right_leg;
    @Final @Shadow public AdvancedModelBox left_arm;
    @Final @Shadow public AdvancedModelBox right_arm;

    // While the bear is neither standing nor sitting, resets the body and midbody rotations and the
    // body and limb pivots to their defaults.
    @Inject(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;FFFFF)V",
                      "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;FFFFF)V"},
            at = @At("RETURN"))
    private void coraline$anchorGrizzlyLimbSockets(EntityGrizzlyBear entity, float limbSwing,
            float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            CallbackInfo ci) {
        // Both the previous and the current progress must be exactly zero, so a bear easing in or
        // out of standing or sitting keeps its full setupAnim pose.
        if (entity.prevStandProgress != 0.0F || entity.standProgress != 0.0F) return;
        if (entity.prevSitProgress != 0.0F || entity.sitProgress != 0.0F) return;
        this.body.rotationPointY = this.body.defaultPositionY;
        // The body has both its pivot height and all three rotations reset, while the midbody has
        // only its rotations reset; the head is not reset here.
        this.body.rotateAngleX = this.body.defaultRotationX;
        this.body.rotateAngleY = this.body.defaultRotationY;
        this.body.rotateAngleZ = this.body.defaultRotationZ;
        this.midbody.rotateAngleX = this.midbody.defaultRotationX;
        this.midbody.rotateAngleY = this.midbody.defaultRotationY;
        this.midbody.rotateAngleZ = this.midbody.defaultRotationZ;
        // The limbs regain only their rest pivot height, and their rotations are kept.
        this.left_leg.rotationPointY = this.left_leg.defaultPositionY;
        this.right_leg.rotationPointY = this.right_leg.defaultPositionY;
        this.left_arm.rotationPointY = this.left_arm.defaultPositionY;
        this.right_arm.rotationPointY = this.right_arm.defaultPositionY;
    }

    // Scales the walk amplitude of the legs and arms by a constant factor; walk calls on the body,
    // midbody and head are dropped
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelGrizzlyBear;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V"))
    private void coraline$amplifyGrizzlyWalkSwing(ModelGrizzlyBear instance, AdvancedModelBox box,
            float speed, float degree, boolean invert, float offset, float weight,
            float walk, float walkAmount) {
        // The early return runs before the scale check, so these three boxes receive no walk
        // motion from these calls.
        if (box == this.body || box == this.midbody || box == this.head) return;
        // Boxes in neither list fall through and are forwarded with their degree unchanged.
        if (box == this.left_leg || box == this.right_leg
                || box == this.left_arm || box == this.right_arm) {
            degree *= WALK_SWING_MULTIPLIER;
        }
        // Every walk call that passes the filter is forwarded with all other arguments as
        // received; since no ordinal is set, this covers each walk call in setupAnim.
        instance.walk(box, speed, degree, invert, offset, weight, walk, walkAmount);
    }

    // Cancels every flap call in setupAnim
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelGrizzlyBear;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V"))
    private void coraline$cancelGrizzlyWalkFlap(ModelGrizzlyBear instance, AdvancedModelBox box,
            float speed, float degree, boolean invert, float offset, float weight,
            float walk, float walkAmount) {
    }

    // Cancels every bob call in setupAnim
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityGrizzlyBear;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelGrizzlyBear;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V"))
    private void coraline$cancelGrizzlyBobbing(ModelGrizzlyBear instance, AdvancedModelBox box,
            float speed, float degree, boolean bounce, float walk, float walkAmount) {
    }
}
