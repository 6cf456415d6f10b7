/*
 * Advancement criterion that passes when a reported minecart distance reaches a threshold read
 * from the criterion JSON. m_7214_ builds an Instance from the "blocks" key, trigger hands
 * m_66234_ a comparison to run against each instance, and Instance.m_7683_ writes the same key
 * back, so parsing and serialising round-trip.
 */
package net.lanneza.coralinesystems.util.triggers;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Fires when a player has travelled at least the required number of blocks by minecart.
 */
public class MinecartDistanceTrigger extends SimpleCriterionTrigger<MinecartDistanceTrigger.Instance> {
    private static final int DEFAULT_REQUIRED_BLOCKS = 1000;
    public static final ResourceLocation ID = new ResourceLocation("coraline_systems", "minecart_distance");

    @Override
    public @NotNull ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected @NotNull Instance m_7214_(@NotNull JsonObject json, @NotNull ContextAwarePredicate predicate, @NotNull DeserializationContext context) {
        // DEFAULT_REQUIRED_BLOCKS is passed as the fallback for when the criterion JSON has no
        // "blocks" value.
        int blocks = GsonHelper.m_13824_(json, "blocks", DEFAULT_REQUIRED_BLOCKS);
        return new Instance(predicate, blocks);
    }

    public void trigger(ServerPlayer player, int blocksTravelled) {
        // The test is inclusive: with requiredBlocks 1000, a distance of 1000 passes and 999 does
        // not.
        this.m_66234_(player, instance -> blocksTravelled >= instance.requiredBlocks);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final int requiredBlocks;

        public Instance(ContextAwarePredicate predicate, int requiredBlocks) {
            super(ID, predicate);
            this.requiredBlocks = requiredBlocks;
        }

        @Override
        public @NotNull JsonObject m_7683_(@NotNull SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            // The value is written even when it came from the default.
            json.addProperty("blocks", requiredBlocks);
            return json;
        }
    }
}
