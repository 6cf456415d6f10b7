/*
 * Registers two recipe serializers on a deferred register: one for backpack repair crafting and
 * one for CraftTweaker shaped recipes that carry extra data. Neither exists until register binds
 * the register to the mod event bus.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.util.compat.crafttweaker.recipe.CTShapedRecipeWithMeta;
import net.lanneza.coralinesystems.util.compat.crafttweaker.recipe.serializer.CoralineShapedRecipeSerializer;
import net.lanneza.coralinesystems.util.recipe.BackpackRepairRecipe;

public class CoralineRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "coraline_systems");

    /**
     * SimpleCraftingRecipeSerializer builds the recipe from the BackpackRepairRecipe constructor
     * alone, so the recipe JSON lists no ingredients or result, and matching and output come from
     * the recipe class.
     */
    public static final RegistryObject<RecipeSerializer<BackpackRepairRecipe>> BACKPACK_REPAIR =
            RECIPE_SERIALIZERS.register("backpack_repair",
                    () -> new SimpleCraftingRecipeSerializer<>(BackpackRepairRecipe::new));

    /**
     * Sends CraftTweaker shaped recipes with their mirror axis to clients.
     */
    public static final RegistryObject<RecipeSerializer<CTShapedRecipeWithMeta>> CT_SHAPED =
            RECIPE_SERIALIZERS.register("ct_shaped", CoralineShapedRecipeSerializer::new);

    /**
     * This must be called with the mod bus before registry events; otherwise get() on either field
     * fails.
     */
    public static void register(IEventBus bus) {
        RECIPE_SERIALIZERS.register(bus);
    }
}
