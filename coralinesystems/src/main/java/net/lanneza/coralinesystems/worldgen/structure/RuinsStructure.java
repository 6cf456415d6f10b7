/*
 * Decides for each chunk whether a ruins start is made. The generation-time surface height at the
 * chunk's centre column must be at least MIN_SURFACE_Y. Only then is m_226585_ handed a callback
 * that adds pieces through RuinsPieces. The piece origin and rotation come from generatePieces,
 * using the context's structure random.
 */
package net.lanneza.coralinesystems.worldgen.structure;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.lanneza.coralinesystems.registry.CoralineStructures;

import org.jetbrains.annotations.NotNull;

public class RuinsStructure extends Structure {

    public static final Codec<RuinsStructure> CODEC = m_226607_(RuinsStructure::new);

    /**
     * Example: a centre column whose surface is 49 yields Optional.empty(); at 50 the start goes
     * ahead.
     */
    private static final int MIN_SURFACE_Y = 50;

    public RuinsStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public @NotNull Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();
        // m_45604_ and m_45605_ give the chunk's lowest block x and z, so adding 8 samples the
        // centre column of the 16 × 16 chunk.
        int surfaceY = context.f_226622_().m_214096_(
                chunkPos.m_45604_() + 8, chunkPos.m_45605_() + 8,
                Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        if (surfaceY < MIN_SURFACE_Y) {
            return Optional.empty();
        }
        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG,
                builder -> generatePieces(builder, context));
    }

    private void generatePieces(StructurePiecesBuilder builder, GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();
        WorldgenRandom rand = context.f_226626_();
        // The y of 90 goes to RuinsPieces as it is; the surface height measured earlier only
        // decides whether a start exists.
        BlockPos origin = new BlockPos(chunkPos.m_45604_() + 8, 90, chunkPos.m_45605_() + 8);
        Rotation rotation = Rotation.m_221990_(rand);
        RuinsPieces.addPieces(origin, rotation, builder, rand);
    }

    @Override
    public StructureType<?> m_213658_() {
        return CoralineStructures.RUINS.getType();
    }
}
