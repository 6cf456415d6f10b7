package net.lanneza.coralinesystems.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/**
 * Tinted bubble that drifts slowly upward. It shows frame 0 most of its life and plays the pop
 * frames in its final ticks.
 */
@OnlyIn(Dist.CLIENT)
public class CauldronBubbleParticle extends TextureSheetParticle
{
    public static SimpleParticleType TYPE;

    // The last POP_FRAMES frames of the totalFrames spritesheet represent the "pop".
    // They are played during the last POP_DURATION ticks before death.
    private static final int POP_FRAMES   = 4;
    private static final int POP_DURATION = 6;

    private final SpriteSet spriteSet;
    private final int totalFrames;

    private CauldronBubbleParticle(ClientLevel pLevel,
                                   double pX, double pY, double pZ,
                                   float r, float g, float b,
                                   SpriteSet sprites, int totalFrames)
    {
        // Zero speed is passed here; the velocity is set below from the level's random source.
        super(pLevel, pX, pY, pZ, 0, 0, 0);

        this.spriteSet   = sprites;
        this.totalFrames = totalFrames;

        // ── Color ─────────────────────────────────────────────────────────
        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;

        RandomSource rand = pLevel.m_213780_();

        // ── Initial velocity: float upward with slight lateral drift ──────
        this.f_107215_ = (rand.m_188500_() - 0.5) * 0.012;
        // Horizontal drift stays within ±0.006 and the rise is 0.008 to 0.018 per tick, so bubbles
        // climb slowly and barely wander.
        this.f_107216_ = 0.008 + rand.m_188500_()  * 0.010;
        this.f_107217_ = (rand.m_188500_() - 0.5) * 0.012;

        // ── Physics ───────────────────────────────────────────────────────
        // Velocity is multiplied by this friction every tick
        this.f_172258_ = 0.96f;

        // Lifetime
        this.f_107225_ = 40 + rand.m_188503_(20); // 40-59 ticks

        // Size: small but visible
        this.f_107663_ = 0.25f;

        // Start from frame 0
        this.m_108337_(sprites.m_5819_(0, totalFrames - 1));
    }

    // ── Behaviour every tick ──────────────────────────────────────────────────

    @Override
    public void m_5989_()
    {
        // Micro-noise on X and Z
        this.f_107215_ += (f_107223_.m_188500_() - 0.5) * 0.002;
        // Noise is added before super so that this tick's movement already includes it. Each tick
        // adds up to ±0.001, which the 0.96 friction keeps from building up.
        this.f_107217_ += (f_107223_.m_188500_() - 0.5) * 0.002;

        // Base physics (previous position, age, movement and friction)
        super.m_5989_();

        // ── Frame selection ───────────────────────────────────────────────
        // Phase A (static): frame 0 until the pop starts.
        // Phase B (pop):    last POP_FRAMES frames spread over POP_DURATION ticks.
        int popStart = f_107225_ - POP_DURATION;

        // The age is read after super has advanced it. With lifetime 40, popStart is 34, so ages
        // 34 to 39 give popAge 0 to 5. Lifetime is at least 40, so popStart is never negative.
        if (this.f_107224_ < popStart)
        {
            // Phase A: stay on the first frame
            this.m_108337_(spriteSet.m_5819_(0, totalFrames - 1));
        }
        else
        {
            // Phase B: map the last POP_DURATION ticks to the last POP_FRAMES frames.
            int   popAge   = this.f_107224_ - popStart;
            // With 5 frames the pop starts at frame 1. totalFrames must be greater than
            // POP_FRAMES, or this index goes negative.
            int   firstPop = totalFrames - POP_FRAMES;
            // eg. popAge 0..5 → offset 0,0,1,2,2,3 from firstPop
            int frameIndex = firstPop + (popAge * POP_FRAMES) / POP_DURATION;
            // With 4 pop frames over 6 ticks the offset peaks at 3. The clamp only matters if the
            // two constants change.
            frameIndex     = Math.min(frameIndex, totalFrames - 1);
            this.m_108337_(spriteSet.m_5819_(frameIndex, totalFrames - 1));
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

        public Provider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle m_6966_(@NotNull SimpleParticleType pType,
                                @NotNull ClientLevel pLevel,
                                double pX, double pY, double pZ,
                                double pXSpeed, double pYSpeed, double pZSpeed)
        {
            // xSpeed, ySpeed and zSpeed encode r, g, b [0-1]
            float r = (float) pXSpeed;
            // The speed arguments carry colour, so callers must pass 0–1 components, not motion.
            float g = (float) pYSpeed;
            float b = (float) pZSpeed;

            // 5 frames total: frame 0 while rising, frames 1-4 for the pop.
            return new CauldronBubbleParticle(pLevel, pX, pY, pZ,
                    r, g, b, this.sprites, 5);
        }
    }
}
