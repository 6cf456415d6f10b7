/*
 * Registers the serializer that turns a data recipe of type coraline_systems:name_tag_rename into
 * a NameTagRenameRecipe, through a DeferredRegister hooked onto the mod bus by register.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.util.recipe.NameTagRenameRecipe;

public class CoralineSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "coraline_systems");

    /**
     * Like BACKPACK_REPAIR, it reads only the crafting category; NameTagRenameRecipe does the rest.
     */
    public static final RegistryObject<RecipeSerializer<NameTagRenameRecipe>> NAME_TAG_RENAME =
            SERIALIZERS.register("name_tag_rename", () -> new SimpleCraftingRecipeSerializer<>(NameTagRenameRecipe::new));

    /**
     * Must be called during mod construction, before the registry event, or NAME_TAG_RENAME never
     * gets a value.
     */
    public static void register(IEventBus bus) {
        SERIALIZERS.register(bus);
    }
}
