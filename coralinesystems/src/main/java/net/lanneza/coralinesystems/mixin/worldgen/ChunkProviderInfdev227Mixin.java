/*
 * Takes over the ChunkProviderInfdev227 target's sampleHeightmap completely: the HEAD injection
 * always sets a return value, so the target's own body never runs. It reads six octave noises and
 * the sea level through the accessor. It then sums a large-scale noise difference, the sea level,
 * a fixed offset of 24 and a detail term whose noise and strength are chosen by a selector.
 * Finally, columns where another noiseE sample is negative are snapped to an even height, and some
 * of those are raised by one.
 */
package net.lanneza.coralinesystems.mixin.worldgen;

import mod.bluestaggo.modernerbeta.util.noise.PerlinOctaveNoise;

import net.lanneza.coralinesystems.mixin.accessor.ChunkProviderInfdev227Accessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "mod.bluestaggo.modernerbeta.level.chunk.provider.ChunkProviderInfdev227", remap = false)
public class ChunkProviderInfdev227Mixin {


    @Unique private static final float AMPLITUDE_DIVISOR   = 768.0f;
    @Unique private static final float SELECTOR_DIVISOR    = 5.0f;
    @Unique private static final float HILLS_DIVISOR       = 3.0f;

    @Unique private static final int   BASE_HEIGHT_OFFSET  = 24;

    @Inject(method = "sampleHeightmap", at = @At("HEAD"), cancellable = true)
    private void sampleHeightmap(int x, int z, CallbackInfoReturnable<Integer> cir) {
        ChunkProviderInfdev227Accessor self = (ChunkProviderInfdev227Accessor)(Object) this;

        PerlinOctaveNoise noiseA = self.getOctaveNoiseA();
        PerlinOctaveNoise noiseB = self.getOctaveNoiseB();
        PerlinOctaveNoise noiseC = self.getOctaveNoiseC();
        PerlinOctaveNoise noiseD = self.getOctaveNoiseD();
        PerlinOctaveNoise noiseE = self.getOctaveNoiseE();
        PerlinOctaveNoise noiseF = self.getOctaveNoiseF();
        int seaLevel = self.getSeaLevel();

        // The difference of noiseA and noiseB, sampled at 32x and 64x coordinate scales, is
        // divided by 768, so it shifts the height only slightly.
        float primaryNoise = (float)(
                noiseA.sample(x * 32.0f, 0.0, z * 32.0f)
                        - noiseB.sample(x * 64.0f, 0.0, z * 64.0f)
        ) / AMPLITUDE_DIVISOR;
        float selector = (float) noiseE.sampleXY(x / 4.0f, z / 4.0f);
        float terrainScale = (float) noiseF.sampleXY(x / 8.0f, z / 8.0f) / SELECTOR_DIVISOR;

        float detailNoise;
        // A positive selector uses noiseC at twice the frequency and a third of the strength.
        // Otherwise noiseD is used at base frequency and full strength. Both are multiplied by
        // terrainScale, which is noiseF divided by 5.
        if (selector > 0.0f) {
            detailNoise = (float)(
                    noiseC.sampleXY(x / 3.888889f * 2.0f, z / 3.888889f * 2.0f)
                            * terrainScale / HILLS_DIVISOR
            );
        } else {
            detailNoise = (float)(
                    noiseD.sampleXY(x / 3.888889f, z / 3.888889f)
                            * terrainScale
            );
        }

        // The int cast truncates toward zero, so a sum of 63.7 becomes 63.
        int heightVal = (int)(primaryNoise + seaLevel + BASE_HEIGHT_OFFSET + detailNoise);

        // Where the selector is negative, snap the height to an even value
        float overhangSelector = (float) noiseE.sampleXY(x, z);
        if (overhangSelector < 0.0f) {
            // Halving and then shifting left clears the lowest bit. For example, 67 gives 33 and
            // then 66. Integer division truncates toward zero, so -7 gives -3 and then -6.
            heightVal = heightVal / 2 << 1;
            // Coarser sample decides whether to raise it by one again
            float roughness = (float) noiseE.sampleXY(x / 5, z / 5);
            if (roughness < 0.0f) {
                heightVal++;
            }
        }

        cir.setReturnValue(heightVal);
    }
}
