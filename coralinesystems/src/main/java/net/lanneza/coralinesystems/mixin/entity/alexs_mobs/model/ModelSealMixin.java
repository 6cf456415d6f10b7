/*
 * Adds a pickup pose to the seal model after the original setupAnim has finished. The entity, cast
 * to SealPickupAccess, supplies a progress value for the current partial tick. At zero or below
 * nothing changes. Otherwise Citadel's progress helpers apply a -115 degree yaw and a positional
 * shift to the right flipper and a 10 degree pitch to the head, all weighted by that progress.
 */
package net.lanneza.coralinesystems.mixin.entity.alexs_mobs.model;

import com.github.alexthe666.alexsmobs.client.model.ModelSeal;
import com.github.alexthe666.alexsmobs.entity.EntitySeal;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;

import net.lanneza.coralinesystems.util.access.SealPickupAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModelSeal.class, remap = false)
public class ModelSealMixin {

    @Shadow
    @Final
    public AdvancedModelBox rightArm;

    @Shadow
    @Final
    public AdvancedModelBox head;

    /**
     * Converted to radians once because the boxes take radians: -115 degrees is about -2.007 and
     * 10 degrees about 0.175.
     */
    @Unique
    private static final float PICKUP_ARM_YAW = (float) Math.toRadians(-115.0);
    @Unique
    private static final float PICKUP_HEAD_PITCH = (float) Math.toRadians(10.0);
    @Unique
    private static final float PICKUP_ARM_SHIFT_X = 3.5f;
    @Unique
    private static final float PICKUP_ARM_SHIFT_Y = -1.5f;
    @Unique
    private static final float PICKUP_ARM_SHIFT_Z = -5.0f;

    @Inject(method = {
            "setupAnim(Lcom/github/alexthe666/alexsmobs/entity/EntitySeal;FFFFF)V",
            "m_6973_(Lcom/github/alexthe666/alexsmobs/entity/EntitySeal;FFFFF)V"
    }, at = @At("RETURN"))
    private void coraline$raiseFlipperToMouth(EntitySeal entity, float limbSwing, float limbSwingAmount,
                                             float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Subtracting f_19797_ from ageInTicks gives the partial tick the progress getter takes,
        // for example 120.25 - 120 = 0.25.
        float partialTick = ageInTicks - entity.f_19797_;
        float progress = ((SealPickupAccess) entity).coraline$getPickupProgress(partialTick);
        // Returning here leaves the pose the original method built untouched.
        if (progress <= 0.0f) {
            return;
        }

        ModelSeal model = (ModelSeal) (Object) this;
        float speed = 6.0f;
        // This runs at RETURN, so these offsets are added on top of the finished pose rather than
        // being overwritten by it.
        model.progressRotationPrev(this.rightArm, progress, 0.0f, PICKUP_ARM_YAW, 0.0f, speed);
        model.progressPositionPrev(this.rightArm, progress, PICKUP_ARM_SHIFT_X, PICKUP_ARM_SHIFT_Y, PICKUP_ARM_SHIFT_Z, speed);
        model.progressRotationPrev(this.head, progress, PICKUP_HEAD_PITCH, 0.0f, 0.0f, speed);
    }
}
