/*
 * Adds two steps after every carveBlock call, and each step proceeds only when that call returned
 * true. The ledge step works for carved blocks with y from -50 to 60 while reachedSurface is still
 * false. There, a position hash selects roughly one block in 80 and picks a horizontal neighbour.
 * If that neighbour is stone-type, lies in this chunk and is within generation height, the
 * stone-type block above it becomes Blocks.f_50627_. The cleanup step works for y from 40 to 100.
 * It clears the solid terrain block just above the carved one when all four of its horizontal
 * neighbours pass m_60795_. Both steps read and write only through the ChunkAccess.
 */
package net.lanneza.coralinesystems.mixin.worldgen;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.carver.CarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WorldCarver.class)
public abstract class WorldCarverMixin<C extends CarverConfiguration> {

    /**
     * A ledge is tried on one in LEDGE_CHANCE hashed positions. LEDGE_MIN_Y and LEDGE_MAX_Y bound
     * the carved block's y inclusively.
     */
    @Unique private static final int LEDGE_CHANCE    = 80;
    @Unique private static final int LEDGE_MAX_Y     = 60;
    @Unique private static final int LEDGE_MIN_Y     = -50;

    @Unique private static final int CLEANUP_MIN_Y   = 40;
    @Unique private static final int CLEANUP_MAX_Y   = 100;

    @Inject(
            method = "carveBlock",
            at = @At("RETURN")
    )
    private void coraline$tryPlaceLedge(
            CarvingContext context, C config,
            ChunkAccess chunk, Function<BlockPos, Holder<Biome>> biomeGetter,
            CarvingMask carvingMask, BlockPos.MutableBlockPos pos,
            BlockPos.MutableBlockPos checkPos, Aquifer aquifer,
            MutableBoolean reachedSurface,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (!cir.getReturnValueZ()) return;

        int y = pos.m_123342_();
        if (y > LEDGE_MAX_Y || y < LEDGE_MIN_Y) return;
        if (reachedSurface.isTrue()) return;

        // Deterministic per-position hash so ledge placement is stable for a given block
        long blockSeed = BlockPos.m_121882_(pos.m_123341_(), y, pos.m_123343_());
        // Xor-shift rounds on either side of a 64-bit multiply spread the packed position's bits,
        // so neighbouring blocks get unrelated values before the modulo.
        blockSeed ^= (blockSeed >>> 33);
        blockSeed *= 0xff51afd7ed558ccdL;
        blockSeed ^= (blockSeed >>> 33);
        // The remainder of a negative long is negative, so Math.abs is applied. Only a remainder
        // of 0 passes, about one position in 80.
        if (Math.abs(blockSeed % LEDGE_CHANCE) != 0) return;

        // A second multiply derives the direction from the same hash, so a given position always
        // yields the same shelf direction.
        long dirSeed = blockSeed * 0xc4ceb9fe1a85ec53L;
        Direction[] horizontals = Direction.Plane.HORIZONTAL.m_122557_().toArray(Direction[]::new);
        Direction shelfDir = horizontals[(int)(Math.abs(dirSeed) % horizontals.length)];

        BlockPos ledgePos = pos.m_121945_(shelfDir);
        // The chunk reads and writes by local x and z, so a ledge in the next chunk is skipped.
        ChunkPos chunkPos = chunk.m_7697_();
        int ledgeLocalX = ledgePos.m_123341_() - chunkPos.m_45604_();
        int ledgeLocalZ = ledgePos.m_123343_() - chunkPos.m_45605_();
        if (ledgeLocalX < 0 || ledgeLocalX > 15 || ledgeLocalZ < 0 || ledgeLocalZ > 15) return;

        // The ledge must lie in the context's vertical span, from m_142201_ up to but not
        // including m_142201_ plus m_142208_.
        if (ledgePos.m_123342_() < context.m_142201_() ||
                ledgePos.m_123342_() >= context.m_142201_() + context.m_142208_()) return;

        BlockState existing = chunk.m_8055_(ledgePos);
        // The neighbour must fail m_60795_, have an empty fluid state and be one of the five
        // stone-type blocks.
        if (existing.m_60795_() || !existing.m_60819_().m_76178_()) return;
        if (!coraline$isStoneType(existing)) return;

        BlockPos aboveLedge = ledgePos.m_7494_();
        // Only the block above the ledge position changes, and only while it is inside the span
        // and stone-type. The ledge position itself is left as it was.
        if (aboveLedge.m_123342_() < context.m_142201_() + context.m_142208_()) {
            BlockState above = chunk.m_8055_(aboveLedge);
            if (!above.m_60795_() && coraline$isStoneType(above)) {
                chunk.m_6978_(aboveLedge, Blocks.f_50627_.m_49966_(), false);
            }
        }
    }

    @Inject(
            method = "carveBlock",
            at = @At("RETURN")
    )
    private void coraline$cleanFloatingRemnants(
            CarvingContext context, C config,
            ChunkAccess chunk, Function<BlockPos, Holder<Biome>> biomeGetter,
            CarvingMask carvingMask, BlockPos.MutableBlockPos pos,
            BlockPos.MutableBlockPos checkPos, Aquifer aquifer,
            MutableBoolean reachedSurface,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (!cir.getReturnValueZ()) return;

        int y = pos.m_123342_();
        // The inclusive range 40 to 100 applies to the carved block's y, while the candidate
        // checked below is the block one above it.
        if (y < CLEANUP_MIN_Y || y > CLEANUP_MAX_Y) return;

        int rx = pos.m_123341_();
        int ry = y + 1;
        int rz = pos.m_123343_();

        if (ry >= context.m_142201_() + context.m_142208_()) return;

        BlockState candidate = chunk.m_8055_(new BlockPos(rx, ry, rz));
        if (candidate.m_60795_() || !candidate.m_60819_().m_76178_()) return;
        if (!coraline$isSolidTerrain(candidate)) return;

        ChunkPos chunkPos = chunk.m_7697_();
        int localX = rx - chunkPos.m_45604_();
        int localZ = rz - chunkPos.m_45605_();

        // Edge columns are skipped, so the four neighbour reads one block away stay inside this
        // chunk.
        if (localX == 0 || localX == 15 || localZ == 0 || localZ == 15) return;

        boolean northAir = coraline$isAirLike(chunk.m_8055_(new BlockPos(rx, ry, rz - 1)));
        boolean southAir = coraline$isAirLike(chunk.m_8055_(new BlockPos(rx, ry, rz + 1)));
        boolean westAir  = coraline$isAirLike(chunk.m_8055_(new BlockPos(rx - 1, ry, rz)));
        boolean eastAir  = coraline$isAirLike(chunk.m_8055_(new BlockPos(rx + 1, ry, rz)));

        // The candidate is set to Blocks.f_50016_ only when all four sides pass m_60795_. A single
        // solid or fluid side keeps it.
        if (northAir && southAir && westAir && eastAir) {
            chunk.m_6978_(new BlockPos(rx, ry, rz), Blocks.f_50016_.m_49966_(), false);
        }
    }


    @Unique
    private static boolean coraline$isSolidTerrain(BlockState state) {
        // The first five blocks here are exactly those of coraline$isStoneType, so every
        // stone-type block also counts as solid terrain.
        return state.m_60713_(Blocks.f_50069_)
                || state.m_60713_(Blocks.f_50122_)
                || state.m_60713_(Blocks.f_50334_)
                || state.m_60713_(Blocks.f_152496_)
                || state.m_60713_(Blocks.f_152497_)
                || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_50440_)
                || state.m_60713_(Blocks.f_50546_)
                || state.m_60713_(Blocks.f_50599_)
                || state.m_60713_(Blocks.f_49992_)
                || state.m_60713_(Blocks.f_49994_)
                || state.m_60713_(Blocks.f_50127_)
                || state.m_60713_(Blocks.f_50062_);
    }

    @Unique
    private static boolean coraline$isStoneType(BlockState state) {
        return state.m_60713_(Blocks.f_50069_)
                || state.m_60713_(Blocks.f_50122_)
                || state.m_60713_(Blocks.f_50334_)
                || state.m_60713_(Blocks.f_152496_)
                || state.m_60713_(Blocks.f_152497_);
    }

    @Unique
    private static boolean coraline$isAirLike(BlockState state) {
        // Only truly empty blocks, not fluids
        return state.m_60795_();
    }
}
