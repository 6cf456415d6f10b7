/*
 * Advancement criterion keyed on which pancake topping a player applied. m_7214_ turns an optional
 * "topping" string into a ModBlockProperties.Topping or null, trigger tests every instance through
 * Instance.matches, and m_7683_ writes the topping back only when one is set.
 */
package net.lanneza.coralinesystems.util.triggers;

import com.google.gson.JsonObject;

import net.mehvahdjukaar.supplementaries.common.block.ModBlockProperties;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Triggered with the pancake topping a player applied. An instance without a
 * required topping matches any topping.
 */
public class PancakeToppingTrigger extends SimpleCriterionTrigger<PancakeToppingTrigger.Instance> {

    public static final ResourceLocation ID = new ResourceLocation("coraline_systems", "pancake_topping");

    @Override
    public @NotNull ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected @NotNull Instance m_7214_(@NotNull JsonObject json,
                                         @NotNull ContextAwarePredicate predicate,
                                         @NotNull DeserializationContext context) {
        // Stays null when the key is absent or when no constant's m_7912_ value equals the string,
        // so both cases yield an instance that accepts any topping.
        ModBlockProperties.Topping requiredTopping = null;
        if (json.has("topping")) {
            String name = GsonHelper.m_13906_(json, "topping");
            for (ModBlockProperties.Topping t : ModBlockProperties.Topping.values()) {
                // The comparison ignores case, so an upper-case spelling of a constant's m_7912_
                // value selects that constant; the loop stops at the first hit.
                if (t.m_7912_().equalsIgnoreCase(name)) {
                    requiredTopping = t;
                    break;
                }
            }
        }
        return new Instance(predicate, requiredTopping);
    }

    public void trigger(ServerPlayer player, ModBlockProperties.Topping topping) {
        this.m_66234_(player, instance -> instance.matches(topping));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {

        @Nullable
        private final ModBlockProperties.Topping requiredTopping;

        public Instance(ContextAwarePredicate predicate,
                        @Nullable ModBlockProperties.Topping requiredTopping) {
            super(ID, predicate);
            this.requiredTopping = requiredTopping;
        }

        public boolean matches(ModBlockProperties.Topping applied) {
            // Toppings are enum constants, so identity comparison is enough.
            return requiredTopping == null || requiredTopping == applied;
        }

        @Override
        public @NotNull JsonObject m_7683_(@NotNull SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            // Leaving the key out for a wildcard means parsing the output gives null again.
            if (requiredTopping != null) {
                json.addProperty("topping", requiredTopping.m_7912_());
            }
            return json;
        }
    }
}
