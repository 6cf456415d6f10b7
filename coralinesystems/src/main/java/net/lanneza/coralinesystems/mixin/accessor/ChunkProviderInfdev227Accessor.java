package net.lanneza.coralinesystems.mixin.accessor;

import mod.bluestaggo.modernerbeta.util.noise.PerlinOctaveNoise;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for Moderner Beta's {@code ChunkProviderInfdev227}.
 * <p>
 * Exposes the six {@link PerlinOctaveNoise octave noise samplers} and the
 * sea level of the chunk provider.
 *
 * @see PerlinOctaveNoise
 */
@Mixin(targets = "mod.bluestaggo.modernerbeta.level.chunk.provider.ChunkProviderInfdev227", remap = false)
public interface ChunkProviderInfdev227Accessor {

    /**
     * Returns the noise sampler A.
     * @return the noise sampler A
     */
    @Accessor("octaveNoiseA")
    PerlinOctaveNoise getOctaveNoiseA();

    /**
     * Returns the noise sampler B.
     * @return the noise sampler B
     */
    @Accessor("octaveNoiseB")
    PerlinOctaveNoise getOctaveNoiseB();

    /**
     * Returns the noise sampler C.
     * @return the noise sampler C
     */
    @Accessor("octaveNoiseC")
    PerlinOctaveNoise getOctaveNoiseC();

    /**
     * Returns the noise sampler D.
     * @return the noise sampler D
     */
    @Accessor("octaveNoiseD")
    PerlinOctaveNoise getOctaveNoiseD();

    /**
     * Returns the noise sampler E.
     * @return the noise sampler E
     */
    @Accessor("octaveNoiseE")
    PerlinOctaveNoise getOctaveNoiseE();

    /**
     * Returns the noise sampler F.
     * @return the noise sampler F
     */
    @Accessor("octaveNoiseF")
    PerlinOctaveNoise getOctaveNoiseF();

    /**
     * Returns the sea level of this chunk provider.
     * @return the sea level value
     */
    @Accessor("seaLevel")
    int getSeaLevel();

}
