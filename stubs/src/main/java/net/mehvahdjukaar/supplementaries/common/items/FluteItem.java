// Stand-in for Supplementaries: net.mehvahdjukaar.supplementaries.common.items.FluteItem.
package net.mehvahdjukaar.supplementaries.common.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FluteItem extends Item {
    public FluteItem(Item.Properties properties) {
        super(properties);
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            for (LivingEntity pet : level.m_6443_(TamableAnimal.class, player.m_20191_().m_82400_(64.0D), pet -> pet.m_21830_(player) && !pet.m_21827_())) {
                pet.m_20984_(player.m_20185_(), player.m_20186_(), player.m_20189_(), true);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
