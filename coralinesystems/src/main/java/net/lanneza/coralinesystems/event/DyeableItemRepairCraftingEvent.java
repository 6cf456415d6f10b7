/*
 * Acts when a craft used exactly two non-empty stacks of the same item as the result, passing the
 * result and both stacks to DyeableItemColorHelper.coraline$blendColors.
 */
package net.lanneza.coralinesystems.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanneza.coralinesystems.util.DyeableItemColorHelper;
import net.lanneza.coralinesystems.util.compat.quark.BackpackDurability;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DyeableItemRepairCraftingEvent {

    @SubscribeEvent
    public static void coraline$blendRepairedItemColors(PlayerEvent.ItemCraftedEvent event) {
        ItemStack ingredient1 = ItemStack.f_41583_;
        ItemStack ingredient2 = ItemStack.f_41583_;
        // The first two non-empty slots are kept in grid order; a third non-empty slot returns at
        // once, so crafts with three or more ingredients are never blended.
        for (int i = 0; i < event.getInventory().m_6643_(); i++) {
            ItemStack stack = event.getInventory().m_8020_(i);
            if (!stack.m_41619_()) {
                if (ingredient1.m_41619_()) {
                    ingredient1 = stack;
                }
                else if (ingredient2.m_41619_()) {
                    ingredient2 = stack;
                }
                else {
                    return;
                }
            }
        }

        ItemStack result = event.getCrafting();
        // Besides matching items, ingredient1 must pass m_41763_ and at least one ingredient needs
        // m_41773_ above 0. A result that BackpackDurability.isBackpack accepts is skipped, and
        // two ingredients both at 0 leave the result as crafted.
        if (!ingredient1.m_41619_() && !ingredient2.m_41619_()
                && !BackpackDurability.isBackpack(result)
                && ingredient1.m_41720_() == ingredient2.m_41720_()
                && ingredient1.m_41720_() == result.m_41720_()
                && ingredient1.m_41763_()
                && (ingredient1.m_41773_() > 0 || ingredient2.m_41773_() > 0)) {
            DyeableItemColorHelper.coraline$blendColors(result, ingredient1, ingredient2);
        }
    }
}
