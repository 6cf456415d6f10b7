package net.lanneza.coralinesystems.item;

import net.minecraft.world.item.Item;

/**
 * Plain material item with no extra behaviour.
 */
public class OnyxItem extends Item {

    /**
     * No overrides; all behaviour comes from the properties passed in.
     */
    public OnyxItem(Properties pProperties) {
        super(pProperties);
    }
}
