/*
 * Emits client-side particles and sounds over a brewing cauldron, chosen from the block entity's
 * culture and brew state and the content colour from BrewingCauldronColors. The caller passes the
 * random source and the liquid surface height, and every effect rolls its own odds on each call.
 * The brewing, spoiled and finished branches each test a different brew state, so at most one of
 * them runs per call. Spoiled brews use a Subtle Effects particle only when that mod is loaded.
 */
package net.lanneza.coralinesystems.client;

import einstein.subtle_effects.init.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;
import net.lanneza.coralinesystems.block.BrewState;
import net.lanneza.coralinesystems.block.BrewingCauldronBlockEntity;
import net.lanneza.coralinesystems.block.BrewingCauldronColors;
import net.lanneza.coralinesystems.block.CultureType;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.CoralineSounds;

/**
 * Client-only fermentation ambience (particles and sounds) for the Brewing Cauldron.
 * Spoiled brews use Subtle Effects' mushroom spores when that mod is loaded.
 */
@OnlyIn(Dist.CLIENT)
public final class BrewingCauldronClientHooks {

    private static final String SUBTLE_EFFECTS_MOD_ID = "subtle_effects";

    private BrewingCauldronClientHooks() {}

    /**
     * Checks the mod list on every call; ModParticles is only touched in the branch where the mod
     * is loaded, and otherwise a vanilla particle type is used.
     */
    private static ParticleOptions coraline$sporeParticle() {
        return ModList.get().isLoaded(SUBTLE_EFFECTS_MOD_ID)
                ? ModParticles.MUSHROOM_SPORE.get()
                : ParticleTypes.f_123757_;
    }

    public static void coraline$animate(BrewingCauldronBlockEntity be, BlockState state, Level level,
                                        BlockPos pos, RandomSource random, double surfaceY) {
        CultureType culture = be.getCulture();
        BrewState brewState = be.getBrewState();
        // NO_TINT means no usable colour, and then the tinted bubbles and fizz are skipped.
        int rgb = BrewingCauldronColors.getContentColor(state, 1);

        // Only a real culture in the BREWING state bubbles.
        if (culture != CultureType.NONE && brewState == BrewState.BREWING) {
            // Brewing cultures bubble at the surface; kombucha in total darkness stays still.
            // Strong brews (strength >= 4) sometimes emit an extra bubble.
            boolean darkKombucha = culture == CultureType.KOMBUCHA && level.m_45524_(pos, 0) <= 0;
            if (!darkKombucha) {
                // Bubbles tinted with the content colour, 1-in-3 odds per call
                if (rgb != BrewingCauldronColors.NO_TINT && random.m_188503_(3) == 0) {
                    // Unpacks 0xRRGGBB into 0–1 floats, which are passed in the particle's three
                    // velocity slots; for example 0xFF8000 gives 1.0, about 0.502 and 0.0.
                    float r = ((rgb >> 16) & 0xFF) / 255.0f;
                    float g = ((rgb >> 8) & 0xFF) / 255.0f;
                    float b = (rgb & 0xFF) / 255.0f;
                    // Solid strength of 4 or more adds a second bubble with 2-in-5 odds, so each
                    // emit produces 1 or 2 bubbles.
                    int bubbleCount = 1 + (be.getSolidStrength() >= 4 && random.m_188503_(5) < 2 ? 1 : 0);
                    for (int i = 0; i < bubbleCount; i++) {
                        // Spawn points stay in the middle 0.6 of the block, from 0.2 to 0.8 on X
                        // and Z.
                        double bx = pos.m_123341_() + 0.2 + random.m_188500_() * 0.6;
                        double bz = pos.m_123343_() + 0.2 + random.m_188500_() * 0.6;
                        level.m_7106_(CoralineParticles.CAULDRON_BUBBLE.get(),
                                bx, surfaceY - 0.05, bz, r, g, b);
                    }
                }
                // Bubbling sound, 1-in-20 odds per call
                if (random.m_188503_(20) == 0) {
                    // Played at the block centre with pitch between 0.6 and 0.8.
                    level.m_7785_(pos.m_123341_() + 0.5,
                            pos.m_123342_() + 0.5,
                            pos.m_123343_() + 0.5,
                            CoralineSounds.CAULDRON_BUBBLING.get(),
                            SoundSource.BLOCKS, 0.3f, 0.6f + random.m_188501_() * 0.2f,
                            false);
                }
            }
        }

        if (brewState == BrewState.SPOILED) {
            // Spores appear with 1-in-8 odds at the surface and drift upward at 0.01.
            if (random.m_188503_(8) == 0) {
                double bx = pos.m_123341_() + 0.2 + random.m_188500_() * 0.6;
                double bz = pos.m_123343_() + 0.2 + random.m_188500_() * 0.6;
                level.m_7106_(coraline$sporeParticle(), bx, surfaceY, bz,
                        0, 0.01, 0);
            }
            if (random.m_188503_(40) == 0) {
                level.m_7785_(pos.m_123341_() + 0.5,
                        pos.m_123342_() + 0.5,
                        pos.m_123343_() + 0.5,
                        CoralineSounds.CAULDRON_DREGS_AMBIENT.get(),
                        SoundSource.BLOCKS, 0.35f, 0.7f + random.m_188501_() * 0.2f,
                        false);
            }
        }

        if (culture == CultureType.KOMBUCHA && brewState == BrewState.FINISHED) {
            if (rgb != BrewingCauldronColors.NO_TINT && random.m_188503_(8) == 0) {
                float fr = ((rgb >> 16) & 0xFF) / 255.0f;
                float fg = ((rgb >> 8) & 0xFF) / 255.0f;
                float fb = (rgb & 0xFF) / 255.0f;
                // Finished kombucha fizzes: 1 to 3 particles per emit
                int fizzCount = 1 + random.m_188503_(3);
                for (int i = 0; i < fizzCount; i++) {
                    double bx = pos.m_123341_() + 0.2 + random.m_188500_() * 0.6;
                    double bz = pos.m_123343_() + 0.2 + random.m_188500_() * 0.6;
                    level.m_7106_(CoralineParticles.CAULDRON_FIZZ.get(),
                            bx, surfaceY - 0.02, bz, fr, fg, fb);
                }
            }
            // The kombucha ambient sound has rarer 1-in-50 odds and a higher pitch of 1.2 to 1.5.
            if (random.m_188503_(50) == 0) {
                level.m_7785_(pos.m_123341_() + 0.5,
                        pos.m_123342_() + 0.5,
                        pos.m_123343_() + 0.5,
                        CoralineSounds.CAULDRON_KOMBUCHA_AMBIENT.get(),
                        SoundSource.BLOCKS, 0.3f, 1.2f + random.m_188501_() * 0.3f,
                        false);
            }
        }
    }
}
