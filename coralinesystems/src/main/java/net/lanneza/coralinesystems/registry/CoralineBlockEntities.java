/*
 * Registers the block-entity types under the coraline_systems namespace through one
 * DeferredRegister. Each type's supplier pairs a block-entity constructor with a block from
 * CoralineBlocks. The suppliers run only when the register fires, so each block's get() is called
 * after the blocks exist. register(bus) must be given the mod bus; until then, none of these
 * objects resolve.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.block.BrewingCauldronBlockEntity;
import net.lanneza.coralinesystems.block.CentrifugeBlockEntity;
import net.lanneza.coralinesystems.block.ContainerBlockEntity;
import net.lanneza.coralinesystems.block.ReactorBlockEntity;
import net.lanneza.coralinesystems.block.TesseractBlockEntity;
import net.lanneza.coralinesystems.content.block.StaticBlockEntity;

/**
 * Each type is valid only on the block named with it, which must be registered first.
 */
public class CoralineBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "coraline_systems");

    /**
     * The ids here are separate from the blocks' ids. CONTAINER_BLOCK_ENTITY and
     * STATIC_BLOCK_ENTITY use names that differ from their blocks' ids, container_block and
     * static_block.
     */
    public static final RegistryObject<BlockEntityType<CentrifugeBlockEntity>> CENTRIFUGE = BLOCK_ENTITY_TYPES.register("centrifuge",
            () -> BlockEntityType.Builder.m_155273_(CentrifugeBlockEntity::new, CoralineBlocks.CENTRIFUGE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ReactorBlockEntity>> REACTOR = BLOCK_ENTITY_TYPES.register("reactor",
            () -> BlockEntityType.Builder.m_155273_(ReactorBlockEntity::new, CoralineBlocks.REACTOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TesseractBlockEntity>> TESSERACT = BLOCK_ENTITY_TYPES.register("tesseract",
            () -> BlockEntityType.Builder.m_155273_(TesseractBlockEntity::new, CoralineBlocks.TESSERACT.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ContainerBlockEntity>> CONTAINER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("container_block_entity",
            () -> BlockEntityType.Builder.m_155273_(ContainerBlockEntity::new, CoralineBlocks.CONTAINER_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BrewingCauldronBlockEntity>> BREWING_CAULDRON = BLOCK_ENTITY_TYPES.register("brewing_cauldron",
            () -> BlockEntityType.Builder.m_155273_(BrewingCauldronBlockEntity::new, CoralineBlocks.BREWING_CAULDRON.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<StaticBlockEntity>> STATIC_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("static_block_entity",
            () -> BlockEntityType.Builder.m_155273_(StaticBlockEntity::new, CoralineBlocks.STATIC_BLOCK.get()).m_58966_(null));

    /**
     * Hands the register to the bus, which runs every supplier above when block-entity types are
     * registered.
     */
    public static void register(IEventBus bus) {
        BLOCK_ENTITY_TYPES.register(bus);
    }
}
