/*
 * Freezes two idle motions in the shoebill model by turning two Citadel calls inside setupAnim
 * into no-ops: the first walk call, on the head, and the first flap call, on the tail. Only
 * ordinal 0 of each helper is captured, so any later walk or flap calls in the same method still
 * run unchanged.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelShoebill;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * With remap off, Mixin resolves names literally, so each redirect lists both the readable
 * setupAnim name and m_6973_ to match whichever one the loaded class carries. An empty redirect
 * body means the captured call never runs, and its box keeps whatever pose it had before that
 * point.
 */
@Mixin(value = ModelShoebill.class, remap = false)
public class ModelShoebillMixin {

    /**
     * Removes the idle head walk so the shoebill's head stays still.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityShoebill;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityShoebill;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelShoebill;walk(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 0))
    private void coraline$cancelIdleHeadWalk(ModelShoebill model, AdvancedModelBox head, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }

    /**
     * Removes the idle tail flap so the shoebill's tail stays still.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityShoebill;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityShoebill;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelShoebill;flap(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V",
            ordinal = 0))
    private void coraline$cancelIdleTailFlap(ModelShoebill model, AdvancedModelBox tail, float speed, float degree, boolean invert, float defaultOffsetFactor, float weight, float ageInTicks, float idleScale) {
        // No operation
    }
}
