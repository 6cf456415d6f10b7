/*
 * Reworks the Tasmanian devil model's motion by hooking its setupAnim and animate methods. Inside
 * setupAnim, the four limbs get a wider walk swing, and some progressRotationPrev, swing and bob
 * calls are dropped. After setupAnim returns, the body height and the limb rotation points go back
 * to their defaults and the tail yaw is recomputed from the walk cycle. In animate, each
 * ModelAnimator.move call becomes a fixed head move. Because remap is off, each target is listed
 * under both its readable and its SRG name, so whichever name the loaded class carries is matched.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelTasmanianDevil;
import com.github.alexthe666.alexsmobs.entity.EntityTasmanianDevil;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;
import com.github.alexthe666.citadel.client.model.ModelAnimator;

import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModelTasmanianDevil.class, remap = false)
public class ModelTasmanianDevilMixin {

    // Walk cycle swing multiplier for the arms and legs — higher = wider stride.
    @Unique
    private static final float WALK_SWING_MULTIPLIER = 1.8f;

    /**
     * These are the target model's own boxes. The redirects compare incoming boxes against them by
     * reference, so they only match when the model passes these exact instances.
     */
    @Shadow @Final private AdvancedModelBox tail;
    @Shadow @Final private AdvancedModelBox head;
    @Shadow @Final private AdvancedModelBox body;
    @Shadow @Final private AdvancedModelBox armLeft;
    @Shadow @Final private AdvancedModelBox armRight;
    @Shadow @Final private AdvancedModelBox legLeft;
    @Shadow @Final private AdvancedModelBox legRight;

    /**
     * Runs at RETURN, so every value here replaces what setupAnim set earlier in the same call.
     * The tail yaw is assigned, not added: with limbSwingAmount 0 it stays at its default, and
     * with limbSwing 0 and amount 1 it sits 1.4 past the default (cos 0 = 1).
     */
    @Inject(
            method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V"},
            at = @At("RETURN")
    )
    private void coraline$anchorLimbSockets(EntityTasmanianDevil entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Only the body's Y is restored; its X and Z keep whatever setupAnim gave them, while all
        // three axes are restored for each limb.
        this.body.rotationPointY = this.body.defaultPositionY;
        
        this.armLeft.rotationPointX = this.armLeft.defaultPositionX;
        this.armLeft.rotationPointY = this.armLeft.defaultPositionY;
        this.armLeft.rotationPointZ = this.armLeft.defaultPositionZ;
        
        this.armRight.rotationPointX = this.armRight.defaultPositionX;
        this.armRight.rotationPointY = this.armRight.defaultPositionY;
        this.armRight.rotationPointZ = this.armRight.defaultPositionZ;
        
        this.legLeft.rotationPointX = this.legLeft.defaultPositionX;
        this.legLeft.rotationPointY = this.legLeft.defaultPositionY;
        this.legLeft.rotationPointZ = this.legLeft.defaultPositionZ;
        
        this.legRight.rotationPointX = this.legRight.defaultPositionX;
        this.legRight.rotationPointY = this.legRight.defaultPositionY;
        this.legRight.rotationPointZ = this.legRight.defaultPositionZ;

        // Walk-swing the tail for a dynamic, animated feel
        this.tail.rotateAngleY = this.tail.defaultRotationY + Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }

    // Widens the walk swing of the four limbs; other boxes keep the original call.
    @Redirect(
            method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V"},
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelTasmanianDevil;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V")
    )
    private void coraline$amplifyWalkSwing(ModelTasmanianDevil instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
        // Only the degree is scaled, so a degree of 0.5 becomes 0.9. Speed, offset and weight pass
        // through unchanged, so the timing of the cycle stays the same.
        if (box == this.armLeft || box == this.armRight || box == this.legLeft || box == this.legRight) {
            instance.walk(box, speed, degree * WALK_SWING_MULTIPLIER, invert, offset, weight, walk, walkAmount);
        } else {
            instance.walk(box, speed, degree, invert, offset, weight, walk, walkAmount);
        }
    }

    /**
     * With no ordinal, this replaces each move call in animate. The box and offsets the original
     * passed are discarded, and the head is moved 1.5 along Z instead.
     */
    @Redirect(
            method = {"animate(Lcom/github/alexthe666/citadel/animation/IAnimatedEntity;FFFFF)V", "m_6908_(Lcom/github/alexthe666/citadel/animation/IAnimatedEntity;FFFFF)V"},
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/citadel/client/model/ModelAnimator;move(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFF)V")
    )
    private void coraline$groundAttackHeadBob(ModelAnimator animator, AdvancedModelBox box, float x, float y, float z) {
        animator.move(this.head, 0.0F, 0.0F, 1.5F);
    }
    
    /**
     * The empty body drops only the first progressRotationPrev call in setupAnim (ordinal 0);
     * later calls still run.
     */
    @Redirect(
            method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V"},
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelTasmanianDevil;progressRotationPrev(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFFFF)V", ordinal = 0)
    )
    private void coraline$cancelTailSpeedTilt(ModelTasmanianDevil instance, AdvancedModelBox box, float progress, float rotX, float rotY, float rotZ, float divisor) {
    }

    /**
     * Drops only the sixth swing call (ordinal 5), picked by its position in the target method
     * rather than by box.
     */
    @Redirect(
            method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V"},
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelTasmanianDevil;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V", ordinal = 5)
    )
    private void coraline$cancelIdleTailSwing(ModelTasmanianDevil instance, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
    }
    
    /**
     * With no ordinal, every bob call in setupAnim is swallowed.
     */
    @Redirect(
            method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V", "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityTasmanianDevil;FFFFF)V"},
            at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelTasmanianDevil;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V")
    )
    private void coraline$cancelBobbing(ModelTasmanianDevil instance, AdvancedModelBox box, float speed, float degree, boolean bounce, float offset, float weight) {
    }
}
