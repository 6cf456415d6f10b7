/*
 * Builds the client-only arm pose for sword blocking and the shared routine that bends an arm into
 * that pose.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class CoralineClientAnimationTypes {

    /**
     * One-handed arm pose for sword blocking. Forge applies the transform for arms left in this
     * pose; HumanoidModelMixin poses them itself.
     */
    public static final HumanoidModel.ArmPose SWORD_BLOCK_POSE = HumanoidModel.ArmPose.create("SWORD_BLOCK", false,
            (model, entity, arm) -> renderSwordBlockArm(arm, arm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_));

    /**
     * Raises the arm across the body like the vanilla shield block, turned inward by 30 degrees on
     * either side.
     */
    public static void renderSwordBlockArm(HumanoidArm side, ModelPart arm) {
        // Halves the current pitch and then subtracts a fixed amount: a pitch of 0.2 becomes 0.1 −
        // 0.9424779, about −0.84.
        arm.f_104203_ = arm.f_104203_ * 0.5F - 0.9424779F;
        // The right arm gets the negative yaw and the left arm the positive one, each Math.PI / 6
        // in size.
        arm.f_104204_ = (side == HumanoidArm.RIGHT ? -1.0F : 1.0F) * ((float) Math.PI / 6.0F);
    }

    /**
     * No instances are made; only the static pose and the static method are used.
     */
    private CoralineClientAnimationTypes() {
    }
}
