/*
 * Entry point of the mod, run by Forge when it constructs the mod. The constructor attaches every
 * registry to the mod event bus and hooks two listeners. The common-setup listener then finishes
 * the wiring that needs registered objects to exist: brewing mixes, dispenser and flammability
 * behavior, the elephant carpet map and the custom stats. A creative-tab listener inserts the mod
 * torch into one vanilla tab.
 */
package net.lanneza.coralinesystems;

import com.github.alexthe666.alexsmobs.entity.EntityElephant;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.lanneza.coralinesystems.block.CentrifugeBlockEntity;
import net.lanneza.coralinesystems.client.entity.skin.CoralineSkinConfig;
import net.lanneza.coralinesystems.mixin.accessor.PotionBrewingAccessor;
import net.lanneza.coralinesystems.registry.CoralineBlockEntities;
import net.lanneza.coralinesystems.registry.CoralineBlocks;
import net.lanneza.coralinesystems.registry.CoralineEffects;
import net.lanneza.coralinesystems.registry.CoralineFeatures;
import net.lanneza.coralinesystems.registry.CoralineFoliagePlacers;
import net.lanneza.coralinesystems.registry.CoralineIntegrityChecker;
import net.lanneza.coralinesystems.registry.CoralineItems;
import net.lanneza.coralinesystems.registry.CoralineMenuTypes;
import net.lanneza.coralinesystems.registry.CoralinePacketHandler;
import net.lanneza.coralinesystems.registry.CoralineParticles;
import net.lanneza.coralinesystems.registry.CoralinePotions;
import net.lanneza.coralinesystems.registry.CoralineRarity;
import net.lanneza.coralinesystems.registry.CoralineRecipeSerializers;
import net.lanneza.coralinesystems.registry.CoralineSerializers;
import net.lanneza.coralinesystems.registry.CoralineSounds;
import net.lanneza.coralinesystems.registry.CoralineStats;
import net.lanneza.coralinesystems.registry.CoralineStructureTypes;
import net.lanneza.coralinesystems.registry.CoralineStructures;
import net.lanneza.coralinesystems.registry.CoralineTreeDecoratorTypes;
import net.lanneza.coralinesystems.registry.CoralineTriggers;
import net.lanneza.coralinesystems.registry.CoralineTrunkPlacers;
import net.lanneza.coralinesystems.registry.IsotopicEntities;
import net.lanneza.coralinesystems.util.MinecartGameRules;
import net.lanneza.coralinesystems.util.block.BrewingCauldronInteractions;

import org.slf4j.Logger;

@Mod(CoralineSystems.MOD_ID)
public class CoralineSystems {
    public static final String MOD_ID = "coraline_systems";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Builds an id in this mod's namespace, so of("orb") gives coraline_systems:orb.
     */
    public static ResourceLocation of(String path) {
        return ResourceLocation.m_214293_(MOD_ID, path);
    }

    /**
     * Constructs the mod instance and registers every registry on the mod event bus.
     */
    public CoralineSystems() {
        // Runs before any registry is attached to the bus or any listener is added.
        CoralineIntegrityChecker.verifyIntegrity();

        MinecartGameRules.bootstrap();
        // The local is never read; reading the static field is what forces the CoralineRarity
        // class to initialize at this point, during construction.
        Rarity unusedRarityInitTrigger = CoralineRarity.SPECIAL;

        // Deferred registries must be attached here, during construction, because Forge fires its
        // registry events on this bus after mod constructors finish.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // -- Block / item registries --------------------------------------------------------------------------------
        CoralineBlocks.register(bus);
        CoralineItems.register(bus);
        // -- Recipes / entities / data registries -------------------------------------------------------------------
        CoralineRecipeSerializers.register(bus);
        IsotopicEntities.register(bus);
        // -- Sounds / block entities / menus ------------------------------------------------------------------------
        CoralineSounds.register(bus);
        CoralineBlockEntities.register(bus);
        CoralineMenuTypes.register(bus);

        CoralineStats.register(bus);
        CoralineSerializers.register(bus);
        // -- Effects / potions / particles --------------------------------------------------------------------------
        CoralineEffects.register(bus);
        CoralinePotions.register(bus);
        CoralineParticles.register(bus);
        // -- World-gen registries -----------------------------------------------------------------------------------
        CoralineFeatures.register(bus);
        CoralineTreeDecoratorTypes.register(bus);
        // Unlike its neighbours, this registry is set up through init, but it still takes the same
        // bus.
        CoralineStructures.init(bus);
        CoralineStructureTypes.register(bus);
        // -- Foliage / trunk placers --------------------------------------------------------------------------------
        CoralineFoliagePlacers.register(bus);
        CoralineTrunkPlacers.register(bus);

        // Player-skin model configuration.
        CoralineSkinConfig.register();

        // Both listeners are method references bound to this instance and fire later in the mod
        // lifecycle.
        bus.addListener(this::commonSetup);
        bus.addListener(this::addCreative);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Runs directly on the setup thread, which Forge may run in parallel with other mods;
        // everything inside enqueueWork is deferred to the main thread and run in order, because
        // it writes into shared vanilla tables.
        CoralinePacketHandler.register();

        event.enqueueWork(() -> {
            CoralineTriggers.init();
            BrewingCauldronInteractions.bootstrap();
            CentrifugeBlockEntity.registerDispenserBehavior(CoralineItems.ORB.get());
            CoralineBlocks.registerFlammables();

            // Brewing the given vanilla base potion with a dimensional shard yields Clarity.
            PotionBrewingAccessor.coraline$invokeAddMix(
                    Potions.f_43599_,
                    CoralineItems.DIMENSIONAL_SHARD.get(),
                    CoralinePotions.CLARITY.get()
            );

            // Chains off the previous mix, so Long Clarity takes two brewing steps from the base
            // potion; the Clarity mix must exist first for this step to be reachable.
            PotionBrewingAccessor.coraline$invokeAddMix(
                    CoralinePotions.CLARITY.get(),
                    Items.f_42451_,
                    CoralinePotions.LONG_CLARITY.get()
            );

            // extending the existing map for colored carpets on alexs mobs elephant
            CoralineBlocks.CARPET.forEach((color, block) -> {
                // put replaces any existing entry for the same dye color, so each of these colors
                // ends up mapped to this mod's carpet item.
                EntityElephant.DYE_COLOR_ITEM_MAP.put(color, block.get().m_5456_());
            });

            // Each stat entry is resolved with get(), which only works once registration has
            // completed, and is added to the vanilla custom stat type with a vanilla formatter.
            CoralineStats.STATS.getEntries().forEach(stat -> Stats.f_12988_.m_12899_(stat.get(), StatFormatter.f_12873_));
        });
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only this one tab key gets the torch; BuildCreativeModeTabContentsEvent fires once per
        // tab, so other tabs pass through untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            // The torch stack is placed right after the given vanilla item's default stack and is
            // shown in both the tab itself and the search tab.
            event.getEntries().putAfter(
                    Items.f_42000_.m_7968_(),
                    CoralineBlocks.TORCH.get().m_5456_().m_7968_(),
                    CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
            );
        }
    }

}
