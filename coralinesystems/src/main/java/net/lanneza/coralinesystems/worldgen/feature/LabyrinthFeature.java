/*
 * Generates a buried, multi-floor stone maze as a world-gen feature. Placement first fixes a 45 by
 * 45 footprint centred on the origin's chunk and a floor count, then rejects the site if it is too
 * near the height limits, under too little terrain, overlapping fluids or listed blocks, or too
 * hollow; nothing is written until every test passes. Each floor is planned as an 11 by 11 cell
 * Maze by random walkers, 2 by 2 rooms and a growing-tree pass, and pits are planned across all
 * floors together because they depend on the floors above and below. Building then runs floor by
 * floor from the top: shell, pits, traps, then room contents. tileAt turns a Maze into per-column
 * tiles, and both the site scan and the builder use it, so they see the same footprint.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.legacy.rediscovered.registry.RediscoveredBlocks;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.common.DungeonHooks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds no instance fields; all planning state lives in Maze and Room objects created during each
 * placement.
 */
public class LabyrinthFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Horizontal layout: 11 cells per side, 4 blocks apart, each with a 3-block interior and a
     * shared 1-block grid line, so SIZE = 11 * 4 + 1 = 45 columns, grid lines fall at local 0, 4,
     * ..., 44, and CENTER_OFFSET is 22.
     */
    private static final int GRID = 11;
    private static final int CELL_PITCH = 4;
    private static final int CELL_OPEN_WIDTH = 3;
    private static final int SIZE = GRID * CELL_PITCH + 1;
    private static final int CENTER_OFFSET = SIZE / 2;

    /**
     * Vertical layout: a 2-block slab plus 4 open rows, so floors repeat every 6 blocks, and a
     * floor's roof row is the lower slab layer of the floor above.
     */
    private static final int SLAB_THICKNESS = 2;
    private static final int OPEN_HEIGHT = 4;
    private static final int LEVEL_PITCH = SLAB_THICKNESS + OPEN_HEIGHT;
    private static final int MIN_FLOORS = 2;
    private static final int MAX_FLOORS = 5;
    /**
     * Spike pits reach 5 to 7 blocks below their slab; the 7 also sets how far volumeBottom
     * extends under the lowest slab.
     */
    private static final int MIN_SPIKE_PIT_DEPTH = 5;
    private static final int MAX_SPIKE_PIT_DEPTH = 7;
    private static final int MIN_TRAP_POTIONS = 3;
    private static final int MAX_TRAP_POTIONS = 6;

    /**
     * Site limits: the scan keeps 5 blocks clear of the lower build limit, the roof needs more
     * than 4 blocks of cover under the shallowest ocean-floor sample taken every 11 blocks, and at
     * most 25% of scanned blocks (20% of slab-row blocks) may already be air.
     */
    private static final int BOTTOM_SAFETY_MARGIN = 5;
    private static final int SURFACE_COVER = 4;
    private static final int COVER_SAMPLE_STEP = 11;
    private static final float MAX_AIR_FRACTION = 0.25F;
    private static final float MAX_SLAB_AIR_FRACTION = 0.20F;

    /**
     * Each floor activates 45 to 70 of the 121 cells using walkers of 4 to 10 steps that turn with
     * 35% chance; each room gets up to 20 placement tries.
     */
    private static final int MIN_ACTIVE_CELLS = 45;
    private static final int MAX_ACTIVE_CELLS = 70;
    private static final int WALKER_MIN_STEPS = 4;
    private static final int WALKER_MAX_STEPS = 10;
    private static final float WALKER_TURN_CHANCE = 0.35F;
    private static final int ROOM_PLACEMENT_ATTEMPTS = 20;
    /**
     * ROOM_CORNER_OFFSET spans a room's 7-block interior (two 3-block cells plus the opened grid
     * line between them), so offsets 0 and 6 are its border rows; ROOM_CENTER_OFFSET 3 lands on
     * the room's central grid-line corner.
     */
    private static final int ROOM_CORNER_OFFSET = 6;
    private static final int ROOM_CENTER_OFFSET = CELL_PITCH - 1;
    /**
     * Compared against random floats: 30% of rooms get a spawner, the growing tree picks a random
     * frontier cell 40% of the time, and 3% of the remaining closed walls between active cells are
     * opened to form loops.
     */
    private static final float SPAWNER_ROOM_CHANCE = 0.3F;
    private static final float RANDOM_PICK_CHANCE = 0.4F;
    private static final float BRAID_CHANCE = 0.03F;
    private static final float DECORATIVE_PILLAR_CHANCE = 0.30F;
    private static final float WALL_DECAY_CHANCE = 0.03F;
    private static final float COBWEB_CHANCE = 0.05F;
    private static final float BASE_MOSSY_CHANCE = 0.30F;
    private static final float MOSSY_PER_FLOOR = 0.12F;
    private static final float SPIKE_COVERAGE = 0.75F;
    private static final int MAX_TRAPS_PER_FLOOR = 3;

    /**
     * Tile codes from tileAt and the segment helpers. NONE marks a column outside this floor that
     * gets no blocks; EDGE_WALL is a grid line with an active cell on only one side and never
     * decays, unlike WALL.
     */
    private static final int TILE_NONE = -1;
    private static final int TILE_OPEN = 0;
    private static final int TILE_WALL = 1;
    private static final int TILE_PILLAR = 2;
    private static final int TILE_EDGE_WALL = 3;

    /**
     * Values stored in Maze.pit. DROP removes the slab into the floor below; SPIKED digs a lined
     * shaft. pitDepth is set only for SPIKED cells.
     */
    private static final int PIT_NONE = 0;
    private static final int PIT_DROP = 1;
    private static final int PIT_SPIKED = 2;

    /**
     * Resolved during placement; when the lookup yields Blocks.f_50016_, pillars use the default
     * state of Blocks.f_50222_ instead.
     */
    private static final ResourceLocation ACCENT_BRICKS_ID =
            new ResourceLocation("kubejs", "smooth_stone_bricks");
    private static final ResourceLocation ROOM_LOOT =
            new ResourceLocation("gamma", "chests/dungeon_loot");

    private static final BlockState AIR = Blocks.f_50627_.m_49966_();
    private static final BlockState COBWEB = Blocks.f_50033_.m_49966_();

    public LabyrinthFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns false after only reads and planning whenever a site test fails, so a rejected site
     * gets no partial build; returns true once every floor has been written.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // The +1 makes MAX_FLOORS itself reachable, giving 2 to 5 floors.
        int floors = random.m_216339_(MIN_FLOORS, MAX_FLOORS + 1);

        // & -16 rounds down to the chunk start, +8 moves to its centre, and -22 backs off half the
        // footprint. For origin x = 100: 96 + 8 - 22 = 82, so the maze spans x 82 to 126.
        int minX = (origin.m_123341_() & -16) + 8 - CENTER_OFFSET;
        int minZ = (origin.m_123343_() & -16) + 8 - CENTER_OFFSET;
        int maxX = minX + SIZE - 1;
        int maxZ = minZ + SIZE - 1;

        // Origin Y is the top floor's slab. With 3 floors and origin Y 40: bottomSlabY = 40 - 12 =
        // 28, volumeBottom = 28 - 7 - 1 = 20 (the deepest row a 7-deep pit's lining can reach),
        // and volumeTop = 46, the top floor's roof row.
        int topSlabY = origin.m_123342_();
        int bottomSlabY = topSlabY - (floors - 1) * LEVEL_PITCH;
        int volumeBottom = (bottomSlabY - MAX_SPIKE_PIT_DEPTH) - 1;
        int volumeTop = topSlabY + LEVEL_PITCH;

        // The scan reads one row past each end, so those padded rows must clear the margin above
        // m_141937_ and stay below m_151558_.
        if (volumeBottom - 1 < level.m_141937_() + BOTTOM_SAFETY_MARGIN
                || volumeTop + 1 >= level.m_151558_()) {
            return false;
        }

        // The whole structure must stay buried below the terrain surface.
        int shallowestSurface = Integer.MAX_VALUE;
        // Samples offsets 0, 11, 22, 33 and 44 on each axis, a 5 by 5 lattice whose last sample
        // lands exactly on maxX/maxZ, so all four corners are checked.
        for (int x = minX; x <= maxX; x += COVER_SAMPLE_STEP) {
            for (int z = minZ; z <= maxZ; z += COVER_SAMPLE_STEP) {
                shallowestSurface = Math.min(shallowestSurface,
                        level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z));
            }
        }
        // For example, volumeTop 46 passes only if every sample is at 51 or higher.
        if (volumeTop + SURFACE_COVER >= shallowestSurface) {
            return false;
        }

        List<Maze> mazes = new ArrayList<>();
        for (int floor = 0; floor < floors; floor++) {
            // Floors are planned top-down so each lower floor seeds its walkers on an active cell
            // of the floor above, which guarantees the two overlap at least there.
            mazes.add(this.coraline$planFloor(random, floor == 0 ? null : mazes.get(floor - 1)));
        }
        // Pits wait until every floor is planned, because drop and spike choices look at the
        // floors above and below.
        this.coraline$planPits(random, mazes);

        List<Room> allRooms = new ArrayList<>();
        for (Maze maze : mazes) {
            allRooms.addAll(maze.rooms);
        }
        // Forces a spawner into one random room when none was rolled. If no floor managed to place
        // a room, nothing is forced.
        if (!allRooms.isEmpty() && allRooms.stream().noneMatch(room -> room.spawner)) {
            allRooms.get(random.m_188503_(allRooms.size())).spawner = true;
        }

        // Columns used by any floor, padded by one block on each side.
        boolean[][] scanColumns = new boolean[SIZE + 2][SIZE + 2];
        for (Maze maze : mazes) {
            for (int lx = 0; lx < SIZE; lx++) {
                for (int lz = 0; lz < SIZE; lz++) {
                    if (this.coraline$tileAt(maze, lx, lz) != TILE_NONE) {
                        // Local column lx maps to scan index lx + 1, so offsets 0 to 2 flag the
                        // column and its neighbours on both axes; the - 1 in the world coordinate
                        // below undoes the shift.
                        for (int offsetX = 0; offsetX <= 2; offsetX++) {
                            for (int offsetZ = 0; offsetZ <= 2; offsetZ++) {
                                scanColumns[lx + offsetX][lz + offsetZ] = true;
                            }
                        }
                    }
                }
            }
        }
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int airBlocks = 0;
        int scannedBlocks = 0;
        int slabAirBlocks = 0;
        int slabScannedBlocks = 0;

        for (int scanX = 0; scanX < SIZE + 2; scanX++) {
            for (int scanZ = 0; scanZ < SIZE + 2; scanZ++) {
                if (!scanColumns[scanX][scanZ]) continue;

                // Any disqualifying block in a flagged column aborts at once, still before any
                // block is written.
                for (int y = volumeBottom - 1; y <= volumeTop + 1; y++) {
                    BlockState state = level.m_8055_(pos.m_122178_(minX + scanX - 1, y, minZ + scanZ - 1));
                    // Refuse to overlap fluids or other structures.
                    if (!state.m_60819_().m_76178_()
                            || state.m_204336_(BlockTags.f_13090_)
                            || state.m_60713_(Blocks.f_50085_)
                            || state.m_60713_(Blocks.f_50087_)
                            || state.m_60713_(Blocks.f_50156_)
                            || state.m_60713_(Blocks.f_50652_)
                            || state.m_60713_(Blocks.f_50079_)
                            || state.m_60713_(Blocks.f_50222_)
                            || state.m_60713_(Blocks.f_50223_)
                            || state.m_60713_(Blocks.f_152589_)
                            || state.m_60713_(Blocks.f_220855_)) {
                        return false;
                    }
                    // Marks rows in any floor's 2-block slab: the distance down from the top
                    // slab's upper layer, mod 6, must be 0 or 1. With topSlabY 40 and three floors
                    // this selects 41, 40, 35, 34, 29 and 28.
                    boolean inSlab = y >= bottomSlabY
                            && y <= topSlabY + SLAB_THICKNESS - 1
                            && Math.floorMod((topSlabY + SLAB_THICKNESS - 1) - y, LEVEL_PITCH) < SLAB_THICKNESS;
                    if (inSlab) {
                        slabScannedBlocks++;
                    }

                    if (state.m_60795_()) {
                        airBlocks++;
                        if (inSlab) {
                            slabAirBlocks++;
                        }
                    }
                    scannedBlocks++;
                }
            }
        }
        // Rejects hollow sites such as large caves. With 8000 scanned blocks, more than 2000 air
        // fails; slab rows are held to the tighter 20% on their own count.
        if (airBlocks > scannedBlocks * MAX_AIR_FRACTION
                || slabAirBlocks > slabScannedBlocks * MAX_SLAB_AIR_FRACTION) {
            return false;
        }

        // Passed with every m_159742_ and placeShell call; the spike, trap, spawner and chest
        // writes use m_7731_ and do not consult it.
        Predicate<BlockState> replaceable = Feature.m_204735_(BlockTags.f_144287_);
        Block accentBlock = ForgeRegistries.BLOCKS.getValue(ACCENT_BRICKS_ID);
        BlockState accent = accentBlock == Blocks.f_50016_
                ? Blocks.f_50222_.m_49966_()
                : accentBlock.m_49966_();

        // Per floor the order matters: buildFloor lays the slab before carvePits cuts through it,
        // and placeTraps then checks that slab block and the one under it before placing anything.
        for (int floor = 0; floor < floors; floor++) {
            Maze maze = mazes.get(floor);
            Maze above = floor == 0 ? null : mazes.get(floor - 1);
            int slabY = topSlabY - floor * LEVEL_PITCH;
            // Deeper floors are mossier: floor 0 uses 0.30 and floor 4 uses 0.30 + 0.48 = 0.78.
            float mossyChance = BASE_MOSSY_CHANCE + MOSSY_PER_FLOOR * floor;

            this.coraline$buildFloor(level, random, maze, above, minX, minZ, slabY, mossyChance, accent, replaceable);
            this.coraline$carvePits(level, random, maze, minX, minZ, slabY, mossyChance, replaceable);
            this.coraline$placeTraps(level, random, maze, minX, minZ, slabY);

            for (Room room : maze.rooms) {
                // slabY + 2 is the first open row, standing on top of the slab.
                this.coraline$furnishRoom(level, random, room, minX, minZ, slabY + SLAB_THICKNESS);
            }
        }

        return true;
    }

    /**
     * Builds one floor's plan in dependent stages: grow a connected region of active cells, add 2
     * by 2 rooms, span the region with a growing tree of links, braid a few extra links, then set
     * pillar posts from the resulting walls. above, when given, only supplies the starting cell.
     */
    private Maze coraline$planFloor(RandomSource random, Maze above) {
        Maze maze = new Maze();

        // The top floor starts at cell 4, 5 or 6 on each axis, around the centre cell 5.
        int[] seed = above == null
                ? new int[] {CELL_PITCH + 1 + random.m_216339_(-1, 2), CELL_PITCH + 1 + random.m_216339_(-1, 2)}
                : above.cells.get(random.m_188503_(above.cells.size()));
        this.coraline$activate(maze, seed[0], seed[1]);

        // Each walker starts on an active cell and moves one cell at a time, so the active region
        // stays 4-connected. A step that would leave the grid changes heading and is spent without
        // moving, and revisits add nothing because activate ignores cells that are already active.
        int targetCells = random.m_216339_(MIN_ACTIVE_CELLS, MAX_ACTIVE_CELLS + 1);
        while (maze.cells.size() < targetCells) {
            int[] from = maze.cells.get(random.m_188503_(maze.cells.size()));
            int walkerX = from[0];
            int walkerZ = from[1];
            Direction heading = Direction.Plane.HORIZONTAL.m_235690_(random);
            int steps = random.m_216339_(WALKER_MIN_STEPS, WALKER_MAX_STEPS + 1);

            for (int step = 0; step < steps; step++) {
                if (random.m_188501_() < WALKER_TURN_CHANCE) {
                    heading = Direction.Plane.HORIZONTAL.m_235690_(random);
                }
                int nextX = walkerX + heading.m_122429_();
                int nextZ = walkerZ + heading.m_122431_();
                if (nextX < 0 || nextX >= GRID || nextZ < 0 || nextZ >= GRID) {
                    heading = Direction.Plane.HORIZONTAL.m_235690_(random);
                    continue;
                }
                walkerX = nextX;
                walkerZ = nextZ;
                this.coraline$activate(maze, walkerX, walkerZ);
            }
        }

        // Gives one or two rooms; a room is dropped without notice if all 20 anchors overlap an
        // existing room.
        int roomCount = random.m_216339_(1, 3);
        for (int i = 0; i < roomCount; i++) {
            for (int attempt = 0; attempt < ROOM_PLACEMENT_ATTEMPTS; attempt++) {
                int[] anchor = maze.cells.get(random.m_188503_(maze.cells.size()));
                // Shifting the anchor back by 0 or 1 and clamping to 0..9 keeps the 2 by 2 block
                // inside the grid while still covering the anchor: anchor 10 gives 10 or 9, both
                // clamped to 9, and anchor 0 minus 1 clamps to 0.
                int cellX = Mth.m_14045_(anchor[0] - random.m_188503_(2), 0, GRID - 2);
                int cellZ = Mth.m_14045_(anchor[1] - random.m_188503_(2), 0, GRID - 2);

                if (maze.roomCell[cellX][cellZ] || maze.roomCell[cellX + 1][cellZ]
                        || maze.roomCell[cellX][cellZ + 1] || maze.roomCell[cellX + 1][cellZ + 1]) {
                    continue;
                }
                // Room cells are activated too, so the count can exceed targetCells; because the
                // block covers the active anchor, the region stays connected.
                for (int offsetX = 0; offsetX <= 1; offsetX++) {
                    for (int offsetZ = 0; offsetZ <= 1; offsetZ++) {
                        maze.roomCell[cellX + offsetX][cellZ + offsetZ] = true;
                        this.coraline$activate(maze, cellX + offsetX, cellZ + offsetZ);
                    }
                }
                // These four links open every internal wall of the block, and the centre post is
                // cleared later, leaving one 7 by 7 open room.
                this.coraline$link(maze, cellX, cellZ, Direction.EAST);
                this.coraline$link(maze, cellX, cellZ + 1, Direction.EAST);
                this.coraline$link(maze, cellX, cellZ, Direction.SOUTH);
                this.coraline$link(maze, cellX + 1, cellZ, Direction.SOUTH);

                maze.rooms.add(new Room(cellX, cellZ, random.m_188501_() < SPAWNER_ROOM_CHANCE));
                break;
            }
        }

        // Growing-tree maze over the active cells: mixes newest-cell and random-cell picks.
        boolean[] visited = new boolean[GRID * GRID];
        List<Integer> frontier = new ArrayList<>();
        // Since the active cells form one 4-connected region, this pass reaches every one of them;
        // links already opened for rooms stay open.
        int[] start = maze.cells.get(random.m_188503_(maze.cells.size()));
        int startCell = start[1] * GRID + start[0];
        visited[startCell] = true;
        frontier.add(startCell);

        while (!frontier.isEmpty()) {
            // Taking the newest frontier cell 60% of the time gives long depth-first corridors,
            // while the random picks add branching.
            int index = random.m_188501_() < RANDOM_PICK_CHANCE
                    ? random.m_188503_(frontier.size())
                    : frontier.size() - 1;
            int cell = frontier.get(index);
            int cellX = cell % GRID;
            int cellZ = cell / GRID;

            List<Direction> options = new ArrayList<>(4);
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                int neighborX = cellX + direction.m_122429_();
                int neighborZ = cellZ + direction.m_122431_();
                if (this.coraline$isActive(maze, neighborX, neighborZ)
                        && !visited[neighborZ * GRID + neighborX]) {
                    options.add(direction);
                }
            }
            // A cell with no unvisited active neighbours is finished and leaves the frontier; the
            // loop ends when the frontier empties.
            if (options.isEmpty()) {
                frontier.remove(index);
                continue;
            }
            Direction next = options.get(random.m_188503_(options.size()));
            this.coraline$link(maze, cellX, cellZ, next);
            int neighbor = (cellZ + next.m_122431_()) * GRID + (cellX + next.m_122429_());
            visited[neighbor] = true;
            frontier.add(neighbor);
        }

        // isActive bounds-checks cellX + 1 and cellZ + 1, so the last column and row never index
        // past the arrays.
        for (int cellX = 0; cellX < GRID; cellX++) {
            for (int cellZ = 0; cellZ < GRID; cellZ++) {
                if (this.coraline$isActive(maze, cellX, cellZ)
                        && this.coraline$isActive(maze, cellX + 1, cellZ)
                        && !maze.eastOpen[cellX][cellZ] && random.m_188501_() < BRAID_CHANCE) {
                    maze.eastOpen[cellX][cellZ] = true;
                }
                if (this.coraline$isActive(maze, cellX, cellZ)
                        && this.coraline$isActive(maze, cellX, cellZ + 1)
                        && !maze.southOpen[cellX][cellZ] && random.m_188501_() < BRAID_CHANCE) {
                    maze.southOpen[cellX][cellZ] = true;
                }
            }
        }

        // Corners run 0..GRID inclusive. A corner next to an active cell gets a post when any of
        // its four segments is a wall or edge wall, otherwise with 30% chance; corners away from
        // all active cells stay false and tileAt reports them as NONE.
        for (int px = 0; px <= GRID; px++) {
            for (int pz = 0; pz <= GRID; pz++) {
                if (!this.coraline$touchesActiveCell(maze, px, pz)) continue;
                // These are the north and south segments on grid line x = px and the west and east
                // segments on z = pz; out-of-range neighbours read as inactive.
                int[] segments = {
                        this.coraline$verticalSegment(maze, px, pz - 1),
                        this.coraline$verticalSegment(maze, px, pz),
                        this.coraline$horizontalSegment(maze, px - 1, pz),
                        this.coraline$horizontalSegment(maze, px, pz)
                };
                boolean touchesWall = false;
                for (int segment : segments) {
                    if (segment == TILE_WALL || segment == TILE_EDGE_WALL) {
                        touchesWall = true;
                    }
                }
                maze.pillar[px][pz] = touchesWall || random.m_188501_() < DECORATIVE_PILLAR_CHANCE;
            }
        }
        // The room's central corner has all four segments linked open, so clearing its post
        // completes the open room.
        for (Room room : maze.rooms) {
            maze.pillar[room.cellX + 1][room.cellZ + 1] = false;
        }

        return maze;
    }

    /**
     * Candidates come from each floor's active, non-room cells that are not under a drop pit of
     * the floor above, so a drop never lands on another pit. A dead end becomes a drop candidate
     * over an active non-room cell below, or a spike candidate when nothing active lies below,
     * including on the lowest floor; a straight two-link corridor becomes a trap candidate.
     */
    private void coraline$planPits(RandomSource random, List<Maze> mazes) {
        for (int floor = 0; floor < mazes.size(); floor++) {
            Maze maze = mazes.get(floor);
            Maze above = floor == 0 ? null : mazes.get(floor - 1);
            Maze below = floor == mazes.size() - 1 ? null : mazes.get(floor + 1);
            Maze twoBelow = floor + 2 < mazes.size() ? mazes.get(floor + 2) : null;

            List<Integer> dropCandidates = new ArrayList<>();
            List<Integer> spikeCandidates = new ArrayList<>();
            List<int[]> straightCells = new ArrayList<>();

            for (int cellX = 0; cellX < GRID; cellX++) {
                for (int cellZ = 0; cellZ < GRID; cellZ++) {
                    if (!maze.active[cellX][cellZ]
                            || maze.roomCell[cellX][cellZ]
                            || (above != null && above.pit[cellX][cellZ] == PIT_DROP)) {
                        continue;
                    }

                    int links = this.coraline$linkCount(maze, cellX, cellZ);
                    if (links == 1) {
                        if (below != null && below.active[cellX][cellZ]) {
                            if (!below.roomCell[cellX][cellZ]) {
                                dropCandidates.add(cellZ * GRID + cellX);
                            }
                        } else {
                            spikeCandidates.add(cellZ * GRID + cellX);
                        }
                    } else if (links == 2) {
                        boolean eastWest = this.coraline$hasLink(maze, cellX, cellZ, Direction.EAST)
                                && this.coraline$hasLink(maze, cellX, cellZ, Direction.WEST);
                        boolean northSouth = this.coraline$hasLink(maze, cellX, cellZ, Direction.NORTH)
                                && this.coraline$hasLink(maze, cellX, cellZ, Direction.SOUTH);
                        if (eastWest || northSouth) {
                            straightCells.add(new int[] {cellX, cellZ, eastWest ? 1 : 0});
                        }
                    }
                }
            }

            if (below != null) {
                // 1 or 2 drops, capped by the candidates; removing each pick prevents duplicates.
                int drops = Math.min(dropCandidates.size(), random.m_216339_(1, 3));
                for (int i = 0; i < drops; i++) {
                    int cell = dropCandidates.remove(random.m_188503_(dropCandidates.size()));
                    maze.pit[cell % GRID][cell / GRID] = PIT_DROP;
                }
            }
            // 1 to 3 spike pits per floor, also capped by the candidates.
            int spikes = Math.min(spikeCandidates.size(), random.m_216339_(1, 4));
            for (int i = 0; i < spikes; i++) {
                int cell = spikeCandidates.remove(random.m_188503_(spikeCandidates.size()));
                maze.pit[cell % GRID][cell / GRID] = PIT_SPIKED;
                // Over an active cell two floors down, the pit stays shallow enough to end on that
                // floor's roof instead of reaching into its open space.
                int maxDepth = twoBelow != null && twoBelow.active[cell % GRID][cell / GRID]
                        ? MIN_SPIKE_PIT_DEPTH
                        : MAX_SPIKE_PIT_DEPTH;
                // With the slab at Y 40, the pit bottom lies at 35 to 33. At depth 5 the lining
                // row is 34, the roof of the floor two below, whose open rows are 30 to 33.
                maze.pitDepth[cell % GRID][cell / GRID] =
                        random.m_216339_(MIN_SPIKE_PIT_DEPTH, maxDepth + 1);
            }

            // 0 to 3 trap rows per floor; the third array entry records whether the corridor runs
            // east-west.
            int traps = Math.min(straightCells.size(), random.m_188503_(MAX_TRAPS_PER_FLOOR + 1));
            for (int i = 0; i < traps; i++) {
                int[] cell = straightCells.remove(random.m_188503_(straightCells.size()));
                // A row of trap tiles across the corridor.
                for (int offset = 0; offset < CELL_OPEN_WIDTH; offset++) {
                    // Entries are local block columns, not cells. For an east-west corridor the
                    // row sits at x = cellX*4 + 2, the cell's middle, across z = cellZ*4 + 1..3,
                    // the full 3-block width; north-south swaps the axes.
                    if (cell[2] == 1) {
                        maze.trapTiles.add(new int[] {cell[0] * CELL_PITCH + CELL_OPEN_WIDTH - 1,
                                cell[1] * CELL_PITCH + 1 + offset});
                    } else {
                        maze.trapTiles.add(new int[] {cell[0] * CELL_PITCH + 1 + offset,
                                cell[1] * CELL_PITCH + CELL_OPEN_WIDTH - 1});
                    }
                }
            }
        }
    }

    /**
     * Writes one floor column by column from tileAt: two slab layers under every tile, a roof row
     * only where the floor above has no tile (elsewhere that floor's slab fills it), and four rows
     * of pillar, wall, cobweb or air. Shell blocks go through placeShell, so positions already
     * counted as air stay open, while open rows use m_159742_ directly and are cleared either way.
     */
    private void coraline$buildFloor(WorldGenLevel level, RandomSource random, Maze maze, Maze above,
                                     int minX, int minZ, int slabY, float mossyChance,
                                     BlockState accent, Predicate<BlockState> replaceable) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int openStartY = slabY + SLAB_THICKNESS;
        int roofY = openStartY + OPEN_HEIGHT;

        for (int lx = 0; lx < SIZE; lx++) {
            for (int lz = 0; lz < SIZE; lz++) {
                int tile = this.coraline$tileAt(maze, lx, lz);
                if (tile == TILE_NONE) continue;
                int x = minX + lx;
                int z = minZ + lz;
                for (int layer = 0; layer < SLAB_THICKNESS; layer++) {
                    this.coraline$placeShell(level, pos.m_122178_(x, slabY + layer, z),
                            this.coraline$stone(random, mossyChance), replaceable);
                }
                if (above == null || this.coraline$tileAt(above, lx, lz) == TILE_NONE) {
                    this.coraline$placeShell(level, pos.m_122178_(x, roofY, z),
                            this.coraline$stone(random, mossyChance), replaceable);
                }
                for (int dy = 0; dy < OPEN_HEIGHT; dy++) {
                    pos.m_122178_(x, openStartY + dy, z);
                    if (tile == TILE_PILLAR) {
                        this.coraline$placeShell(level, pos, accent, replaceable);
                    } else if (tile == TILE_EDGE_WALL || (tile == TILE_WALL
                            && random.m_188501_() >= WALL_DECAY_CHANCE)) {
                        this.coraline$placeShell(level, pos,
                                this.coraline$stone(random, mossyChance), replaceable);
                    } else if (tile == TILE_OPEN && dy == OPEN_HEIGHT - 1
                            && random.m_188501_() < COBWEB_CHANCE
                            && level.m_8055_(pos.m_7494_()).m_280296_()) {
                        this.m_159742_(level, pos, COBWEB, replaceable);
                    } else {
                        this.m_159742_(level, pos, AIR, replaceable);
                    }
                }
            }
        }
    }

    /**
     * Cuts through the slab that buildFloor just laid. The 3 by 3 area starts one column past the
     * cell's grid line, which matches the cell's open interior.
     */
    private void coraline$carvePits(WorldGenLevel level, RandomSource random, Maze maze, int minX, int minZ,
                                    int slabY, float mossyChance, Predicate<BlockState> replaceable) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int cellX = 0; cellX < GRID; cellX++) {
            for (int cellZ = 0; cellZ < GRID; cellZ++) {
                int pit = maze.pit[cellX][cellZ];
                if (pit == PIT_NONE) continue;
                int startX = minX + cellX * CELL_PITCH + 1;
                int startZ = minZ + cellZ * CELL_PITCH + 1;

                // Only the two slab layers are cleared; the floor below uses this slab as its
                // roof, so the hole opens straight into its open rows.
                if (pit == PIT_DROP) {
                    for (int dx = 0; dx < CELL_OPEN_WIDTH; dx++) {
                        for (int dz = 0; dz < CELL_OPEN_WIDTH; dz++) {
                            for (int y = slabY; y < slabY + SLAB_THICKNESS; y++) {
                                this.m_159742_(level, pos.m_122178_(startX + dx, y, startZ + dz), AIR, replaceable);
                            }
                        }
                    }
                    continue;
                }

                // Line the spike pit with stone, then hollow out its interior.
                int digBottomY = slabY - maze.pitDepth[cellX][cellZ];
                for (int dx = -1; dx <= CELL_OPEN_WIDTH; dx++) {
                    for (int dz = -1; dz <= CELL_OPEN_WIDTH; dz++) {
                        for (int y = digBottomY - 1; y < slabY; y++) {
                            this.m_159742_(level, pos.m_122178_(startX + dx, y, startZ + dz),
                                    this.coraline$stone(random, mossyChance), replaceable);
                        }
                    }
                }
                for (int dx = 0; dx < CELL_OPEN_WIDTH; dx++) {
                    for (int dz = 0; dz < CELL_OPEN_WIDTH; dz++) {
                        for (int y = digBottomY; y < slabY + SLAB_THICKNESS; y++) {
                            this.m_159742_(level, pos.m_122178_(startX + dx, y, startZ + dz), AIR, replaceable);
                        }
                    }
                }
                this.coraline$scatterSpikes(level, random, startX, digBottomY, startZ);
            }
        }
    }

    /**
     * Each of the 9 bottom blocks gets an upward-facing spike state with 75% chance, set with
     * m_7731_ and flag 2, without the tag predicate.
     */
    private void coraline$scatterSpikes(WorldGenLevel level, RandomSource random, int startX, int y, int startZ) {
        BlockState spikeState = RediscoveredBlocks.spikes.m_49966_()
                .m_61124_(BlockStateProperties.f_61372_, Direction.UP);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int dx = 0; dx < CELL_OPEN_WIDTH; dx++) {
            for (int dz = 0; dz < CELL_OPEN_WIDTH; dz++) {
                if (random.m_188501_() < SPIKE_COVERAGE) {
                    level.m_7731_(pos.m_122178_(startX + dx, y, startZ + dz), spikeState, 2);
                }
            }
        }
    }

    /**
     * Each trap tile becomes an upward-facing dispenser in the slab's upper layer, with a
     * Blocks.f_50165_ state on the walking row above it. A tile is skipped unless that slab block
     * and the one under it both pass m_280296_.
     */
    private void coraline$placeTraps(WorldGenLevel level, RandomSource random, Maze maze,
                                     int minX, int minZ, int slabY) {
        for (int[] tile : maze.trapTiles) {
            BlockPos dispenserPos = new BlockPos(minX + tile[0], slabY + SLAB_THICKNESS - 1, minZ + tile[1]);
            if (!level.m_8055_(dispenserPos).m_280296_() || !level.m_8055_(dispenserPos.m_7495_()).m_280296_()) {
                continue;
            }
            level.m_7731_(dispenserPos,
                    Blocks.f_50061_.m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.UP), 2);
            level.m_7731_(dispenserPos.m_7494_(), Blocks.f_50165_.m_49966_(), 2);

            if (level.m_7702_(dispenserPos) instanceof DispenserBlockEntity dispenser) {
                ItemStack potion = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43583_);
                // 3 to 6 potions, both bounds inclusive; the inner loop redraws the slot until its
                // current stack passes m_41619_, and each slot receives m_41777_ of the one
                // template stack.
                int potionCount = random.m_216332_(MIN_TRAP_POTIONS, MAX_TRAP_POTIONS);
                for (int i = 0; i < potionCount; i++) {
                    int slot;
                    do {
                        slot = random.m_188503_(dispenser.m_6643_());
                    } while (!dispenser.m_8020_(slot).m_41619_());
                    dispenser.m_6836_(slot, potion.m_41777_());
                }
            }
        }
    }

    /**
     * walkY is the room's first open row. The spawner goes on the central corner only when the
     * block under it passes m_280296_; in that case the room gets one chest instead of two.
     */
    private void coraline$furnishRoom(WorldGenLevel level, RandomSource random, Room room,
                                      int minX, int minZ, int walkY) {
        int startX = minX + room.cellX * CELL_PITCH + 1;
        int startZ = minZ + room.cellZ * CELL_PITCH + 1;
        int chestCount = 2;

        if (room.spawner) {
            BlockPos center = new BlockPos(startX + ROOM_CENTER_OFFSET, walkY, startZ + ROOM_CENTER_OFFSET);
            if (level.m_8055_(center.m_7495_()).m_280296_()) {
                level.m_7731_(center, Blocks.f_50085_.m_49966_(), 2);
                if (level.m_7702_(center) instanceof SpawnerBlockEntity spawner) {
                    spawner.m_252803_(DungeonHooks.getRandomDungeonMob(random), random);
                }
                chestCount = 1;
            }
        }

        // Chest spots along the room's border, facing away from an adjacent wall.
        List<ChestSpot> spots = new ArrayList<>();
        // Only the 24-position border ring of the 7 by 7 room is used (i or j equal to 0 or 6). A
        // spot must pass m_46859_ and stand on a block passing m_280296_; it yields one candidate
        // per adjacent side passing m_280296_, facing the opposite way, so a corner spot can
        // appear twice.
        for (int i = 0; i <= ROOM_CORNER_OFFSET; i++) {
            for (int j = 0; j <= ROOM_CORNER_OFFSET; j++) {
                if (i != 0 && i != ROOM_CORNER_OFFSET && j != 0 && j != ROOM_CORNER_OFFSET) {
                    continue;
                }
                BlockPos spot = new BlockPos(startX + i, walkY, startZ + j);
                if (!level.m_46859_(spot) || !level.m_8055_(spot.m_7495_()).m_280296_()) {
                    continue;
                }
                for (Direction wallSide : Direction.Plane.HORIZONTAL) {
                    if (level.m_8055_(spot.m_121945_(wallSide)).m_280296_()) {
                        spots.add(new ChestSpot(spot, wallSide.m_122424_()));
                    }
                }
            }
        }

        List<BlockPos> placed = new ArrayList<>();
        // Candidates are drawn without replacement. One within distance 2 (m_123333_) of a placed
        // chest is discarded, which also drops the duplicate entries of a used spot. A room can
        // end with fewer chests if candidates run out.
        while (placed.size() < chestCount && !spots.isEmpty()) {
            ChestSpot spot = spots.remove(random.m_188503_(spots.size()));
            if (placed.stream().anyMatch(other -> other.m_123333_(spot.pos()) < 2)) {
                continue;
            }
            level.m_7731_(spot.pos(),
                    Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, spot.facing()), 2);
            // Attaches ROOM_LOOT to the chest just placed.
            RandomizableContainerBlockEntity.m_222766_(level, random, spot.pos(), ROOM_LOOT);
            placed.add(spot.pos());
        }
    }

    /**
     * Skips positions that already pass m_60795_, the same test the site scan counts as air;
     * otherwise it defers to m_159742_ with the tag predicate.
     */
    private void coraline$placeShell(WorldGenLevel level, BlockPos pos, BlockState state,
                                     Predicate<BlockState> replaceable) {
        if (level.m_8055_(pos).m_60795_()) return;
        this.m_159742_(level, pos, state, replaceable);
    }

    /**
     * Picks Blocks.f_50079_ with probability mossyChance, otherwise Blocks.f_50652_; both are on
     * the site scan's refusal list, so a later labyrinth will not overlap this one.
     */
    private BlockState coraline$stone(RandomSource random, float mossyChance) {
        return random.m_188501_() < mossyChance
                ? Blocks.f_50079_.m_49966_()
                : Blocks.f_50652_.m_49966_();
    }

    /**
     * Keeps cells in step with active: a cell enters the list only on its first activation, so the
     * list has no duplicates and its size is the active count.
     */
    private void coraline$activate(Maze maze, int cellX, int cellZ) {
        if (maze.active[cellX][cellZ]) return;
        maze.active[cellX][cellZ] = true;
        maze.cells.add(new int[] {cellX, cellZ});
    }

    /**
     * Coordinates outside the grid read as inactive; the segment and corner helpers rely on this
     * at the edges.
     */
    private boolean coraline$isActive(Maze maze, int cellX, int cellZ) {
        return cellX >= 0 && cellX < GRID && cellZ >= 0 && cellZ < GRID && maze.active[cellX][cellZ];
    }

    /**
     * Corner (px, pz) is shared by cells px-1..px and pz-1..pz, up to four of them.
     */
    private boolean coraline$touchesActiveCell(Maze maze, int px, int pz) {
        return this.coraline$isActive(maze, px - 1, pz - 1) || this.coraline$isActive(maze, px, pz - 1)
                || this.coraline$isActive(maze, px - 1, pz) || this.coraline$isActive(maze, px, pz);
    }

    // Maps a local block column to a tile: grid-line corners are pillar posts, grid lines are wall segments.
    private int coraline$tileAt(Maze maze, int lx, int lz) {
        // lx 9 gives cell 2 with no grid line, the interior columns 9 to 11 of cell 2; lx 8 lies
        // on grid line x = 2 between cells 1 and 2; lx 44 gives 11, the east boundary line, which
        // is why pillar has GRID + 1 entries per side.
        int cellX = lx / CELL_PITCH;
        int cellZ = lz / CELL_PITCH;
        boolean onXLine = lx % CELL_PITCH == 0;
        boolean onZLine = lz % CELL_PITCH == 0;

        if (onXLine && onZLine) {
            if (!this.coraline$touchesActiveCell(maze, cellX, cellZ)) return TILE_NONE;
            // A corner without a post is open floor, so corners inside rooms and between open
            // segments can be walked through.
            return maze.pillar[cellX][cellZ] ? TILE_PILLAR : TILE_OPEN;
        }
        if (onXLine) {
            return this.coraline$verticalSegment(maze, cellX, cellZ);
        }
        if (onZLine) {
            return this.coraline$horizontalSegment(maze, cellX, cellZ);
        }
        return this.coraline$isActive(maze, cellX, cellZ) ? TILE_OPEN : TILE_NONE;
    }

    /**
     * Segment on grid line x = px in row cellZ, between cells px-1 and px. When both are active,
     * eastOpen decides between open and wall; when only one is, it is an edge wall; when neither
     * is, it is NONE.
     */
    private int coraline$verticalSegment(Maze maze, int px, int cellZ) {
        boolean west = this.coraline$isActive(maze, px - 1, cellZ);
        boolean east = this.coraline$isActive(maze, px, cellZ);
        if (west && east) {
            return maze.eastOpen[px - 1][cellZ] ? TILE_OPEN : TILE_WALL;
        }
        if (west || east) return TILE_EDGE_WALL;
        return TILE_NONE;
    }

    /**
     * Segment on grid line z = pz in column cellX, between cells pz-1 and pz; it follows the same
     * rules as verticalSegment, using southOpen.
     */
    private int coraline$horizontalSegment(Maze maze, int cellX, int pz) {
        boolean north = this.coraline$isActive(maze, cellX, pz - 1);
        boolean south = this.coraline$isActive(maze, cellX, pz);
        if (north && south) {
            return maze.southOpen[cellX][pz - 1] ? TILE_OPEN : TILE_WALL;
        }
        if (north || south) return TILE_EDGE_WALL;
        return TILE_NONE;
    }

    /**
     * Each link is stored once per pair, on the west or north cell, so WEST and NORTH write into
     * the neighbour's entry; the default branch is NORTH. Every caller passes a direction whose
     * neighbour is inside the grid.
     */
    private void coraline$link(Maze maze, int cellX, int cellZ, Direction direction) {
        switch (direction) {
            case EAST -> maze.eastOpen[cellX][cellZ] = true;
            case WEST -> maze.eastOpen[cellX - 1][cellZ] = true;
            case SOUTH -> maze.southOpen[cellX][cellZ] = true;
            default -> maze.southOpen[cellX][cellZ - 1] = true;
        }
    }

    /**
     * WEST and NORTH check the index first because column or row 0 has no neighbour there. EAST
     * and SOUTH read directly; entries for the last column and row stay false because link never
     * sets them.
     */
    private boolean coraline$hasLink(Maze maze, int cellX, int cellZ, Direction direction) {
        return switch (direction) {
            case EAST -> maze.eastOpen[cellX][cellZ];
            case WEST -> cellX > 0 && maze.eastOpen[cellX - 1][cellZ];
            case SOUTH -> maze.southOpen[cellX][cellZ];
            default -> cellZ > 0 && maze.southOpen[cellX][cellZ - 1];
        };
    }

    /**
     * Counts open sides from 0 to 4; planPits treats 1 as a dead end and 2 as a possible straight
     * corridor.
     */
    private int coraline$linkCount(Maze maze, int cellX, int cellZ) {
        int links = 0;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (this.coraline$hasLink(maze, cellX, cellZ, direction)) {
                links++;
            }
        }
        return links;
    }

    /**
     * Plan of one floor on the cell grid. eastOpen[x][z] and southOpen[x][z] mark the open side
     * between (x, z) and its east or south neighbour; pillar is indexed by grid corner 0..GRID;
     * cells lists active cells in activation order; trapTiles holds local block columns.
     */
    private static final class Maze {
        final boolean[][] active = new boolean[GRID][GRID];
        final boolean[][] eastOpen = new boolean[GRID][GRID];
        final boolean[][] southOpen = new boolean[GRID][GRID];
        final boolean[][] roomCell = new boolean[GRID][GRID];
        final boolean[][] pillar = new boolean[GRID + 1][GRID + 1];
        final int[][] pit = new int[GRID][GRID];
        final int[][] pitDepth = new int[GRID][GRID];
        final List<int[]> cells = new ArrayList<>();
        final List<Room> rooms = new ArrayList<>();
        final List<int[]> trapTiles = new ArrayList<>();
    }

    /**
     * A 2 by 2 room identified by its north-west cell; spawner is mutable because place may force
     * it on after planning.
     */
    private static final class Room {
        final int cellX;
        final int cellZ;
        boolean spawner;

        Room(int cellX, int cellZ, boolean spawner) {
            this.cellX = cellX;
            this.cellZ = cellZ;
            this.spawner = spawner;
        }
    }

    /**
     * A chest candidate and the direction the chest faces, away from the side it backs onto.
     */
    private record ChestSpot(BlockPos pos, Direction facing) {}
}
