package net.lanneza.coralinesystems.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.CoralineTags;

/**
 * Gives bleeding mobs killed by a player holding the KubeJS cobalt sword a chance
 * to drop an Alex's Mobs Soul Heart instead of their usual loot. Mobs with low
 * max health are less likely to drop one.
 */
@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SoulDropHandler {

    private static final ResourceLocation COBALT_SWORD = new ResourceLocation("kubejs", "cobalt_sword");
    private static final ResourceLocation SOUL_HEART = new ResourceLocation("alexsmobs", "soul_heart");

    /** The drop chance for a mob at (or above) FULL_RATE_MAX_HEALTH. */
    private static final float SOUL_DROP_CHANCE = 0.5F;

    /** Mobs at this max HP or more drop at SOUL_DROP_CHANCE; below it, the rate scales down. */
    private static final float FULL_RATE_MAX_HEALTH = 8.0F;

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        // Only mobs in the BLEEDS tag can drop a Soul Heart.
        if (!entity.m_6095_().m_204039_(CoralineTags.BLEEDS)) return;

        DamageSource source = event.getSource();
        // Kills not credited to a player keep their normal drops.
        if (!(source.m_7639_() instanceof Player player)) return;

        ItemStack heldItem = player.m_21205_();
        // The main-hand item's registry id must match the sword id exactly.
        if (!COBALT_SWORD.equals(ForgeRegistries.ITEMS.getKey(heldItem.m_41720_()))) return;

        // Rolled before grabbing the item, so most kills cost no registry lookup.
        float healthRatio = Math.min(1.0F, entity.m_21233_() / FULL_RATE_MAX_HEALTH);
        // The chance scales with the cube of the health ratio. A 4 HP mob gets 0.5 × 0.125 =
        // 0.0625, and 8 HP or more gets 0.5.
        float dropChance = SOUL_DROP_CHANCE * healthRatio * healthRatio * healthRatio;
        if (entity.m_217043_().m_188501_() >= dropChance) return;

        Item soulHeartItem = ForgeRegistries.ITEMS.getValue(SOUL_HEART);
        // If the lookup returns null, the event is left uncancelled and normal loot drops.
        if (soulHeartItem == null) return;

        // Replace the mob's loot entirely: their regular drops are traded away for the Soul Heart.
        event.setCanceled(true);
        ItemEntity soulDrop = new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(),
                entity.m_20189_(), new ItemStack(soulHeartItem));
        soulDrop.m_32060_();
        entity.m_9236_().m_7967_(soulDrop);

        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                CoralineSounds.ESCAPE.get(), SoundSource.NEUTRAL, 1.0F,
                0.9F + entity.m_217043_().m_188501_() * 0.2F);
    }
}
