/*
 * Declares the mod's own items in one DeferredRegister under coraline_systems, which
 * CoralineBlocks also fills with block items. Shared constants fix stack sizes and durability, and
 * one FoodProperties instance serves all four fruits. ThrowableProjectileItem is reused for the
 * shard and the three eggs, each with its own projectile factory and a sound. Because both groups
 * share this one register, register(bus) puts them on the bus at once.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.entity.projectile.ThrownCaimanEgg;
import net.lanneza.coralinesystems.entity.projectile.ThrownDimensionalShard;
import net.lanneza.coralinesystems.entity.projectile.ThrownPlatypusEgg;
import net.lanneza.coralinesystems.entity.projectile.ThrownTurtleEgg;
import net.lanneza.coralinesystems.item.CobaltPants;
import net.lanneza.coralinesystems.item.CoralineNameTagItem;
import net.lanneza.coralinesystems.item.DregsBottleItem;
import net.lanneza.coralinesystems.item.KombuchaBottleItem;
import net.lanneza.coralinesystems.item.MilkBottleItem;
import net.lanneza.coralinesystems.item.MulberryJuiceBottleItem;
import net.lanneza.coralinesystems.item.ObsidianBoatItem;
import net.lanneza.coralinesystems.item.OnyxItem;
import net.lanneza.coralinesystems.item.OnyxSwordItem;
import net.lanneza.coralinesystems.item.OnyxTier;
import net.lanneza.coralinesystems.item.OrbItem;
import net.lanneza.coralinesystems.item.TeaBottleItem;
import net.lanneza.coralinesystems.item.ThrowableProjectileItem;
import net.lanneza.coralinesystems.item.TuningForkItem;
import net.lanneza.coralinesystems.item.WineBottleItem;

/**
 * Items of their own. Block items are added to ITEMS by CoralineBlocks under their block's id.
 */
public class CoralineItems {
    /**
     * Public so that CoralineBlocks can add to it; entries must be added before the register
     * fires.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "coraline_systems");

    /**
     * Drinks stack like honey bottles; each one drunk hands back a glass bottle.
     */
    private static final int DRINK_STACK_SIZE = 16;
    /**
     * Shared by the three egg items below, matching the vanilla egg's stack limit.
     */
    private static final int EGG_STACK_SIZE = 16;
    /**
     * Passed to m_41503_ for the tuning fork; no other item here sets durability.
     */
    private static final int TUNING_FORK_DURABILITY = 250;

    /**
     * All four hanging fruits eat like a vanilla apple.
     */
    private static final FoodProperties FRUIT = new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_();

    // Materials
    public static final RegistryObject<Item> ORB = ITEMS.register("orb", () -> new OrbItem(new Item.Properties()));
    public static final RegistryObject<Item> ONYX = ITEMS.register("onyx", () -> new OnyxItem(new Item.Properties()));
    public static final RegistryObject<Item> TIMEDUST = ITEMS.register("timedust", () -> new Item(new Item.Properties()));
    /**
     * The shard keeps the default stack size, unlike the eggs, and uses its own throw sound.
     */
    public static final RegistryObject<Item> DIMENSIONAL_SHARD = ITEMS.register("dimensional_shard",
            () -> new ThrowableProjectileItem(new Item.Properties(), ThrownDimensionalShard::new, SoundEvents.f_12473_));

    // Tools and equipment
    public static final RegistryObject<Item> ONYX_SWORD = ITEMS.register("onyx_sword",
            () -> new OnyxSwordItem(OnyxTier.INSTANCE, 3, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> TUNING_FORK = ITEMS.register("tuning_fork",
            () -> new TuningForkItem(new Item.Properties().m_41503_(TUNING_FORK_DURABILITY)));
    /**
     * CobaltPants.COBALT is the armour material, and only the leggings slot is registered from it.
     */
    public static final RegistryObject<Item> COBALT_PANTS = ITEMS.register("cobalt_pants",
            () -> new ArmorItem(CobaltPants.COBALT, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    /**
     * The id name_tag matches the vanilla item's path but sits in this namespace, so the two items
     * stay separate.
     */
    public static final RegistryObject<Item> NAME_TAG = ITEMS.register("name_tag", () -> new CoralineNameTagItem(new Item.Properties()));
    /**
     * ObsidianBoatItem::new takes no Properties argument, so that class sets its own.
     */
    public static final RegistryObject<Item> OBSIDIAN_BOAT = ITEMS.register("obsidian_boat", ObsidianBoatItem::new);

    // Drinks
    public static final RegistryObject<Item> MILK_BOTTLE = ITEMS.register("milk_bottle",
            () -> new MilkBottleItem(new Item.Properties().m_41487_(DRINK_STACK_SIZE)));
    /**
     * Every bottle uses DRINK_STACK_SIZE through m_41487_; the bottle handed back after drinking
     * comes from each item's own class.
     */
    public static final RegistryObject<Item> MULBERRY_JUICE_BOTTLE = ITEMS.register("mulberry_juice_bottle",
            () -> new MulberryJuiceBottleItem(new Item.Properties().m_41487_(DRINK_STACK_SIZE)));
    public static final RegistryObject<Item> WINE_BOTTLE = ITEMS.register("wine_bottle",
            () -> new WineBottleItem(new Item.Properties().m_41487_(DRINK_STACK_SIZE)));
    public static final RegistryObject<Item> TEA_BOTTLE = ITEMS.register("tea_bottle",
            () -> new TeaBottleItem(new Item.Properties().m_41487_(DRINK_STACK_SIZE)));
    public static final RegistryObject<Item> KOMBUCHA_BOTTLE = ITEMS.register("kombucha_bottle",
            () -> new KombuchaBottleItem(new Item.Properties().m_41487_(DRINK_STACK_SIZE)));
    public static final RegistryObject<Item> DREGS_BOTTLE = ITEMS.register("dregs_bottle",
            () -> new DregsBottleItem(new Item.Properties().m_41487_(DRINK_STACK_SIZE)));

    // Fruit, planted under matching leaves by FruitPlantingHandler
    public static final RegistryObject<Item> APPLE = ITEMS.register("apple", () -> new Item(new Item.Properties().m_41489_(FRUIT)));
    /**
     * The four fruits share FRUIT, and CoralineBlocks.fruit passes these same objects to the
     * hanging fruit blocks.
     */
    public static final RegistryObject<Item> BANANA = ITEMS.register("banana", () -> new Item(new Item.Properties().m_41489_(FRUIT)));
    public static final RegistryObject<Item> MANGO = ITEMS.register("mango", () -> new Item(new Item.Properties().m_41489_(FRUIT)));
    public static final RegistryObject<Item> WALNUT = ITEMS.register("walnut", () -> new Item(new Item.Properties().m_41489_(FRUIT)));

    // Eggs, thrown like vanilla eggs
    public static final RegistryObject<Item> CAIMAN_EGG = ITEMS.register("caiman_egg",
            () -> new ThrowableProjectileItem(new Item.Properties().m_41487_(EGG_STACK_SIZE), ThrownCaimanEgg::new, SoundEvents.f_11877_));
    /**
     * PLATYPUS_EGG and TURTLE_EGG differ from CAIMAN_EGG only in the projectile they spawn; all
     * three use the same throw sound.
     */
    public static final RegistryObject<Item> PLATYPUS_EGG = ITEMS.register("platypus_egg",
            () -> new ThrowableProjectileItem(new Item.Properties().m_41487_(EGG_STACK_SIZE), ThrownPlatypusEgg::new, SoundEvents.f_11877_));
    public static final RegistryObject<Item> TURTLE_EGG = ITEMS.register("turtle_egg",
            () -> new ThrowableProjectileItem(new Item.Properties().m_41487_(EGG_STACK_SIZE), ThrownTurtleEgg::new, SoundEvents.f_11877_));

    /**
     * One call registers both the items here and the block items that CoralineBlocks queued, as
     * long as CoralineBlocks has loaded before the register fires.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
