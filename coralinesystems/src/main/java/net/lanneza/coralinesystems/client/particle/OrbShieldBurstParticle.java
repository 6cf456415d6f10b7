/*
 * Draws a spinning energy-shield cube that stays in place while it grows or shrinks and fades over
 * a set lifetime. The factory copies the lifetime, start and end size, and start and end alpha
 * from the particle data into the constructor, which also takes the pylon model's cube part and a
 * random starting angle. Each frame m_5744_ blends size and alpha by how far the age has run
 * through the lifetime, then hands the drawing to DragonPylonRenderer.renderPylonShields.
 */
package net.lanneza.coralinesystems.client.particle;

import com.legacy.rediscovered.client.RediscoveredRenderRefs;
import com.legacy.rediscovered.client.render.RediscoveredRenderType;
import com.legacy.rediscovered.client.render.model.DragonPylonRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.entity.OrbShieldBurstData;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class OrbShieldBurstParticle extends Particle
{
    private final ModelPart model;
    private final float initialRotation;

    final float startSize;
    final float endSize;
    final float startAlpha;
    final float endAlpha;

    public OrbShieldBurstParticle(ClientLevel level, double x, double y, double z, int lifetime, float startSize, float endSize, float startAlpha, float endAlpha)
    {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        // Looks up the RediscoveredRenderRefs.DRAGON_PYLON layer through the Minecraft instance
        // and keeps its part named cube for every frame.
        this.model = Minecraft.m_91087_().m_167973_().m_171103_(RediscoveredRenderRefs.DRAGON_PYLON).m_171324_("cube");

        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;

        this.initialRotation = level.f_46441_.m_188501_() * 360.0F;
        this.f_107225_ = lifetime;

        this.startSize = startSize;
        this.endSize = endSize;

        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void m_5744_(@NotNull VertexConsumer consumer, Camera camera, float partialTicks)
    {
        float age = ((float) this.f_107224_) + partialTicks;
        // The share of life passed, held to 0 to 1; lifetime 20 at age 5 with partial 0.5 gives
        // 0.275.
        float percent = Mth.m_14036_(age / (float) this.f_107225_, 0f, 1f);

        float inversePercent = 1f - percent;

        PoseStack stack = new PoseStack();

        stack.m_85836_();
        Vec3 cam = camera.m_90583_();
        // The position is blended between the last and current tick and taken relative to the
        // camera, because the new PoseStack starts at the origin.
        float x = (float)(Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cam.m_7096_());
        float y = (float)(Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cam.m_7098_());
        float z = (float)(Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cam.m_7094_());

        stack.m_252880_(x, y, z);

        // Linear blend: at percent 0.25 with start 1 and end 3, the size is 0.75 + 0.75 = 1.5.
        float size = this.startSize * inversePercent + this.endSize * percent;
        float alpha = this.startAlpha * inversePercent + this.endAlpha * percent;

        // Turns 20 degrees per tick of age, smoothly between ticks because age includes
        // partialTicks.
        float rotation = this.initialRotation + age * 20.0F;

        MultiBufferSource.BufferSource source = Minecraft.m_91087_().m_91269_().m_110104_();

        // The consumer argument is not used; vertices go to a buffer source taken from the client,
        // and m_109911_ is called on that source before the pose is popped.
        VertexConsumer vc = DragonPylonRenderer.ENERGY_SHIELD_TEXTURE.m_119194_(source, RediscoveredRenderType::energy);

        DragonPylonRenderer.renderPylonShields(this.model, stack, vc, m_6355_(partialTicks), rotation, size, 1.18f, 1, alpha);

        source.m_109911_();
        stack.m_85849_();
    }

    @Override
    public void m_5989_()
    {
        super.m_5989_();
    }

    @Override
    public int m_6355_(float partialTick)
    {
        return 0xF000F0;
    }

    @Override
    @NotNull
    public ParticleRenderType m_7556_()
    {
        return ParticleRenderType.f_107433_;
    }

    @Override
    public boolean shouldCull()
    {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements ParticleProvider<OrbShieldBurstData>
    {

        @Override
        public OrbShieldBurstParticle m_6966_(OrbShieldBurstData data, @NotNull ClientLevel level, double x, double y, double z, double dx, double dy, double dz)
        {
            return new OrbShieldBurstParticle(level, x, y, z, data.lifetime(), data.startSize(), data.endSize(), data.startAlpha(), data.endAlpha());
        }
    }
}
