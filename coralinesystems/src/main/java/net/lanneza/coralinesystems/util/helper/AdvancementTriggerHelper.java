package net.lanneza.coralinesystems.util.helper;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * Lightweight advancement trigger that carries no extra conditions.
 *
 * <p>Create one with the trigger's id, register it with the criteria triggers
 * and call {@link #trigger(ServerPlayer)} from game logic.
 */
public class AdvancementTriggerHelper extends SimpleCriterionTrigger<AdvancementTriggerHelper.Instance> {
    private final ResourceLocation id;

    /**
     * The same id is returned as this trigger's id and stamped on every instance built below, so
     * both always agree.
     */
    public AdvancementTriggerHelper(ResourceLocation id) {
        this.id = id;
    }

    @NotNull
    @Override
    public ResourceLocation m_7295_() {
        return this.id;
    }

    @NotNull
    @Override
    protected Instance m_7214_(@NotNull JsonObject json,
                               @NotNull ContextAwarePredicate predicate,
                               @NotNull DeserializationContext context) {
        // The JSON body is ignored, so a criterion using this trigger carries only its player
        // predicate and no extra conditions.
        return new Instance(this.id, predicate);
    }

    /**
     * Fires the trigger for the given player, so any matching advancement
     * will be granted assuming its other criteria are satisfied.
     */
    public void trigger(ServerPlayer player) {
        // The test accepts every instance, so only each criterion's player predicate decides
        // whether it is granted.
        this.m_66234_(player, instance -> true);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        public Instance(ResourceLocation id, ContextAwarePredicate predicate) {
            super(id, predicate);
        }

        @NotNull
        @Override
        public JsonObject m_7683_(@NotNull SerializationContext context) {
            // Writes only the base fields, since this instance adds none of its own.
            return super.m_7683_(context);
        }
    }
}
