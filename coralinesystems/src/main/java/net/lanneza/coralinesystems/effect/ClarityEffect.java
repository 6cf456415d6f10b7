/*
 * Declares a beneficial status effect with no overridden behavior of its own.
 */
package net.lanneza.coralinesystems.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ClarityEffect extends MobEffect
{
    public ClarityEffect()
    {
        // Only the category and the packed RGB display color are set here.
        super(MobEffectCategory.BENEFICIAL, 0xD4B8);
    }
}
