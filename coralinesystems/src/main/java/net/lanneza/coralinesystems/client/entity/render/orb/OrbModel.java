/*
 * Two-part model for OrbEntity: an 8-pixel core cube and a 12-pixel shell cube, both centred on
 * one point. Each frame both parts turn about the vertical axis in opposite directions, at angles
 * derived from the entity's age and four times faster while it charges. The root part is returned
 * as the model's root, so both parts are drawn. The constructor supplies the render type used for
 * the whole model.
 */
package net.lanneza.coralinesystems.client.entity.render.orb;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.lanneza.coralinesystems.entity.OrbEntity;

import org.jetbrains.annotations.NotNull;

/**
 * The Orb: a solid core inside a larger shell, both turning about the vertical axis. The shell is
 * drawn translucent, so the texture's alpha decides how much of the core shows through.
 */
public class OrbModel extends HierarchicalModel<OrbEntity> {

    /** Turn rate in radians per tick; the core turns against the shell. */
    private static final float CORE_SPIN = 0.08F;
    /**
     * The negative rate makes the shell turn the other way, at 3/8 of the core's rate.
     */
    private static final float SHELL_SPIN = -0.03F;
    /** A charging Orb turns this many times faster. */
    private static final float CHARGING_SPIN_FACTOR = 4.0F;

    private final ModelPart root;
    private final ModelPart core;
    private final ModelPart shell;

    public OrbModel(ModelPart root) {
        super(RenderType::m_110473_);
        this.root = root;
        // Parts are looked up by the names createBodyLayer gives them, so the names must stay in
        // step.
        this.core = root.m_171324_("core");
        this.shell = root.m_171324_("shell");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.m_171576_();
        // Model y points down and 24 is the ground, so both parts are centred half a block up,
        // in the middle of the 1x1 hitbox.
        parts.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, 16.0F, 0.0F));
        // Texture offset 0,16 places the shell's faces below the core's box area, which spans rows
        // 0 to 15 for an 8-pixel cube. The shell's 48x24 area fits on the 64x64 sheet.
        parts.m_171599_("shell", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171481_(-6.0F, -6.0F, -6.0F, 12.0F, 12.0F, 12.0F), PartPose.m_171419_(0.0F, 16.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(@NotNull OrbEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        float speed = entity.isCharging() ? CHARGING_SPIN_FACTOR : 1.0F;
        // The angle grows with age and is never wrapped. Example: at age 100 while charging, the
        // core is at 100 * 0.08 * 4 = 32 radians.
        this.core.f_104204_ = ageInTicks * CORE_SPIN * speed;
        this.shell.f_104204_ = ageInTicks * SHELL_SPIN * speed;
    }

    @Override
    public @NotNull ModelPart m_142109_() {
        // Returning the root lets the hierarchical model draw both child parts.
        return this.root;
    }
}
