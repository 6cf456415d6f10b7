/*
 * Humanoid model for CryptidEntity that adds one change to the standard pose: a throw animation.
 * The entity reports a throw progress from 1 down to 0, and while it is above 0, both arms are
 * blended from their normal angles toward a raised, spread pose. At progress 1 the arms are fully
 * raised.
 */
package net.lanneza.coralinesystems.client.entity.render.cryptid;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.util.Mth;
import net.lanneza.coralinesystems.entity.CryptidEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Humanoid body on a 64x64 texture. During a throw both arms fly up over the head and sink back
 * as the synced throw countdown runs out.
 */
public class CryptidModel extends HumanoidModel<CryptidEntity> {

    /** Arm pitch at the start of a throw: raised almost straight up. */
    private static final float THROW_ARM_PITCH = -2.8F;
    /** Outward spread of each arm at the start of a throw. */
    private static final float THROW_ARM_SPREAD = 0.25F;

    public CryptidModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        // The layer uses a 64x64 texture sheet.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(@NotNull CryptidEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // The base pose must be set first, because the throw blends from whatever angles it
        // leaves.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // 1 right after the throw starts, 0 once it is over; the walking pose returns as it falls.
        float t = entity.getThrowAnimProgress();
        // At 0 the base pose is left untouched.
        if (t <= 0.0F) return;
        // Linear blend. Example: at t = 0.5 a base pitch of 0 becomes -1.4, halfway to
        // THROW_ARM_PITCH.
        this.f_102811_.f_104203_ = Mth.m_14179_(t, this.f_102811_.f_104203_, THROW_ARM_PITCH);
        this.f_102812_.f_104203_ = Mth.m_14179_(t, this.f_102812_.f_104203_, THROW_ARM_PITCH);
        // Right arm out to the right (positive z roll), left arm to the left.
        this.f_102811_.f_104205_ = Mth.m_14179_(t, this.f_102811_.f_104205_, THROW_ARM_SPREAD);
        // The spread is mirrored, so the arms separate symmetrically.
        this.f_102812_.f_104205_ = Mth.m_14179_(t, this.f_102812_.f_104205_, -THROW_ARM_SPREAD);
    }
}
