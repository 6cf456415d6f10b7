/*
 * Simulates a tinted drop that is thrown from a point, falls, slows in the air, and ends on its
 * first contact with a fluid surface or the ground, or when its age passes its lifetime. The
 * provider reads the three incoming speed values as red, green and blue, and draws a fresh
 * velocity of its own. Each tick m_5989_ saves the previous position, applies the pull and moves,
 * and only then checks for fluid, ground, friction and age, in that order.
 */
package net.lanneza.coralinesystems.client.particle;

import einstein.subtle_effects.init.ModConfigs;
import einstein.subtle_effects.init.ModParticles;
import einstein.subtle_effects.init.ModSounds;
import einstein.subtle_effects.particle.option.FloatParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class CauldronSplashParticle extends TextureSheetParticle
{
    public static SimpleParticleType TYPE;

    private boolean dripIntoFluidEffectsPlayed = false;

    private CauldronSplashParticle(ClientLevel level, double pX, double pY, double pZ,
                                   float r, float g, float b,
                                   double speedX, double speedY, double speedZ,
                                   SpriteSet sprites)
    {
        super(level, pX, pY, pZ, speedX, speedY, speedZ);

        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;

        this.f_107226_ = 0.06f;
        this.f_107215_ = speedX;
        this.f_107216_ = speedY;
        this.f_107217_ = speedZ;

        // 20 plus 0 to 20 gives a lifetime of 20 to 40 ticks.
        this.f_107225_ = 20 + level.m_213780_().m_188503_(21);
        this.f_107663_ = 0.1f + level.m_213780_().m_188501_() * 0.08f;

        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_()
    {
        this.f_107209_ = this.f_107212_; // Last Pos X
        this.f_107210_ = this.f_107213_; // Last Pos Y
        this.f_107211_ = this.f_107214_; // Last Pos Z

        // Contact is tested at the position after this tick's move, so a drop spawned just above a
        // fluid can end on its first tick.
        this.f_107216_ -= (double) this.f_107226_; // Gravity
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_); // Move

        // Dissolve on contact with fluids
        if (!this.f_107220_)
        {
            BlockPos currentPos = BlockPos.m_274561_(this.f_107212_, this.f_107213_, this.f_107214_);
            FluidState fluidState = this.f_107208_.m_6425_(currentPos);
            // The surface is the block's y plus the fluid height reported for it; a drop at 64.3
            // under a surface at 64.5 counts as inside.
            double fluidHeight = (double)currentPos.m_123342_() + fluidState.m_76155_(this.f_107208_, currentPos);

            if (!fluidState.m_76178_() && this.f_107213_ <= fluidHeight)
            {
                if (!this.dripIntoFluidEffectsPlayed)
                {
                    this.dripIntoFluidEffectsPlayed = true;
                    // The volume is the random float limited to the range 0.3 to 1.0, so any draw
                    // below 0.3 plays at 0.3; the pitch is fixed at 1.
                    this.f_107208_.m_7785_(this.f_107212_, this.f_107213_, this.f_107214_, ModSounds.DRIP_WATER.get(), SoundSource.BLOCKS, Mth.m_14036_(this.f_107223_.m_188501_(), 0.3F, 1.0F), 1.0F, false);

                    // Spawn ripple if player config is correct
                    if (ModConfigs.GENERAL.dropLandInFluidRipples)
                    {
                        // This adds 0.9 rather than the droplet's 0.5, so a size of 0.14 gives a
                        // scale of 1.04 when the other two fields are smaller.
                        float rippleScale = Math.max(this.f_107663_, Math.max(this.f_107221_, this.f_107222_)) + 0.9F;
                        this.f_107208_.m_7106_(new FloatParticleOptions(ModParticles.WATER_RIPPLE.get(), rippleScale), this.f_107212_, fluidHeight, this.f_107214_, 0, 0, 0);
                    }
                }

                // Despawn the particle only in water
                this.m_107274_();
                return;
            }

            // Drop on the ground
            if (this.f_107218_)
            {
                // Ground contact removes the drop at once, so the sound cannot repeat and no flag
                // is needed.
                this.f_107208_.m_7785_(this.f_107212_, this.f_107213_, this.f_107214_, ModSounds.DRIP_WATER.get(), SoundSource.BLOCKS, Mth.m_14036_(this.f_107223_.m_188501_(), 0.3F, 1.0F), 1f, false);
                this.m_107274_();
                return;
            }

            // Friction in air
            this.f_107215_ *= 0.98f;
            // Friction comes after the move, so it damps the next tick's step; 0.98 per tick keeps
            // about 82% of a speed after ten ticks.
            this.f_107216_ *= 0.98f;
            this.f_107217_ *= 0.98f;

            // Age is counted only after the contact tests, so a drop removed by fluid or ground
            // never gets here; with lifetime 20 it is removed on the tick that sees age 20.
            if (this.f_107224_++ >= this.f_107225_)
            {
                this.m_107274_();
            }
        }
    }

    @Override
    @NotNull
    public ParticleRenderType m_7556_()
    {
        return ParticleRenderType.f_107431_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType>
    {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites)
        {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(@NotNull SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed)
        {
            // X, Y and Z speed used as R, G, B [0-1] (ex. 0.2f, 0.5f, 0.9f)
            float r = (float) pXSpeed;
            float g = (float) pYSpeed;
            float b = (float) pZSpeed;

            // Splash horizontally with some slight variance
            RandomSource rand = pLevel.m_213780_();
            // A draw of 0.5 gives vx = 0 and vy = 0.1 + 0.5 * 0.2 = 0.2.
            double vx = (rand.m_188500_() - 0.5) * 0.3;
            double vy = 0.1 + (rand.m_188500_()) * 0.2;
            double vz = (rand.m_188500_() - 0.5) * 0.3;

            return new CauldronSplashParticle(pLevel, pX, pY, pZ, r, g, b, vx, vy, vz, this.sprites);
        }
    }

}
