/*
 * Simulates a droplet flung from a point that falls under a fixed pull and ends either on entering
 * a fluid, where it plays a drip sound and may spawn a ripple, or by timing out after resting on
 * the ground. Provider draws a random outward and upward velocity and hands it, with the sprite
 * set, to the private constructor. Each tick m_5989_ picks a sprite from the current age, checks
 * the age limit, applies the pull, moves, and then tests for fluid and ground contact.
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
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.registry.CoralineSounds;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class BloodDropletParticle extends TextureSheetParticle
{
    private boolean fluidEffectsPlayed = false;
    /**
     * Stays true after the first ground contact, so the landing sound plays once even though the
     * droplet can rest on the ground for many ticks.
     */
    private boolean hasLanded = false;
    private final SpriteSet sprites;
    // How many time (in ticks) an initial frame will last
    private static final int TICKS_PER_INITIAL_FRAME = 2;

    private BloodDropletParticle(ClientLevel pLevel, double pX, double pY, double pZ,
                                 double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet sprites)
    {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
        this.sprites = sprites;
        // Gravity
        this.f_107226_ = 0.09f;

        // Initial Speed
        this.f_107215_ = pXSpeed;
        this.f_107216_ = pYSpeed;
        this.f_107217_ = pZSpeed;

        // Lifetime
        this.f_107225_ = 100 + pLevel.m_213780_().m_188503_(60);
        this.f_107663_ = 0.16f + pLevel.m_213780_().m_188501_() * 0.04f;

        // Sets the first frame before any tick runs.
        updateSprite();
    }

    // Function to correctly set the particle sprite
    private void updateSprite()
    {
        int maxFrameIndex = 3;

        // Two ticks per frame with a cap of 3 maps ages 0-1 to frame 0, 2-3 to frame 1, 4-5 to
        // frame 2, and 6 onward stays on frame 3.
        int currentFrame = Math.min(this.f_107224_ / TICKS_PER_INITIAL_FRAME, maxFrameIndex);

        // Pick the correct sprite
        this.m_108337_(sprites.m_5819_(currentFrame, maxFrameIndex));
    }

    @Override
    public void m_5989_()
    {
        // The previous position is kept so rendering can blend between it and the new one within a
        // tick.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Update the texture before changing coords
        updateSprite();

        // Kill the particle if time is up
        if (this.f_107224_++ >= this.f_107225_)
        {
            // The age is compared before it is incremented, so with lifetime 100 the droplet ticks
            // through ages 0 to 99 and is removed on the tick that sees 100.
            this.m_107274_();
            return;
        }

        // Apply Gravity
        this.f_107216_ -= this.f_107226_;

        // Move based on Speed
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

        // Dissolve on contact with fluids
        if (!this.f_107220_)
        {
            // The surface height is the block's y plus what fluidState.m_76155_ reports; a block
            // at y 62 reporting 0.5 gives 62.5, and the droplet counts as inside at or below that.
            BlockPos currentPos = BlockPos.m_274561_(this.f_107212_, this.f_107213_, this.f_107214_);
            FluidState fluidState = this.f_107208_.m_6425_(currentPos);
            double fluidHeight = currentPos.m_123342_() + fluidState.m_76155_(this.f_107208_, currentPos);

            if (!fluidState.m_76178_() && this.f_107213_ <= fluidHeight)
            {
                if (!fluidEffectsPlayed)
                {
                    fluidEffectsPlayed = true;
                    this.f_107208_.m_7785_(
                            this.f_107212_, this.f_107213_, this.f_107214_,
                            CoralineSounds.DRIP_BLOOD.get(),
                            SoundSource.BLOCKS,
                            0.5f,
                            0.8F + this.f_107223_.m_188501_() * 0.4F,
                            false
                    );

                    // Spawn ripples if the player config is correct
                    if (ModConfigs.GENERAL.dropLandInFluidRipples)
                    {
                        // Largest of the three size fields plus 0.5, so 0.18, 0.1 and 0.1 give
                        // 0.68; the ripple is placed at the surface height, not at the droplet's
                        // y.
                        float rippleScale = Math.max(this.f_107663_, Math.max(this.f_107221_, this.f_107222_)) + 0.5F;
                        this.f_107208_.m_7106_(new FloatParticleOptions(ModParticles.WATER_RIPPLE.get(), rippleScale), this.f_107212_, fluidHeight, this.f_107214_, 0, 0, 0);
                    }
                }

                // Despawn the particle only in water...
                this.m_107274_();
                return;
            }

            // Drop on the ground
            if (this.f_107218_)
            {
                if (!hasLanded)
                {
                    hasLanded = true;

                    // Dripping sound on ground impact
                    this.f_107208_.m_7785_(
                            this.f_107212_, this.f_107213_, this.f_107214_,
                            ModSounds.DRIP_WATER.get(),
                            SoundSource.BLOCKS,
                            0.3F, // Volume
                            0.8F + this.f_107223_.m_188501_() * 0.4F, // Pitch variation
                            false
                    );
                }

                // Absorb upon impact with ground
                this.f_107215_ = 0;
                // Only horizontal speed is cleared; vertical speed keeps growing under the pull
                // each tick.
                this.f_107217_ = 0;
            }
            // Friction in air
            else
            {
                // Applied only off the ground; 0.95 per tick leaves about 60% of a speed after ten
                // ticks.
                this.f_107215_ *= 0.95f;
                this.f_107216_ *= 0.95f;
                this.f_107217_ *= 0.95f;
            }
        }
    }

    @Override
    @NotNull
    public ParticleRenderType m_7556_()
    {
        return ParticleRenderType.f_107430_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType>
    {
        private final SpriteSet sprites; // Reference needed by the provider

        // The provider is given the sprites on registration
        public Provider(SpriteSet sprites)
        {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(@NotNull SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed)
        {
            RandomSource rand = pLevel.m_213780_();

            // Splash horizontally
            double vx = (rand.m_188500_() - 0.5) * 0.4;
            // The incoming speeds are ignored; a draw of 0.75 gives vx = (0.75 - 0.5) * 0.4 = 0.1
            // and vy = 0.05 + 0.75 * 0.15 = 0.1625.
            double vy = 0.05 + (rand.m_188500_()) * 0.15;
            double vz = (rand.m_188500_() - 0.5) * 0.4;

            // Pass the SpriteSet to the BloodDropletParticle constructor
            return new BloodDropletParticle(pLevel, pX, pY, pZ, vx, vy, vz, this.sprites);
        }
    }
}
