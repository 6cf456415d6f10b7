package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelRaccoon;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * remap is off, so the method is listed both as setupAnim and as m_6973_, and whichever of the two
 * is present gets matched.
 */
@Mixin(value = ModelRaccoon.class, remap = false)
public class ModelRaccoonMixin {

    @Shadow
    public AdvancedModelBox tail;

    /**
     * Cancels the ambient tail swing in {@code setupAnim} (the call on the tail with offset 2 and
     * swing amount 1) and passes every other swing call through unchanged.
     */
    @Redirect(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntityRaccoon;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntityRaccoon;FFFFF)V"
    }, at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/alexsmobs/client/model/ModelRaccoon;swing(Lcom/github/alexthe666/citadel/client/model/AdvancedModelBox;FFZFFFF)V"))
    private void coraline$cancelAmbientTailSwing(ModelRaccoon model, AdvancedModelBox box, float speed, float degree, boolean invert, float offset, float weight, float ageInTicks, float idleAmount) {
        // The tail is matched by reference, and 2F and 1F are exact float literals. Only that one
        // call is skipped; tail swings with any other offset or idle amount still run.
        if (box == this.tail && offset == 2F && idleAmount == 1F) {
            return; // Cancel ambient tail loop
        }
        model.swing(box, speed, degree, invert, offset, weight, ageInTicks, idleAmount);
    }
}
