/*
 * Generates a one-piece ruin. addPieces registers a single Piece with a tall box around the start
 * position, and the piece's generation method draws a layout and then places it. The layout is a
 * map from horizontal offsets (y kept at 0) to wall heights, built by one of fifteen style cases,
 * plus a second map that marks which columns get a two-block window gap. Placement walks that
 * blueprint, erodes each column by a random trim, writes wall blocks only inside the current
 * chunk, then scatters ground debris and may bury one loot chest. All randomness comes from a
 * generator seeded only by the piece's center, so each chunk that generates the piece replays the
 * same draws in the same order, and the code keeps drawing identically whether or not a block
 * lands in the current chunk.
 */
package net.lanneza.coralinesystems.worldgen.structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraftforge.registries.ForgeRegistries;
import net.lanneza.coralinesystems.registry.CoralineStructures;

import org.jetbrains.annotations.NotNull;

/**
 * Static holder: addPieces is the entry point that creates the piece, and Piece carries all layout
 * and placement logic.
 */
public class RuinsPieces {

    /**
     * Second wall block, looked up in the Forge block registry by this id on every use; when the
     * lookup yields null or Blocks.f_50016_, both ruinState and isRuinBlock fall back to
     * Blocks.f_50470_ alone.
     */
    private static final ResourceLocation KUBEJS_BRICKS =
            new ResourceLocation("kubejs", "smooth_stone_bricks");

    /** Loot table used for the buried chest. */
    private static final ResourceLocation RUINS_LOOT =
            new ResourceLocation("gamma", "chests/skylands_loot");

    private static final int MAX_WALL_HEIGHT = 8;
    /**
     * Sentinel for columns with no window; real gap rows from addWindowsToWall are always at least
     * 1, so -1 cannot collide with one.
     */
    private static final int NO_WINDOW = -1;

    public static void addPieces(
            BlockPos startPos,
            Rotation rotation,
            StructurePiecesBuilder builder,
            WorldgenRandom rand) {

        // Half-width of the piece box on X and Z; the height offsets below subtract the start's
        // own height, so the two corners sit at absolute heights -64 and 320.
        int size = 20;

        BoundingBox boundingBox = BoundingBox.m_162375_(
                startPos.m_7918_(-size, -64 - startPos.m_123342_(), -size),
                startPos.m_7918_(size,  320 - startPos.m_123342_(), size)
        );

        // Only one piece is added; its shape is decided later, during placement.
        builder.m_142679_(new Piece(boundingBox));
    }

    public static class Piece extends StructurePiece {

        /**
         * Generation-time constructor, used by addPieces with the computed box.
         */
        protected Piece(BoundingBox boundingBox) {
            super(CoralineStructures.RUINS.getPieceType().get(), 0, boundingBox);
        }

        /**
         * Load-time constructor: the superclass restores everything from the tag, since no extra
         * data is saved.
         */
        public Piece(StructurePieceSerializationContext context, CompoundTag tag) {
            super(CoralineStructures.RUINS.getPieceType().get(), tag);
        }

        /**
         * Writes nothing beyond what StructurePiece saves itself; the blueprint is rebuilt from
         * the center seed each time the piece generates, so there is no extra state to persist.
         */
        @Override
        protected void m_183620_(@NotNull StructurePieceSerializationContext context, @NotNull CompoundTag tag) {
        }

        /**
         * Runs once for each chunk the piece touches; every run rebuilds the whole blueprint, then
         * writes only the blocks that fall inside chunkBounds.
         */
        @Override
        public void m_213694_(
                @NotNull WorldGenLevel level,
                @NotNull StructureManager structureManager,
                @NotNull ChunkGenerator chunkGen,
                @NotNull RandomSource rand,
                @NotNull BoundingBox chunkBounds,
                @NotNull ChunkPos chunkPos,
                @NotNull BlockPos pos) {

            BlockPos center = this.f_73383_.m_162394_();

            // The seed depends only on the center (packed via m_121878_) XORed with a fixed
            // constant, so every run for this piece starts the same sequence and builds the same
            // blueprint.
            RandomSource pieceRand = RandomSource.m_216335_(center.m_121878_() ^ 0x57021E57L);

            // Insertion-ordered, so the placement loop visits columns, and takes its per-column
            // random draws, in the order the style code built them.
            Map<BlockPos, Integer> blueprint = new LinkedHashMap<>();
            // Maps a blueprint column to the lower of its two gap rows; columns absent here are
            // solid.
            Map<BlockPos, Integer> windowGap = new HashMap<>();

            // Picks one of the fifteen cases below; every case writes offsets relative to the
            // center with y left at 0, since heights are carried as map values.
            int style = pieceRand.m_188503_(15);

            // ---------------------------------------------------------------
            // SHAPE BLUEPRINT
            // ---------------------------------------------------------------

            boolean canHaveChest = false;

            // Only styles 3, 4, 6, 10, 12 and 14 set canHaveChest; the other styles never try to
            // bury a chest.
            switch (style) {
                // ===============================================================
                // Straight walls and L-shapes
                // ===============================================================
                case 0 -> {
                    int len = pieceRand.m_216332_(6, 12);
                    int wallH = pieceRand.m_216332_(3, 8);
                    // Subtracting len / 2 centers the wall on x 0: with len 8 the cells run from
                    // -4 to 4.
                    for (int dx = 0; dx <= len; dx++)
                        blueprint.put(new BlockPos(dx - len / 2, 0, 0), wallH);
                    // The height check keeps windows off low walls; allowTwo lets this straight
                    // wall get a second gap.
                    if (wallH >= 3)
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand,
                                -len / 2, len / 2, 0, 0, wallH, true);
                }
                case 1 -> {
                    // L-shape
                    int armA = pieceRand.m_216332_(5, 9);
                    int armB = pieceRand.m_216332_(5, 9);
                    int h    = pieceRand.m_216332_(3, 8);
                    for (int dx = 0; dx <= armA; dx++) blueprint.put(new BlockPos(dx, 0, 0), h);
                    // The z arm starts at 1 because the x arm has already placed the corner cell
                    // (0,0).
                    for (int dz = 1; dz <= armB; dz++) blueprint.put(new BlockPos(0, 0, dz), h);
                    if (h >= 3) {
                        // Each span starts one cell past the corner and skips its own two
                        // endpoints, so the corner, the cells beside it and both arm tips never
                        // receive a gap.
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, 1, armA, 0, 0, h, false);
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, 0, 0, 1, armB, h, false);
                    }
                }
                case 2 -> {
                    // Two parallel rows
                    int len = pieceRand.m_216332_(6, 11);
                    int gap = pieceRand.m_216332_(3, 6);
                    int h   = pieceRand.m_216332_(3, 8);
                    for (int dx = 0; dx <= len; dx++) {
                        // Both rows share their x positions; the second row is shifted by gap on
                        // z, leaving open ground between them.
                        blueprint.put(new BlockPos(dx - len / 2, 0, 0),   h);
                        blueprint.put(new BlockPos(dx - len / 2, 0, gap), h);
                    }
                    if (h >= 3) {
                        // Windows allowed on both parallel rows independently.
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, -len / 2, len / 2, 0,   0,   h, true);
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, -len / 2, len / 2, gap, gap, h, true);
                    }
                }
                case 3 -> {
                    // Rectangle open to the south — one chest chance.
                    int w = pieceRand.m_216332_(5, 10);
                    int d = pieceRand.m_216332_(8, 14);
                    int h = pieceRand.m_216332_(3, 8);
                    // Flags follow traceRect's n, s, e, w order: north, east and west are drawn
                    // and the south side stays open. With w 6 and d 10 the walls run x -3..3 and z
                    // -5..5, because traceRect includes both end cells.
                    coraline$traceRect(blueprint, -w / 2, -d / 2, w, d, h, true, false, true, true);
                    if (h >= 3) {
                        // Windows on the north, west and east walls.
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, -w / 2, w / 2, -d / 2, -d / 2, h, false);
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, -w / 2, -w / 2, -d / 2, d / 2, h, false);
                        // -w / 2 + w is the east wall's x, matching startX + width in traceRect
                        // (for w 6, x 3).
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, -w / 2 + w, -w / 2 + w, -d / 2, d / 2, h, false);
                    }
                    canHaveChest = true;
                }
                case 4 -> {
                    // Two overlapping L-shapes — one chest chance.
                    int h   = pieceRand.m_216332_(3, 8);
                    int armA1 = pieceRand.m_216332_(5, 9);
                    int armA2 = pieceRand.m_216332_(5, 9);
                    for (int dx = 0; dx <= armA1; dx++) blueprint.put(new BlockPos(dx, 0, 0), h);
                    for (int dz = 1; dz <= armA2; dz++) blueprint.put(new BlockPos(0, 0, dz), h);
                    int offX = pieceRand.m_216332_(3, 6);
                    int offZ = pieceRand.m_216332_(3, 6);
                    int armB1 = pieceRand.m_216332_(4, 8);
                    int armB2 = pieceRand.m_216332_(4, 8);
                    // Both loops of the second L touch (offX, offZ); putIfAbsent makes the repeat
                    // visit, and any overlap with the first L, a no-op.
                    for (int dx = 0; dx <= armB1; dx++) blueprint.putIfAbsent(new BlockPos(offX + dx, 0, offZ), h);
                    for (int dz = 0; dz <  armB2; dz++) blueprint.putIfAbsent(new BlockPos(offX, 0, offZ + dz), h);
                    if (h >= 3) {
                        // Windows only on the first L.
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, 1, armA1, 0, 0, h, false);
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, 0, 0, 1, armA2, h, false);
                    }
                    canHaveChest = true;
                }

                // ===============================================================
                // Zigzag wall
                // ===============================================================
                case 5 -> {
                    // The zigzag is a random walk built by its helper; it gets no windows and no
                    // chest.
                    coraline$traceZigzagWall(blueprint, pieceRand);
                }

                // ===============================================================
                // Courtyard
                // ===============================================================
                case 6 -> {
                    // North wall plus west and east walls that slope down southward.
                    int w = pieceRand.m_216332_(5, 10);
                    int d = pieceRand.m_216332_(6, 11);
                    int hBase = pieceRand.m_216332_(3, 8);
                    // The west wall starts up to a few blocks below the base height but never
                    // below 1.
                    int hWest = Math.max(1, hBase - pieceRand.m_216332_(0, 2));
                    coraline$traceRect(blueprint, -w / 2, -d / 2, w, d, hBase, true, false, false, false);
                    // These columns overwrite the north wall's west corner (put, not putIfAbsent),
                    // so that corner takes the sloped west height. Height drops one block per
                    // three steps south: with hWest 5, dz 0-2 give 5, dz 3-5 give 4, and so on
                    // down to a floor of 1.
                    for (int dz = 0; dz <= d; dz++)
                        blueprint.put(new BlockPos(-w / 2, 0, -d / 2 + dz), Math.max(1, hWest - dz / 3));
                    // Same slope on the east wall, starting from hBase: with hBase 6 and d 9 the
                    // southern end is 6 - 3 = 3.
                    for (int dz = 0; dz <= d; dz++)
                        blueprint.put(new BlockPos(-w / 2 + w, 0, -d / 2 + dz), Math.max(1, hBase - dz / 3));

                    if (hBase >= 3) {
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, -w / 2, w / 2, -d / 2, -d / 2, hBase, false);
                    }
                    canHaveChest = true;
                }

                // ===============================================================
                // Corner stubs
                // ===============================================================
                case 7 -> {
                    // Four 2x2 corner stubs, optionally bridged along the north side.
                    int spanX = pieceRand.m_216332_(6, 12);
                    int spanZ = pieceRand.m_216332_(6, 12);
                    int stubH = pieceRand.m_216332_(2, 5);
                    // Each entry is the low-x, low-z cell of a 2x2 stub; subtracting 1 on the
                    // positive side keeps that stub inside the span. With spanX 8 the stubs cover
                    // x -4..-3 and 3..4.
                    int[] cornersX = { -spanX / 2, spanX / 2 - 1, -spanX / 2, spanX / 2 - 1 };
                    int[] cornersZ = { -spanZ / 2, -spanZ / 2, spanZ / 2 - 1, spanZ / 2 - 1 };
                    for (int i = 0; i < 4; i++)
                        for (int ox = 0; ox <= 1; ox++)
                            for (int oz = 0; oz <= 1; oz++)
                                blueprint.put(new BlockPos(cornersX[i] + ox, 0, cornersZ[i] + oz), stubH);
                    if (pieceRand.m_188501_() < 0.4f) {
                        int bridgeH = Math.max(1, stubH - 1);
                        // The bridge fills the gap between the two northern stubs on their first
                        // row, one block lower than the stubs: for spanX 8 it runs x -2..2, and
                        // putIfAbsent leaves stub cells untouched.
                        for (int dx = cornersX[0] + 2; dx < cornersX[1]; dx++)
                            blueprint.putIfAbsent(new BlockPos(dx, 0, cornersZ[0]), bridgeH);
                    }
                }

                // ===============================================================
                // Pillar
                // ===============================================================
                case 8 -> {
                    // 2x2 pillar, optionally with a second, shorter one nearby.
                    int mainH = pieceRand.m_216332_(6, 18);
                    for (int ox = 0; ox <= 1; ox++)
                        for (int oz = 0; oz <= 1; oz++)
                            blueprint.put(new BlockPos(ox, 0, oz), mainH);

                    if (pieceRand.m_188501_() < 0.6f) {
                        // The sign of each offset is drawn separately, so the second pillar can
                        // land on either side of the main one.
                        int offX = pieceRand.m_216332_(4, 8) * (pieceRand.m_188499_() ? 1 : -1);
                        int offZ = pieceRand.m_216332_(0, 3) * (pieceRand.m_188499_() ? 1 : -1);
                        int secondH = pieceRand.m_216332_(4, mainH);
                        for (int ox = 0; ox <= 1; ox++)
                            for (int oz = 0; oz <= 1; oz++)
                                blueprint.putIfAbsent(new BlockPos(offX + ox, 0, offZ + oz), secondH);
                    }
                }

                // ===============================================================
                // Slanted wall (sticks up higher on one end)
                // ===============================================================
                case 9 -> {
                    int len   = pieceRand.m_216332_(7, 13);
                    int hHigh = pieceRand.m_216332_(4, 8);
                    // The low end is hHigh minus a random drop, clamped to 1.
                    int hLow  = Math.max(1, hHigh - pieceRand.m_216332_(2, 3));
                    for (int dx = 0; dx <= len; dx++) {
                        // Linear interpolation from hHigh at dx 0 to hLow at dx len, rounded: with
                        // hHigh 6, hLow 4 and len 8, dx 4 gives 6 - round(1.0) = 5.
                        int h = hHigh - Math.round((hHigh - hLow) * (float) dx / len);
                        blueprint.put(new BlockPos(dx - len / 2, 0, 0), Math.max(1, h));
                    }
                    // A short second row at z 1, at the high end, thickens that end at full hHigh.
                    int thickEnd = pieceRand.m_216332_(1, 3);
                    for (int dx = 0; dx <= thickEnd; dx++)
                        blueprint.putIfAbsent(new BlockPos(dx - len / 2, 0, 1), hHigh);
                }

                // ===============================================================
                // Cross
                // ===============================================================
                case 10 -> {
                    int armH  = pieceRand.m_216332_(3, 8);
                    int armLenX = pieceRand.m_216332_(4, 9);
                    int armLenZ = pieceRand.m_216332_(4, 9);
                    for (int dx = -armLenX; dx <= armLenX; dx++) blueprint.put(new BlockPos(dx, 0, 0), armH);
                    for (int dz = -armLenZ; dz <= armLenZ; dz++) blueprint.putIfAbsent(new BlockPos(0, 0, dz), armH);
                    if (armH >= 3) {
                        // Windows on either arm, independently.
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, -armLenX, armLenX, 0, 0, armH, true);
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, 0, 0, -armLenZ, armLenZ, armH, true);
                    }
                    canHaveChest = true;
                }

                // ===============================================================
                // Star: 2x2 hub with 3-4 spokes
                // ===============================================================
                case 11 -> {
                    int spokeCount = pieceRand.m_216332_(3, 4);
                    int hubH = pieceRand.m_216332_(3, 8);
                    for (int ox = 0; ox <= 1; ox++)
                        for (int oz = 0; oz <= 1; oz++)
                            blueprint.put(new BlockPos(ox, 0, oz), hubH);
                    int[][] dirs = { { 0, -1 }, { 1, 0 }, { 0, 1 }, { -1, 0 } };
                    // The ArrayList copy is needed because List.of returns an immutable list;
                    // random removals then leave spokeCount of the four directions.
                    List<int[]> chosen = new ArrayList<>(List.of(dirs));
                    while (chosen.size() > spokeCount)
                        chosen.remove(pieceRand.m_188503_(chosen.size()));
                    for (int[] d : chosen) {
                        int spokeLen = pieceRand.m_216332_(3, 7);
                        int spokeH   = Math.max(1, hubH - pieceRand.m_216332_(0, 2));
                        for (int step = 1; step <= spokeLen; step++) {
                            // Spokes start just outside the 2x2 hub, from 2 upward in positive
                            // directions and from -1 downward in negative ones, and each runs
                            // along row or column 0. With spokeLen 3, east covers x 2..4 and west
                            // covers x -1..-3.
                            int sx = d[0] == 0 ? 0 : d[0] > 0 ? 2 + step - 1 : -step;
                            int sz = d[1] == 0 ? 0 : d[1] > 0 ? 2 + step - 1 : -step;
                            blueprint.putIfAbsent(new BlockPos(sx, 0, sz), spokeH);
                        }
                    }
                }

                // ===============================================================
                // 3x3 stump with one corner missing
                // ===============================================================
                case 12 -> {
                    int stumpH = pieceRand.m_216332_(4, 8);
                    int missingCorner = pieceRand.m_188503_(4);
                    // Turns the corner index into a sign pair: 0 gives (-1,-1), 1 gives (1,-1), 2
                    // gives (1,1), 3 gives (-1,1).
                    int mcx = (missingCorner == 1 || missingCorner == 2) ? 1 : -1;
                    int mcz = (missingCorner == 2 || missingCorner == 3) ? 1 : -1;
                    for (int ox = -1; ox <= 1; ox++)
                        for (int oz = -1; oz <= 1; oz++) {
                            // A cell is removed when it lies on the missing corner's side on both
                            // axes, the middle row and column included, except the center. For
                            // corner (-1,-1) that removes (-1,-1), (-1,0) and (0,-1), leaving a
                            // six-cell L around the center.
                            boolean inMissing = (Integer.signum(ox) == mcx || ox == 0)
                                    && (Integer.signum(oz) == mcz || oz == 0)
                                    && !(ox == 0 && oz == 0);
                            if (!inMissing)
                                blueprint.put(new BlockPos(ox, 0, oz), stumpH);
                        }
                    if (pieceRand.m_188501_() < 0.5f) {
                        int stubLen = pieceRand.m_216332_(2, 5);
                        int stubH   = Math.max(1, stumpH - pieceRand.m_216332_(1, 3));
                        // The stub runs along z 0, away from the removed side; starting at step 2
                        // puts its first cell just past the stump edge at ±1.
                        int extDx   = -mcx;
                        int extDz   = 0;
                        for (int step = 2; step <= stubLen + 1; step++)
                            blueprint.putIfAbsent(new BlockPos(extDx * step, 0, extDz), stubH);
                    }
                    canHaveChest = true;
                }

                // ===============================================================
                // Curved wall (arc)
                // ===============================================================
                case 13 -> {
                    int radius = pieceRand.m_216332_(4, 8);
                    int hMid   = pieceRand.m_216332_(3, 8);
                    double sweep = Math.PI * (0.6 + pieceRand.m_188501_() * 0.4);
                    // Four samples per unit of radius keep consecutive rounded points close
                    // together; cells hit more than once keep their first height through
                    // putIfAbsent.
                    int steps = radius * 4;
                    for (int i = 0; i <= steps; i++) {
                        // Angle 0 maps to (0, -radius), so the arc is centered on the negative-z
                        // side of the center and spreads evenly both ways.
                        double angle = -sweep / 2 + sweep * i / steps;
                        int bx = (int) Math.round(radius * Math.sin(angle));
                        int bz = (int) Math.round(-radius * Math.cos(angle));
                        double t = (double) i / steps;
                        // Triangular envelope: 0 at both ends and 1 at t 0.5, so heights run from
                        // half of hMid at the ends up to hMid in the middle; with hMid 6 the ends
                        // get 3.
                        double envelope = 1.0 - Math.abs(2.0 * t - 1.0);
                        int h = Math.max(1, (int) Math.round(hMid * (0.5 + 0.5 * envelope)));
                        blueprint.putIfAbsent(new BlockPos(bx, 0, bz), h);
                    }
                    // Windows can land on any point along the arc independently.
                    if (hMid >= 3) {
                        // The box -radius..radius on both axes holds every arc cell. Only its
                        // corners (-radius,-radius) and (radius,radius) count as endpoints, and
                        // box cells that are not on the arc are skipped because they are not in
                        // the blueprint.
                        coraline$addWindowsToWall(blueprint, windowGap, pieceRand, -radius, radius, -radius, radius, hMid, true);
                    }
                }

                // ===============================================================
                // Gate posts, optionally with a second, shorter pair further south
                // ===============================================================
                case 14 -> {
                    int gateH = pieceRand.m_216332_(4, 10);
                    int gateW = pieceRand.m_216332_(3, 6);
                    int stubDepth = pieceRand.m_216332_(1, 2);
                    // Each post is a square of (stubDepth + 1) columns a side, growing outward
                    // from ±gateW / 2: with gateW 4 and stubDepth 1 the posts cover x -3..-2 and
                    // 2..3 at z 0..1.
                    for (int ox = 0; ox <= stubDepth; ox++)
                        for (int oz = 0; oz <= stubDepth; oz++) {
                            blueprint.put(new BlockPos(-gateW / 2 - ox, 0, oz), gateH);
                            blueprint.put(new BlockPos( gateW / 2 + ox, 0, oz), gateH);
                        }
                    if (pieceRand.m_188501_() < 0.55f) {
                        int gap2  = pieceRand.m_216332_(6, 10);
                        // The second pair is shorter by a random amount but kept at least 2 high.
                        int gateH2 = Math.max(2, gateH - pieceRand.m_216332_(1, 3));
                        for (int ox = 0; ox <= stubDepth; ox++)
                            for (int oz = 0; oz <= stubDepth; oz++) {
                                blueprint.putIfAbsent(new BlockPos(-gateW / 2 - ox, 0, gap2 + oz), gateH2);
                                blueprint.putIfAbsent(new BlockPos( gateW / 2 + ox, 0, gap2 + oz), gateH2);
                            }
                    }
                    canHaveChest = true;
                }
            }

            // ---------------------------------------------------------------
            // PLACE
            // ---------------------------------------------------------------

            for (Map.Entry<BlockPos, Integer> entry : blueprint.entrySet()) {
                BlockPos localPos = entry.getKey();
                int nominalHeight = entry.getValue();
                BlockPos worldXZ = center.m_7918_(localPos.m_123341_(), 0, localPos.m_123343_());

                // The surface is only looked up for columns inside this chunk;
                // y=64 is just a probe height for the chunk check.
                boolean columnInThisChunk = chunkBounds.m_71051_(worldXZ.m_175288_(64));
                BlockPos surface = columnInThisChunk
                        ? coraline$surfaceAt(level, worldXZ) : worldXZ.m_175288_(64);
                // A column counts only if it is in this chunk and its surface is above
                // level.m_141937_(). Columns elsewhere still run the whole draw sequence below, so
                // the random stream stays aligned with the other chunks.
                boolean validSurface = columnInThisChunk && surface.m_123342_() > level.m_141937_();

                // Quadratic-biased random truncation: squaring pushes the average
                // trim toward 0, so most walls survive at their drawn height and
                // only a minority end up badly eroded. Height never drops below 1.
                float trimFraction = pieceRand.m_188501_();
                // Example: with nominalHeight 8, a draw of 0.5 trims (int)(0.25 * 8) = 2 blocks,
                // leaving 6; a draw of 0.9 trims 6, leaving 2.
                int trim = (int) (trimFraction * trimFraction * nominalHeight);
                int effectiveHeight = Math.max(1, nominalHeight - trim);

                // Columns without a window get NO_WINDOW, which fails the first test in the layer
                // loop.
                int winDy = windowGap.getOrDefault(localPos, NO_WINDOW);

                for (int dy = 0; dy < effectiveHeight; dy++) {
                    // The gap covers rows winDy and winDy + 1 and is used only when both rows are
                    // below effectiveHeight; if trimming left the column too short (gapDy 3 with
                    // height 4), the column is built solid instead.
                    if (winDy != NO_WINDOW && winDy + 1 < effectiveHeight && (dy == winDy || dy == winDy + 1)) {
                        coraline$ruinState(pieceRand); // consume the same random values as a solid block
                        continue;
                    }
                    // The block is drawn before the validity check for the same reason: every
                    // column consumes one draw per layer, in every chunk.
                    BlockState wallState = coraline$ruinState(pieceRand);
                    if (!validSurface) continue;
                    BlockPos target = surface.m_6630_(dy);
                    // Both boxes must contain the block, so each layer is written only by the
                    // chunk that holds it and never outside the piece.
                    if (chunkBounds.m_71051_(target) && this.f_73383_.m_71051_(target)) {
                        coraline$placeBlock(level, target, wallState);
                    }
                }
            }

            // Debris and the chest come after all walls, so the chest search already sees this
            // chunk's wall blocks and can reject them through isRuinBlock.
            coraline$scatterGroundDebris(level, pieceRand, chunkBounds, blueprint.keySet(), center);

            if (canHaveChest)
                coraline$tryPlaceBuriedChest(level, pieceRand, chunkBounds, center, blueprint.keySet());
        }

        // ---------------------------------------------------------------------
        // Window placement
        // ---------------------------------------------------------------------

        /**
         * Picks one window gap among the segment's blueprint cells, skipping the
         * segment's endpoints and cells that already have a window. If
         * {@code allowTwo} is set and there are at least 4 candidates, a second
         * window is added ~45% of the time, at least 3 blocks (Manhattan
         * distance) away from the first.
         */
        private void coraline$addWindowsToWall(Map<BlockPos, Integer> blueprint,
                                               Map<BlockPos, Integer> windowGap,
                                               RandomSource rand,
                                               int minX, int maxX, int minZ, int maxZ,
                                               int wallH,
                                               boolean allowTwo) {
            // Candidates are blueprint cells inside the inclusive box, so cells of another wall
            // that happen to fall inside the box can also be chosen.
            List<BlockPos> candidates = new ArrayList<>();
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // Only the two opposite corners (minX, minZ) and (maxX, maxZ) of the box count
                    // as endpoints.
                    boolean isEndpoint = (x == minX && z == minZ) || (x == maxX && z == maxZ);
                    if (isEndpoint) continue;
                    BlockPos key = new BlockPos(x, 0, z);
                    // Skipping cells already in windowGap keeps two calls over crossing walls from
                    // stacking gaps on one column; in the cross, the center can be picked by
                    // either arm, but only once.
                    if (!blueprint.containsKey(key) || windowGap.containsKey(key)) continue;
                    candidates.add(key);
                }
            }
            if (candidates.isEmpty()) return;

            // Window starts at dy >= 1, so the bottom block of the wall stays intact.
            int gapDy = Math.max(1, (wallH / 2) - 1);

            // The first window is drawn from all candidates alike. gapDy follows the wall's drawn
            // height: wallH 3 or 4 gives 1, wallH 6 gives 2, wallH 8 gives 3.
            BlockPos first = candidates.get(rand.m_188503_(candidates.size()));
            windowGap.put(first, gapDy);

            if (allowTwo && candidates.size() >= 4) {
                // Second window only ~45% of the time.
                if (rand.m_188501_() > 0.45f) {
                    return;
                }
                // Up to ten random tries for a second spot; if none lies at Manhattan distance 3
                // or more, only the first window remains. With the first at (0,0), a try at (2,0)
                // is rejected (distance 2) and one at (2,1) is accepted (distance 3).
                for (int attempt = 0; attempt < 10; attempt++) {
                    BlockPos second = candidates.get(rand.m_188503_(candidates.size()));
                    if (second.equals(first)) continue;
                    int manhattan = Math.abs(second.m_123341_() - first.m_123341_())
                            + Math.abs(second.m_123343_() - first.m_123343_());
                    if (manhattan < 3) continue;
                    windowGap.put(second, gapDy);
                    break;
                }
            }
        }

        // ---------------------------------------------------------------------
        // Blueprint tracing helpers
        // ---------------------------------------------------------------------

        private void coraline$traceRect(Map<BlockPos, Integer> map,
                                         int startX, int startZ, int width, int depth, int height,
                                         boolean n, boolean s, boolean e, boolean w) {
            // Loops over the full (width + 1) by (depth + 1) grid and keeps only cells on an
            // enabled side, so each side includes both of its corners.
            for (int dx = 0; dx <= width; dx++)
                for (int dz = 0; dz <= depth; dz++) {
                    boolean onNorth = dz == 0, onSouth = dz == depth;
                    boolean onWest  = dx == 0, onEast  = dx == width;
                    if ((onNorth && n) || (onSouth && s) || (onWest && w) || (onEast && e))
                        map.put(new BlockPos(startX + dx, 0, startZ + dz), height);
                }
        }

        /**
         * Random walk: each segment advances segLen cells in one axis direction at its own height,
         * and the next segment begins on the cell just past the last one placed.
         */
        private void coraline$traceZigzagWall(Map<BlockPos, Integer> map, RandomSource rand) {
            int[] dirX = { 1, 0, -1, 0 };
            int[] dirZ = { 0, 1, 0, -1 };
            int dir = rand.m_188503_(4);
            int cx = 0, cz = 0;
            int segments = rand.m_216332_(3, 5);

            for (int seg = 0; seg < segments; seg++) {
                int segLen = rand.m_216332_(3, 7);
                int segHeight = rand.m_216332_(2, 8);
                for (int step = 0; step < segLen; step++) {
                    map.put(new BlockPos(cx, 0, cz), segHeight);
                    if (rand.m_188501_() < 0.3f) {
                        // (dirZ, -dirX) is a fixed side of the direction of travel: for dir 0 (+x)
                        // it is z - 1. putIfAbsent keeps these side cells from overwriting the
                        // main line, though later main-line put calls overwrite them.
                        int perpX = cx + dirZ[dir];
                        int perpZ = cz - dirX[dir];
                        map.putIfAbsent(new BlockPos(perpX, 0, perpZ), segHeight);
                    }
                    cx += dirX[dir];
                    cz += dirZ[dir];
                }
                // Adding 1 or 3 and masking with & 3 is a quarter turn one way or the other, so
                // consecutive segments are always perpendicular; dir 3 + 1 wraps to 0.
                dir = (dir + (rand.m_188499_() ? 1 : 3)) & 3;
            }
        }

        // ---------------------------------------------------------------------
        // Ground debris
        // ---------------------------------------------------------------------

        /**
         * Scatters small round patches around the structure's footprint,
         * replacing the top ground block where it matches.
         */
        private void coraline$scatterGroundDebris(WorldGenLevel level, RandomSource rand,
                                                   BoundingBox chunkBounds,
                                                   Set<BlockPos> anchors, BlockPos center) {
            // Anchors are the blueprint columns, so patches sit near the walls; each anchor gets
            // at most one patch.
            for (BlockPos localPos : anchors) {
                if (rand.m_188501_() > 0.35f) continue;
                int patchOffX = rand.m_188503_(7) - 3;
                int patchOffZ = rand.m_188503_(7) - 3;
                BlockPos patchWorld = center.m_7918_(
                        localPos.m_123341_() + patchOffX, 0, localPos.m_123343_() + patchOffZ);
                int blobRadius = rand.m_216332_(2, 4);
                float fillChance = 0.9f + rand.m_188501_() * 0.1f;
                for (int dx = -blobRadius; dx <= blobRadius; dx++) {
                    for (int dz = -blobRadius; dz <= blobRadius; dz++) {
                        // Disc test: with blobRadius 3, (3,0) is kept (9 ≤ 9) but (2,3) is not (13
                        // > 9).
                        if (dx * dx + dz * dz > blobRadius * blobRadius) continue;
                        if (rand.m_188501_() > fillChance) continue;
                        BlockPos ground = coraline$surfaceAt(level, patchWorld.m_7918_(dx, 0, dz)).m_7495_();
                        // Every draw for this cell has already been taken, so skipping here keeps
                        // the stream aligned between chunks.
                        if (!chunkBounds.m_71051_(ground) || !this.f_73383_.m_71051_(ground)) continue;
                        BlockState current = level.m_8055_(ground);
                        // Only these listed ground types are changed; any other block is left as
                        // it is.
                        if (current.m_204336_(BlockTags.f_144274_)
                                || current.m_60713_(Blocks.f_50440_)) {
                            level.m_7731_(ground, Blocks.f_50546_.m_49966_(), 2);
                        } else if (current.m_60713_(Blocks.f_49992_)
                                || current.m_60713_(Blocks.f_49994_)
                                || current.m_60713_(Blocks.f_50069_)) {
                            level.m_7731_(ground, Blocks.f_49994_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        // ---------------------------------------------------------------------
        // Buried chest
        // ---------------------------------------------------------------------

        private void coraline$tryPlaceBuriedChest(WorldGenLevel level, RandomSource rand,
                                                   BoundingBox chunkBounds, BlockPos center,
                                                   Set<BlockPos> blueprintKeys) {
            // The chest roll and the shuffle come from the shared stream, so every chunk reaches
            // the same candidate order and agrees on which chunk owns the chest.
            if (rand.m_188501_() > 0.6f) return;
            List<BlockPos> candidateXZ = new ArrayList<>(blueprintKeys);
            // Fisher-Yates shuffle of the blueprint columns: each slot i is swapped with a random
            // slot j drawn from the i + 1 slots not yet fixed.
            for (int i = candidateXZ.size() - 1; i > 0; i--) {
                int j = rand.m_188503_(i + 1);
                BlockPos tmp = candidateXZ.get(i);
                candidateXZ.set(i, candidateXZ.get(j));
                candidateXZ.set(j, tmp);
            }
            for (BlockPos local : candidateXZ) {
                BlockPos worldXZ = center.m_7918_(local.m_123341_(), 0, local.m_123343_());
                // The chunk holding the first candidate owns the chest, so a ruin gets at most one.
                if (!chunkBounds.m_71051_(worldXZ.m_175288_(64))) return;
                // The search starts one below the heightmap value and goes down at most 12 blocks,
                // never below level.m_141937_() + 5: with startY 70 it checks y 69 down to 58.
                int startY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        worldXZ.m_123341_(), worldXZ.m_123343_());
                int stopY = Math.max(level.m_141937_() + 5, startY - 12);
                for (int y = startY - 1; y >= stopY; y--) {
                    BlockPos candidate = worldXZ.m_175288_(y);
                    if (!chunkBounds.m_71051_(candidate) || !this.f_73383_.m_71051_(candidate)) continue;
                    BlockState currentState = level.m_8055_(candidate);
                    // A spot needs the cell itself, the cells from m_7494_ and m_7495_ and all
                    // four horizontal neighbours to pass m_280296_, and none of the cell, the
                    // m_7495_ cell or the sides may be a ruin block, so wall blocks are neither
                    // replaced nor counted as the chest's surroundings.
                    if (!currentState.m_280296_() || coraline$isRuinBlock(currentState)) continue;
                    if (!level.m_8055_(candidate.m_7494_()).m_280296_()) continue;
                    BlockState floor = level.m_8055_(candidate.m_7495_());
                    if (!floor.m_280296_() || coraline$isRuinBlock(floor)) continue;
                    boolean enclosed = true;
                    for (Direction dir : Direction.Plane.HORIZONTAL) {
                        BlockState neighbour = level.m_8055_(candidate.m_121945_(dir));
                        if (!neighbour.m_280296_() || coraline$isRuinBlock(neighbour)) {
                            enclosed = false;
                            break;
                        }
                    }
                    if (!enclosed) continue;
                    // The facing is drawn only once a spot is found, and the method returns right
                    // after, so this draw changes nothing that follows.
                    Direction facing = Direction.Plane.HORIZONTAL.m_235690_(rand);
                    level.m_7731_(candidate,
                            Blocks.f_50087_.m_49966_()
                                    .m_61124_(ChestBlock.f_51478_, facing),
                            2);
                    // Attaches RUINS_LOOT to the chest just placed, using the same random stream.
                    RandomizableContainerBlockEntity.m_222766_(level, rand, candidate, RUINS_LOOT);
                    return;
                }
            }
        }

        // ---------------------------------------------------------------------
        // Helpers
        // ---------------------------------------------------------------------

        private static BlockPos coraline$surfaceAt(WorldGenLevel level, BlockPos pos) {
            // Walls stack their layers from this OCEAN_FLOOR_WG heightmap position, and debris
            // patches are measured from it too.
            return level.m_5452_(Heightmap.Types.OCEAN_FLOOR_WG, pos);
        }

        private static void coraline$placeBlock(WorldGenLevel level, BlockPos pos, BlockState state) {
            level.m_7731_(pos, state, 2);
        }

        /**
         * Recognises both blocks ruinState can return, so the chest search never treats a wall
         * block as its floor or sides.
         */
        private static boolean coraline$isRuinBlock(BlockState state) {
            if (state.m_60713_(Blocks.f_50470_)) return true;
            Block kubejsBricks = ForgeRegistries.BLOCKS.getValue(KUBEJS_BRICKS);
            return kubejsBricks != null
                    && kubejsBricks != Blocks.f_50016_
                    && state.m_60713_(kubejsBricks);
        }

        /**
         * Takes exactly one random float per call, whatever the outcome, which the window skip in
         * the placement loop relies on; draws below 0.55 give Blocks.f_50470_, the rest give the
         * registry block when it is present.
         */
        private static BlockState coraline$ruinState(RandomSource rand) {
            if (rand.m_188501_() < 0.55f) return Blocks.f_50470_.m_49966_();
            Block kubejsBricks = ForgeRegistries.BLOCKS.getValue(KUBEJS_BRICKS);
            if (kubejsBricks != null && kubejsBricks != Blocks.f_50016_)
                return kubejsBricks.m_49966_();
            return Blocks.f_50470_.m_49966_();
        }
    }
}
