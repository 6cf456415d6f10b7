/*
 * Serializes shaped crafting recipes that also carry a mirror axis so they can be sent over the
 * network. The buffer reader and the writer must agree field for field and in order: the two grid
 * dimensions, each ingredient in row order, the mirror axis, the output stack, the group and the
 * book category. The JSON entry point does not parse its JSON and returns a placeholder recipe
 * instead.
 */
package net.lanneza.coralinesystems.util.compat.crafttweaker.recipe.serializer;

import com.blamejared.crafttweaker.api.ingredient.IIngredient;
import com.blamejared.crafttweaker.api.item.IItemStack;
import com.blamejared.crafttweaker.api.recipe.MirrorAxis;
import com.blamejared.crafttweaker.impl.helper.AccessibleElementsProvider;
import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.lanneza.coralinesystems.util.compat.crafttweaker.recipe.CTShapedRecipeWithMeta;

// Network serializer for shaped recipes that carry a mirror axis
public class CoralineShapedRecipeSerializer implements RecipeSerializer<CTShapedRecipeWithMeta> {

    public CoralineShapedRecipeSerializer() {}

    /**
     * Ignores both id and json and always builds the same recipe. It is named invalid_recipe, has
     * an empty group, the MISC category and no mirroring, and holds a one-cell grid whose only
     * ingredient is its own output item.
     */
    @Override
    public CTShapedRecipeWithMeta m_6729_(ResourceLocation id, JsonObject json) {
        // Fallback recipe for JSON
        return new CTShapedRecipeWithMeta(
                "invalid_recipe",
                "",
                CraftingBookCategory.MISC,
                IItemStack.of(new ItemStack(Items.f_42127_)),
                new IIngredient[][]{{IItemStack.of(new ItemStack(Items.f_42127_))}},
                MirrorAxis.NONE,
                null // No condition here
        );
    }

    /**
     * Rebuilds the recipe in exactly the order the writer below emits it. A change on one side
     * must be matched on the other, or every later field reads shifted bytes.
     */
    @Override
    public CTShapedRecipeWithMeta m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        final int height = buffer.m_130242_();
        final int width = buffer.m_130242_();

        // Fills the grid row by row. A grid 2 high and 3 wide consumes six ingredients, filling
        // [0][0], [0][1], [0][2], then [1][0], [1][1], [1][2].
        final IIngredient[][] inputs = new IIngredient[height][width];
        for (int h = 0; h < height; ++h) {
            for (int w = 0; w < width; ++w) {
                inputs[h][w] = IIngredient.fromIngredient(Ingredient.m_43940_(buffer));
            }
        }

        final MirrorAxis mirrorAxis = buffer.m_130066_(MirrorAxis.class);
        final ItemStack output = buffer.m_130267_();
        final String group = buffer.m_130277_();

        final CraftingBookCategory cat = buffer.m_130066_(CraftingBookCategory.class);

        // The recipe name is taken from recipeId, and no condition is attached on the receiving
        // side.
        return new CTShapedRecipeWithMeta(
                recipeId.m_135815_(),
                group,
                cat,
                IItemStack.of(output),
                inputs,
                mirrorAxis,
                null
        );
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, CTShapedRecipeWithMeta recipe) {
        // Writes the two dimensions that the reader reads back as height and then width.
        buffer.m_130130_(recipe.m_44221_());
        buffer.m_130130_(recipe.m_44220_());

        // The reader expects exactly height times width ingredients here, so the recipe's
        // ingredient list must be that long. After the ingredients come the mirror axis and the
        // result stack; the stack is fetched by calling the recipe's own m_8043_ with registry
        // access supplied by CraftTweaker's helper.
        for (final Ingredient ingredient : recipe.m_7527_()) {
            ingredient.m_43923_(buffer);
        }

        // -- custom section
        buffer.m_130068_(recipe.getMirrorAxis());
        // define output item
        buffer.m_130055_(AccessibleElementsProvider.get().registryAccess(((ShapedRecipe) (Object) recipe)::m_8043_));
        buffer.m_130070_(recipe.m_6076_());
        buffer.m_130068_(recipe.m_245232_());
    }
}
