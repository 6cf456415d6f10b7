/*
 * Declares a plain item with no behaviour beyond the base Item.
 */
package net.lanneza.coralinesystems.item;

import net.minecraft.world.item.Item;

public class OrbItem extends Item {

    public OrbItem(Properties properties) {
        super(properties);
    }
}
