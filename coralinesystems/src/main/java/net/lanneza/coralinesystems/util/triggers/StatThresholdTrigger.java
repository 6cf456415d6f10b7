/*
 * Advancement criterion that passes once one of a player's statistics reaches a minimum. m_7214_
 * reads a stat type id, a stat id and "min", then resolves them to a Stat through the built-in
 * stat type registry and that type's own registry. It stores the resolved Stat in the Instance, so
 * trigger only reads the player's current value. The ids are kept alongside so m_7683_ can write
 * the same three keys back.
 */
package net.lanneza.coralinesystems.util.triggers;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatType;
import net.minecraft.util.GsonHelper;

import org.jetbrains.annotations.NotNull;

public class StatThresholdTrigger extends SimpleCriterionTrigger<StatThresholdTrigger.Instance> {

    public static final ResourceLocation ID = new ResourceLocation("coraline_systems", "stat_threshold");

    @Override
    public @NotNull ResourceLocation m_7295_() { return ID; }

    @Override
    protected @NotNull Instance m_7214_(@NotNull JsonObject json,
                                         @NotNull ContextAwarePredicate predicate,
                                         @NotNull DeserializationContext context) {
        ResourceLocation statTypeId = new ResourceLocation(GsonHelper.m_13906_(json, "stat_type"));
        ResourceLocation statId     = new ResourceLocation(GsonHelper.m_13906_(json, "stat"));
        int min = GsonHelper.m_13927_(json, "min");

        // An unknown stat type id fails parsing with a JsonSyntaxException instead of producing an
        // instance.
        StatType<?> type = BuiltInRegistries.f_256899_.m_6612_(statTypeId)
                .orElseThrow(() -> new JsonSyntaxException("Unknown stat type: " + statTypeId));

        return new Instance(predicate, statTypeId, statId, coraline$resolveStat(type, statId), min);
    }

    /**
     * The type parameter binds the wildcard of StatType<?>, so the value taken from the type's
     * registry has the T that m_12902_ expects; an id missing from that registry fails with a
     * JsonSyntaxException.
     */
    private static <T> Stat<?> coraline$resolveStat(StatType<T> type, ResourceLocation id) {
        Registry<T> registry = type.m_12893_();
        if (!registry.m_7804_(id)) throw new JsonSyntaxException("Unknown stat: " + id);
        return type.m_12902_(registry.m_7745_(id));
    }

    public void trigger(ServerPlayer player) {
        // The caller supplies no value: each check reads the stat from the player through m_8951_.
        // The test is inclusive, so with min 10 a value of 10 passes.
        m_66234_(player, instance ->
                player.m_8951_().m_13015_(instance.stat) >= instance.min);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {

        private final ResourceLocation typeId;
        private final ResourceLocation  statId;
        private final Stat<?>           stat;
        private final int               min;

        public Instance(ContextAwarePredicate predicate,
                        ResourceLocation typeId,
                        ResourceLocation statId,
                        Stat<?> stat, int min) {
            super(ID, predicate);
            this.typeId = typeId;
            this.statId = statId;
            this.stat   = stat;
            this.min    = min;
        }

        @Override
        public @NotNull JsonObject m_7683_(@NotNull SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.addProperty("stat_type", typeId.toString());
            json.addProperty("stat",      statId.toString());
            json.addProperty("min",       min);
            return json;
        }
    }
}
