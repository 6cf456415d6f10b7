/*
 * Creates two extra item rarities at class load through Rarity.create, each with an enum name and
 * a style function that sets a text color from a hex value.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Rarity;

/**
 * Custom item rarities.
 */
public final class CoralineRarity {

    public static final Rarity SPECIAL = Rarity.create(
            "SPECIAL",
            style -> style.m_131148_(TextColor.m_131266_(0x57F287))
    );

    public static final Rarity LEGENDARY = Rarity.create(
            "LEGENDARY",
            style -> style.m_131148_(TextColor.m_131266_(0x3B88FF))
    );

    /**
     * The private constructor blocks instantiation, since the class holds only constants.
     */
    private CoralineRarity() {
    }
}
