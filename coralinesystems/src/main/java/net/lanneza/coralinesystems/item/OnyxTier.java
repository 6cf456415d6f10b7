/*
 * Holds one shared ForgeTier whose repair material is the ONYX item.
 */
package net.lanneza.coralinesystems.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.lanneza.coralinesystems.registry.CoralineItems;

public class OnyxTier {

    /**
     * The arguments in order are level 3, 1100 uses, speed 6.0, attack bonus 3.0, enchantability
     * 12, a block tag, and a supplier, so ONYX.get() runs only when the tier asks for it.
     */
    public static final Tier INSTANCE = new ForgeTier(3, 1100, 6.0F, 3.0F, 12, BlockTags.f_144285_, () -> Ingredient.m_43929_(CoralineItems.ONYX.get()));
}
