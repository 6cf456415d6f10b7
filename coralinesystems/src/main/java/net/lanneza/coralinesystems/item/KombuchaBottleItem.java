/*
 * Kombucha drink that returns an empty bottle and keeps the base glint and particle. On the server
 * it moves a drinking server player's respawn point to where they drank.
 */
package net.lanneza.coralinesystems.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class KombuchaBottleItem extends AbstractCoralineDrinkItem {

    public KombuchaBottleItem(Properties pProperties) {
        super(pProperties, Items.f_42590_);
    }

    @Override
    protected int getDrinkColor(ItemStack stack) {
        return 0xFF3E55;
    }

    @Override
    /*
    Sets the player's respawn point to the spot where they drank, without a chat message.
     */
    protected void applyDrinkEffect(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // Uses the level's dimension together with the player's block position and yaw at the
        // moment of drinking; other entities are ignored.
        if (pEntityLiving instanceof ServerPlayer player) {
            player.m_9158_(
                    pLevel.m_46472_(),
                    player.m_20183_(),
                    player.m_146908_(),
                    true,
                    false
            );
        }
    }
}
