/*
 * Changes the froststalker model in two ways: it reshapes one cube while the constructor builds
 * the model, and it silences six idle motions during setupAnim. The constructor redirect sees
 * every addBox call in <init> and rewrites only the one made on the horn box, so the horn field
 * must already hold that box when its addBox runs. The setupAnim redirects are empty handlers
 * chosen by ordinal within each call kind, so the remaining chainSwing, walk, bob and flap calls
 * run untouched.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelFroststalker;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * remap = false keeps all target, descriptor and shadow names literal, and each ordinal depends on
 * the order of calls inside the model's setupAnim.
 */
@Mixin(value = ModelFroststalker.class, remap = false)
public class ModelFroststalkerMixin {

    // Shrinks the horn cube to 1x1 in X/Y during model construction, keeping its Z offset and depth.
    @Final
    @Shadow
    private AdvancedModelBox horn;

    /**
     * No ordinal is given, so each addBox call in the constructor is routed here and must be
     * forwarded; otherwise that box would get no cube at all.
     */
    @Redirect(method = "<init>",
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;addBox(FFFFFFFZ)V"))
    private void coraline$resizeHornCube(AdvancedModelBox instance, float offX, float offY, float offZ,
            float width, float height, float depth, float scale, boolean mirror) {
        // This is an identity comparison against the shadowed field: if the horn's addBox ran
        // before the field was assigned, the field would still be null and the horn would keep its
        // requested size.
        if (instance == horn) {
            // The X/Y offsets centre the 1x1 face on the pivot, so X spans -0.5 to 0.5 and Y spans
            // -1.5 to -0.5. For example, a call with offZ -2 and depth 4 keeps those two values
            // while its width and height become 1.
            instance.addBox(-0.5f, -1.5f, offZ, 1.0f, 1.0f, depth, scale, mirror);
        } else {
            // Every other box is built with the arguments it received.
            instance.addBox(offX, offY, offZ, width, height, depth, scale, mirror);
        }
    }

    // The first chainSwing call (idle tail swing) is cancelled.
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelFroststalker;chainSwing([Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFDFF)V",
                       ordinal = 0))
    private void coraline$cancelIdleTailChainSwing(ModelFroststalker instance, AdvancedModelBox[] boxes,
            float speed, float degree, double rootOffset, float walk, float walkAmount) {
    }

    // The first two walk calls (idle neck and head swaying) are cancelled.
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelFroststalker;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                       ordinal = 0))
    private void coraline$cancelIdleNeckSwaying(ModelFroststalker instance, AdvancedModelBox box, float speed,
            float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
    }

    /**
     * Ordinal 1 is the second walk call; the first is handled by the redirect above, and any later
     * walk calls still run.
     */
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelFroststalker;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                       ordinal = 1))
    private void coraline$cancelIdleHeadSwaying(ModelFroststalker instance, AdvancedModelBox box, float speed,
            float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
    }

    // The first bob call (body bob) and the first two flap calls (neck and head lateral flap) are cancelled.
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelFroststalker;bob(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFF)V",
                       ordinal = 0))
    private void coraline$cancelBodyBob(ModelFroststalker instance, AdvancedModelBox box, float speed,
            float degree, boolean bounce, float walk, float walkAmount) {
    }

    /**
     * Flap calls are counted on their own, separately from walk calls with the same parameter
     * list, because the target names differ.
     */
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelFroststalker;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                       ordinal = 0))
    private void coraline$cancelNeckLateralFlap(ModelFroststalker instance, AdvancedModelBox box, float speed,
            float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
    }

    /**
     * Ordinal 1 selects the second flap call; any flap calls after it are left in place.
     */
    @Redirect(method = {"setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V",
                        "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityFroststalker;FFFFF)V"},
              at = @At(value = "INVOKE",
                       target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelFroststalker;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
                       ordinal = 1))
    private void coraline$cancelHeadLateralFlap(ModelFroststalker instance, AdvancedModelBox box, float speed,
            float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {
    }
}
