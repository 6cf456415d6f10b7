package net.lanneza.coralinesystems.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * HAPHAZARD - Reverses the player's WASD movement controls.
 * Forward becomes backward, left becomes right.
 *
 * Client-side only effect - the input inversion is handled by
 * HaphazardInputHandler.
 * No server-side logic or attributes are applied.
 */
public class HaphazardEffect extends MobEffect
{
    /**
     * No tick logic here; the inversion happens in HaphazardInputHandler while the effect is
     * present.
     */
    public HaphazardEffect()
    {
        super(MobEffectCategory.HARMFUL, 0x8B00FF);
    }
}
