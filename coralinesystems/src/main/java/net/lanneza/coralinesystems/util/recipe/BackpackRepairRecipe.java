/*
 * Crafting recipe that merges exactly two backpacks with no items inside into one. matches and
 * assemble both rebuild the ingredient list with coraline$collectIngredients, which keeps the
 * non-empty grid stacks in slot order. assemble then copies the first backpack, sets its m_41721_
 * value from the pair's combined remaining durability plus a bonus, and passes the result and both
 * sources to coraline$blendColors. The m_5818_ and m_5874_ overrides only forward to matches and
 * assemble.
 */
package net.lanneza.coralinesystems.util.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.lanneza.coralinesystems.registry.CoralineRecipeSerializers;
import net.lanneza.coralinesystems.util.DyeableItemColorHelper;
import net.lanneza.coralinesystems.util.compat.quark.BackpackDurability;

import org.violetmoon.quark.addons.oddities.item.BackpackItem;

public class BackpackRepairRecipe extends CustomRecipe {
    public BackpackRepairRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Any third non-empty stack, or a backpack that still holds items, rejects the grid, so
     * assemble can read exactly two entries.
     */
    public boolean matches(CraftingContainer container, Level level) {
        List<ItemStack> backpacks = coraline$collectIngredients(container);
        return backpacks.size() == 2 && backpacks.stream().allMatch(backpack -> BackpackDurability.isBackpack(backpack) && !BackpackItem.doesBackpackHaveItems(backpack));
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        List<ItemStack> backpacks = coraline$collectIngredients(container);
        ItemStack first = backpacks.get(0);
        ItemStack second = backpacks.get(1);
        int max = BackpackDurability.MAX_DURABILITY;
        // Combined remaining durability plus a 5% bonus
        int remaining = (max - first.m_41773_()) + (max - second.m_41773_()) + (max * BackpackDurability.REPAIR_BONUS_PERCENT) / 100;
        ItemStack result = first.m_41777_();
        result.m_41721_(Math.max(0, max - remaining));
        // Blend the colors of both backpacks
        DyeableItemColorHelper.coraline$blendColors(result, first, second);
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with two or more slots, for example 2x1, can hold the pair.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return CoralineRecipeSerializers.BACKPACK_REPAIR.get();
    }

    private static List<ItemStack> coraline$collectIngredients(CraftingContainer container) {
        List<ItemStack> backpacks = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                backpacks.add(stack);
            }
        }
        return backpacks;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
