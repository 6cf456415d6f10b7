package net.lanneza.coralinesystems.util.helper;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

/**
 * Eating one item from a stack.
 *
 * <p>Kept independent of any specific animal species.
 */
public class EatItemsHelper {
    // Delay, in ticks, between bites.
    public static final int BITE_DELAY_TICKS = 10;
    // Cooldown, in ticks, after eating.
    public static final int COOLDOWN_TICKS = 40;

    /**
     * The pet eats one item of the target's stack: an eating sound, happy
     * particles and item crumbs, applying its food effects, then the item
     * entity is given a copy of the stack with one item less, or discarded
     * when none are left.
     *
     * @param pet    the eating pet — supplies the eat sound, the particle origin and
     *               the level to spawn them in
     * @param target the item entity being eaten
     */
    public static void eatOne(Mob pet, ItemEntity target, SoundEvent eatSound) {
        ItemStack stack = target.m_32055_();
        // Pitch varies by up to ±0.1 around 1.0, giving 0.9–1.1 for each bite.
        pet.m_5496_(eatSound, 1F, 0.9F + pet.m_217043_().m_188501_() * 0.2F);

        // Particles and food effects happen only on the server; on a client level the item is
        // still reduced below.
        if (pet.m_9236_() instanceof ServerLevel level) {
            double x = pet.m_20185_();
            // Three quarters up the pet's height, e.g. 0.6 above the feet for a 0.8-tall pet.
            double y = pet.m_20186_() + pet.m_20206_() * 0.75D;
            double z = pet.m_20189_();
            level.m_8767_(ParticleTypes.f_123750_, x, y, z, 3, 0.25D, 0.25D, 0.25D, 0);
            // Uses the stack before it is reduced, so crumbs still show the item when the last one
            // is eaten.
            level.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, stack), x, y, z, 8, 0.15D, 0.15D, 0.15D, 0.1D);
            applyFoodEffects(pet, stack);
        }

        ItemStack remaining = stack.m_41777_();
        remaining.m_41774_(1);
        // With one item left, the entity is discarded instead of being given an empty stack.
        if (remaining.m_41619_())
            target.m_146870_();
        else
            target.m_32045_(remaining);
    }

    /**
     * Applies {@code stack}'s food effects to {@code pet}, rolling each effect's
     * chance of being applied; no-op if it isn't a food.
     */
    public static void applyFoodEffects(Mob pet, ItemStack stack) {
        // Non-food stacks yield null here and apply nothing.
        FoodProperties food = stack.getFoodProperties(pet);
        if (food == null)
            return;

        for (Pair<MobEffectInstance, Float> effect : food.m_38749_())
            if (pet.m_217043_().m_188501_() < effect.getSecond())
                pet.m_7292_(new MobEffectInstance(effect.getFirst()));
    }
}
