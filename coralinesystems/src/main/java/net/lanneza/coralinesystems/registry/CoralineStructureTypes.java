/*
 * Registers the Forgotten structure's type and its three piece types, both through
 * DeferredRegisters that register attaches to the mod bus. The structure type only hands over
 * ForgottenStructure.CODEC, which decodes any structure JSON whose type is
 * "coraline_systems:forgotten". The piece types are the existing ForgottenPieces constants, filed
 * under fixed names.
 */
package net.lanneza.coralinesystems.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.lanneza.coralinesystems.content.world.structure.ForgottenPieces;
import net.lanneza.coralinesystems.content.world.structure.ForgottenStructure;

/**
 * Structure types that are not made through Structure Gel's registrar.
 */
public class CoralineStructureTypes {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "coraline_systems");

    /**
     * The outer lambda is the registry supplier. The inner one is the StructureType itself, whose
     * single method returns the codec.
     */
    public static final RegistryObject<StructureType<ForgottenStructure>> FORGOTTEN =
            STRUCTURE_TYPES.register("forgotten", () -> () -> ForgottenStructure.CODEC);

    /** The Forgotten pieces' types, under which saved structure starts name their pieces. */
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
            DeferredRegister.create(Registries.STRUCTURE_PIECE, "coraline_systems");

    static {
        // The returned RegistryObjects are dropped because ForgottenPieces already holds the
        // instances. Renaming an id here leaves pieces saved under the old name unreadable.
        STRUCTURE_PIECES.register("forgotten_start_room", () -> ForgottenPieces.START_ROOM);
        STRUCTURE_PIECES.register("forgotten_corridor", () -> ForgottenPieces.CORRIDOR);
        STRUCTURE_PIECES.register("forgotten_room", () -> ForgottenPieces.ROOM);
    }

    public static void register(IEventBus bus) {
        STRUCTURE_TYPES.register(bus);
        STRUCTURE_PIECES.register(bus);
    }
}
