package net.lanneza.coralinesystems.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.lanneza.coralinesystems.registry.CoralineBlocks;

/**
 * Burst of tiny shards. Reuses {@link TerrainParticle}'s existing
 * block-particle
 * UV/animation handling so the shards render as slices of the suspicious block's
 * texture — no custom bitmap needed.
 */
@OnlyIn(Dist.CLIENT)
public class ShardBurstParticle extends TerrainParticle
{
    /**
     * Private so shards are only created through Factory, which the particle registration can hand
     * to the engine.
     */
    private ShardBurstParticle(ClientLevel level, double x, double y, double z,
                               double xSpeed, double ySpeed, double zSpeed)
    {
        // Pass the suspicious block state as the host block for TerrainParticle's
        // constructor, so it samples that block's texture automatically.
        super(level, x, y, z, xSpeed, ySpeed, zSpeed,
                CoralineBlocks.SUSPICIOUS_BLOCK.get().m_49966_());
        
        // Base of 18 plus a random extra drawn from the level's random source with bound 10, so
        // shards from one burst don't all end on the same tick.
        this.f_107225_ = 18 + level.m_213780_().m_188503_(10);
        this.f_107226_ = 0.6F;
    }
    
    @OnlyIn(Dist.CLIENT)
    public static class Factory implements ParticleProvider<SimpleParticleType>
    {
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed)
        {
            // Position and speeds pass through unchanged; any spread of the burst comes from
            // whoever spawns it.
            return new ShardBurstParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
