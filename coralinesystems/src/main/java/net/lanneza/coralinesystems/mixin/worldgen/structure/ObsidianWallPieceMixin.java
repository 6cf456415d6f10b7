package net.lanneza.coralinesystems.mixin.worldgen.structure;

import com.legacy.rediscovered.world.structure.ObsidianWallPieces;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin for {@link ObsidianWallPieces.Piece} that places the wall on the ocean floor.
 *
 * <p>Every heightmap lookup through {@link WorldGenLevel#m_5452_} in the piece's placement method is redirected
 * to the {@code OCEAN_FLOOR_WG} heightmap, whatever heightmap type was requested.
 */
@Mixin(value = ObsidianWallPieces.Piece.class, remap = false)
public abstract class ObsidianWallPieceMixin {
    /**
     * Every call to this heightmap lookup inside m_213694_ is replaced, whatever heightmap type
     * the piece asks for.
     */
    @Redirect(
            method = "m_213694_",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/WorldGenLevel;m_5452_" +
                            "(Lnet/minecraft/world/level/levelgen/Heightmap$Types;Lnet/minecraft/core/BlockPos;)" +
                            "Lnet/minecraft/core/BlockPos;"
            )
    )
    private BlockPos useOceanFloorHeightmap(WorldGenLevel level, Heightmap.Types ignoredType, BlockPos pos) {
        // OCEAN_FLOOR_WG does not count water, so in an ocean the wall lands on the seabed and not
        // on the water surface.
        return level.m_5452_(Heightmap.Types.OCEAN_FLOOR_WG, pos);
    }
}
