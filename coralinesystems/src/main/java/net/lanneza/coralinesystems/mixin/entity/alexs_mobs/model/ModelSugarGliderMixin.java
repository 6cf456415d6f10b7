/*
 * Reworks the sugar glider's setupAnim by intercepting single Citadel animation calls, picked by
 * their ordinal among calls to the same helper: flap 0 to 5, swing 0 to 8 and bob 0 to 1, which is
 * seventeen redirects in all. Thirteen have empty bodies, so their calls never run and the box
 * keeps its earlier pose. The other four replace swing ordinals 0 to 3 with walk, passing every
 * argument through except invert, which each replacement sets itself. Each ordinal counts matches
 * of that helper in setupAnim in order, so each part named here depends on the call order inside
 * setupAnim.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelSugarGlider;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Like every redirect here, this lists both the readable setupAnim name and m_6973_, because remap
 * is off and the method may carry either name. Mixin lets only one redirect claim a given call
 * site.
 */
@Mixin(value = ModelSugarGlider.class, remap = false)
public class ModelSugarGliderMixin {

    // Idle / Walk Redirects

    /**
     * Removes the idle ear flaps.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 0))
    private void coraline$cancelIdleRightEarFlap(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * The second flap call in setupAnim. Ordinals 0 and 1 are counted separately from the glide
     * flaps, which start at ordinal 2.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 1))
    private void coraline$cancelIdleLeftEarFlap(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Replaces the left arm and leg swings with walk animations.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 0))
    private void coraline$replaceLeftArmSwingWithWalk(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // Same speed, degree, offset, weight, age and idle scale as the original swing, but walk
        // with invert forced to false. The original invert value is ignored.
        model.walk(box, speed, degree, false, defaultOffsetFactor, weight, ageInTicks, idleScale);
    }

    /**
     * The second swing call. It is passed to walk with invert set to true.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 1))
    private void coraline$replaceLeftLegSwingWithWalk(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // Across the four replacements, the left arm and right leg get false and the left leg and
        // right arm get true. Diagonal limbs therefore share an invert flag.
        model.walk(box, speed, degree, true, defaultOffsetFactor, weight, ageInTicks, idleScale);
    }

    /**
     * Replaces the right arm and leg swings with walk animations and removes the tail swing while walking.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 2))
    private void coraline$replaceRightArmSwingWithWalk(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // Invert is true, matching the left leg replacement above.
        model.walk(box, speed, degree, true, defaultOffsetFactor, weight, ageInTicks, idleScale);
    }

    /**
     * The fourth swing call, which closes the four limb replacements.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 3))
    private void coraline$replaceRightLegSwingWithWalk(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // Invert is false, pairing this limb with the left arm replacement.
        model.walk(box, speed, degree, false, defaultOffsetFactor, weight, ageInTicks, idleScale);
    }

    /**
     * Swing ordinal 4 gets no replacement, so the tail takes no motion from this call while
     * walking.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 4))
    private void coraline$cancelTailWalkSwing(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Removes the head bob while walking.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
            ordinal = 0))
    private void coraline$cancelHeadWalkBob(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean bounce, float ageInTicks, float idleScale) {
        // No operation
    }

    // Air / Glide Redirects
    /**
     * Removes the limb flaps while gliding.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 2))
    private void coraline$cancelLeftArmGlideFlap(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Flap ordinal 3. Like the other glide flaps, dropping it leaves the limb at its earlier pose.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 3))
    private void coraline$cancelLeftLegGlideFlap(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Flap ordinal 4, which is the third of the four glide flaps silenced here.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 4))
    private void coraline$cancelRightArmGlideFlap(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Flap ordinal 5 is the last flap call captured. Any flap call after it in setupAnim would
     * still run.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 5))
    private void coraline$cancelRightLegGlideFlap(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Removes the head, body and tail swings while gliding.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 5))
    private void coraline$cancelHeadGlideSwing(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Swing ordinal 6, which sits between the head and tail glide swings.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 6))
    private void coraline$cancelBodyGlideSwing(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Swing ordinal 7. With 5 and 6, it removes all three glide swings.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 7))
    private void coraline$cancelTailGlideSwing(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    // Eating / Forage Redirects

    /**
     * Removes the head bob and head swing while foraging.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
            ordinal = 1))
    private void coraline$cancelHeadForageBob(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean bounce, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Swing ordinal 8 is the highest swing captured. Together with bob ordinal 1 above, it leaves
     * the head still during foraging.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySugarGlider;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelSugarGlider;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 8))
    private void coraline$cancelHeadForageSwing(ModelSugarGlider model, AdvancedModelBox box, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }
}
