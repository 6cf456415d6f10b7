/*
 * Crafting recipe that copies one stack in the grid and gives it the name carried by a
 * CoralineNameTagItem. matches and assemble scan the slots the same way: the first name tag found
 * becomes the tag, and every other non-empty stack, a second name tag included, counts as the item
 * to rename. matches accepts only one such item and a tag whose m_41788_ is true; assemble relies
 * on that check having passed. The m_5818_ and m_5874_ overrides forward to matches and assemble.
 */
package net.lanneza.coralinesystems.util.recipe;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.item.CoralineNameTagItem;
import net.lanneza.coralinesystems.registry.CoralineSerializers;

import org.jetbrains.annotations.NotNull;

public class NameTagRenameRecipe extends CustomRecipe {
    public NameTagRenameRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, @NotNull Level level) {
        ItemStack coralineTag = ItemStack.f_41583_;
        ItemStack itemToRename = ItemStack.f_41583_;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);

            if(stack.m_41619_()) continue;

            // Because the tag slot is filled only once, two name tags match: the first found
            // supplies the name and the second is the item renamed.
            if(stack.m_41720_() instanceof CoralineNameTagItem && coralineTag.m_41619_()) {
                    coralineTag = stack;
            } else {
                // More than one item present? Fail matching.
                if(!itemToRename.m_41619_()) return false;
                itemToRename = stack;
            }
        }

        // Must have both parts and the name tag must actually have a name.
        return !coralineTag.m_41619_()
                && !itemToRename.m_41619_()
                && coralineTag.m_41788_();
    }

    public @NotNull ItemStack assemble(CraftingContainer container, @NotNull RegistryAccess registryAccess) {
        ItemStack coralineTag = ItemStack.f_41583_;
        ItemStack itemToRename = ItemStack.f_41583_;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if(!stack.m_41619_()) {
                if(stack.m_41720_() instanceof CoralineNameTagItem && coralineTag.m_41619_()) {
                    coralineTag = stack;
                } else {
                    // There is no duplicate check here: with several other stacks the last one in
                    // slot order would win, a case matches already rules out.
                    itemToRename = stack;
                }
            }
        }

        ItemStack result = itemToRename.m_41777_();
        result.m_41764_(1);
        result.m_41714_(coralineTag.m_41786_());
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two slots are the minimum that can hold the tag and the item.
        return width * height >= 2;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        return CoralineSerializers.NAME_TAG_RENAME.get();
    }

    @Override
    public @NotNull ItemStack m_5874_(CraftingContainer container, @NotNull RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, @NotNull Level level) {
        return matches(container, level);
    }
}
