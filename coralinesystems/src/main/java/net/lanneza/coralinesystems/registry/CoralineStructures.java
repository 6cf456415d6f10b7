/*
 * Declares the mod's ruins structure through Structure Gel's registrar by chaining the codec, one
 * piece type, the structure constructor, a biome tag and a grid placement into one
 * StructureRegistrar, while init hands every handler of the coraline_systems namespace to the
 * event bus.
 */
package net.lanneza.coralinesystems.registry;

import com.legacy.structure_gel.api.registry.registrar.RegistrarHandler;
import com.legacy.structure_gel.api.registry.registrar.StructureRegistrar;
import com.legacy.structure_gel.api.structure.GridStructurePlacement;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.eventbus.api.IEventBus;
import net.lanneza.coralinesystems.CoralineSystems;
import net.lanneza.coralinesystems.worldgen.structure.RuinsPieces;
import net.lanneza.coralinesystems.worldgen.structure.RuinsStructure;

public class CoralineStructures {
    public static final RegistrarHandler<StructureTemplatePool> HANDLER = RegistrarHandler.getOrCreate(Registries.f_256948_, "coraline_systems");

    /**
     * The nested suppliers put off reading the codec and piece constructor until registration, and
     * pushStructure opens the structure settings that popStructure closes, so the terrain
     * adjustment and biome tag apply to that structure.
     */
    public static final StructureRegistrar<RuinsStructure> RUINS = StructureRegistrar.builder(CoralineSystems.of("ruins"), () -> () -> RuinsStructure.CODEC)
            .addPiece(() -> RuinsPieces.Piece::new)
            .pushStructure(RuinsStructure::new)
            .terrainAdjustment(TerrainAdjustment.NONE)
            .biomes(CoralineTags.HAS_RUINS)
            .popStructure()
            .placement(context -> GridStructurePlacement.builder(20, 8, 0.9F).allowedNearSpawn(true).build(CoralineSystems.of("ruins")))
            .build();


    /**
     * Calling this static method first initializes the class, so HANDLER and RUINS already exist
     * when the namespace's handlers are registered.
     */
    public static void init(IEventBus bus) {
        RegistrarHandler.registerHandlers("coraline_systems", bus);
    }


}
