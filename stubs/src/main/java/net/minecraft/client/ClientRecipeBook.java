// Stand-in for Minecraft 1.20.1: net.minecraft.client.ClientRecipeBook.
package net.minecraft.client;

import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.stats.RecipeBook;

public class ClientRecipeBook extends RecipeBook {
    private Map<RecipeBookCategories, List<RecipeCollection>> collectionsByTab = Map.of();
    public List<RecipeCollection> m_90623_(RecipeBookCategories category) { // getCollection
        return collectionsByTab.getOrDefault(category, List.of());
    }
}
