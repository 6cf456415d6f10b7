package net.lanneza.coralinesystems.content.world.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePieceAccessor;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

import org.jetbrains.annotations.NotNull;

/**
 * Pieces of the Forgotten structure, a small stronghold-like maze: a start room with corridors
 * leaving from its four sides, corridors that run on into more corridors or end in rooms, and rooms
 * that branch again. Every piece is a stone-brick shell around air with 3 x 3 doorways where it
 * joins its neighbours. Pieces are axis-aligned and never overlap; growth stops at MAX_DEPTH or
 * MAX_PIECES.
 */
public class ForgottenPieces {

    private static final int MAX_DEPTH = 6;
    private static final int MAX_PIECES = 32;
    private static final int START_Y = 64;

    public static final StructurePieceType START_ROOM = StartRoom::new;
    public static final StructurePieceType CORRIDOR = Corridor::new;
    public static final StructurePieceType ROOM = Room::new;

    /**
     * Extents of the structure being built, one list per thread: world-generation workers may build
     * several of these structures at once, each from start to end on its own thread.
     */
    private static final ThreadLocal<List<Extent>> PLACED = ThreadLocal.withInitial(ArrayList::new);

    /** Clears this thread's state; called before each new structure is built. */
    public static void resetPieces() {
        PLACED.get().clear();
    }

    private static int bit(Direction direction) {
        return 1 << direction.ordinal();
    }

    /** Directions are saved by ordinal; an unknown value falls back to north. */
    private static Direction coraline$direction(int ordinal) {
        Direction[] values = Direction.values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : Direction.NORTH;
    }

    /** Block extent of a piece, inclusive on both ends. */
    private record Extent(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        boolean intersects(Extent other) {
            return maxX >= other.minX && minX <= other.maxX
                    && maxY >= other.minY && minY <= other.maxY
                    && maxZ >= other.minZ && minZ <= other.maxZ;
        }

        BoundingBox toBox() {
            return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    public abstract static class ForgottenPiece extends StructurePiece {
        /** Horizontal extent; structures only ever move pieces up or down, so it stays fixed. */
        protected final int minX;
        protected final int maxX;
        protected final int minZ;
        protected final int maxZ;
        /** Steps from the start room; only used while the structure grows. */
        protected final int depth;
        /** One bit per side (by Direction ordinal) that has a doorway. */
        protected int doors;

        protected ForgottenPiece(StructurePieceType type, int depth, Extent extent) {
            super(type, depth, extent.toBox());
            this.minX = extent.minX();
            this.maxX = extent.maxX();
            this.minZ = extent.minZ();
            this.maxZ = extent.maxZ();
            this.depth = depth;
        }

        protected ForgottenPiece(StructurePieceType type, CompoundTag tag) {
            super(type, tag);
            this.minX = tag.m_128451_("MinX");
            this.maxX = tag.m_128451_("MaxX");
            this.minZ = tag.m_128451_("MinZ");
            this.maxZ = tag.m_128451_("MaxZ");
            this.depth = 0;
            this.doors = tag.m_128451_("Doors");
        }

        @Override
        protected void m_183620_(@NotNull StructurePieceSerializationContext context, @NotNull CompoundTag tag) {
            tag.m_128405_("MinX", this.minX);
            tag.m_128405_("MaxX", this.maxX);
            tag.m_128405_("MinZ", this.minZ);
            tag.m_128405_("MaxZ", this.maxZ);
            tag.m_128405_("Doors", this.doors);
        }

        protected int minY() {
            return this.f_73383_.m_162400_() - this.f_73383_.m_71057_() + 1;
        }

        protected int maxY() {
            return this.f_73383_.m_162400_();
        }

        /**
         * Adds a corridor or room next to this piece's side, centred on it, unless it would overlap
         * a placed piece or the structure is complete. Doorways are opened on both sides of the joint.
         */
        protected void addChild(StartRoom start, StructurePieceAccessor pieces, RandomSource random,
                                Direction direction, boolean room) {
            int childDepth = this.depth + 1;
            if (childDepth > MAX_DEPTH || PLACED.get().size() >= MAX_PIECES) return;

            int width = room ? 9 : 5;
            int height = room ? 7 : 5;
            int length = room ? 9 : 5 + random.m_188503_(8);
            int centerX = (this.minX + this.maxX) / 2;
            int centerZ = (this.minZ + this.maxZ) / 2;
            int half = width / 2;
            int y = this.minY();

            Extent extent = switch (direction) {
                case EAST -> new Extent(this.maxX + 1, y, centerZ - half, this.maxX + length, y + height - 1, centerZ + half);
                case WEST -> new Extent(this.minX - length, y, centerZ - half, this.minX - 1, y + height - 1, centerZ + half);
                case SOUTH -> new Extent(centerX - half, y, this.maxZ + 1, centerX + half, y + height - 1, this.maxZ + length);
                default -> new Extent(centerX - half, y, this.minZ - length, centerX + half, y + height - 1, this.minZ - 1);
            };
            for (Extent placed : PLACED.get()) {
                if (placed.intersects(extent)) return;
            }

            ForgottenPiece child = room ? new Room(childDepth, extent, direction) : new Corridor(childDepth, extent, direction);
            child.doors |= bit(direction.m_122424_());
            this.doors |= bit(direction);
            PLACED.get().add(extent);
            pieces.m_142679_(child);
            start.pendingChildren.add(child);
        }

        /**
         * Builds the part of the shell inside the chunk being generated: stone bricks (one in five
         * mossy) on the outside, cave air inside and in the doorways.
         */
        @Override
        public void m_213694_(@NotNull WorldGenLevel level, @NotNull StructureManager structureManager,
                              @NotNull ChunkGenerator generator, @NotNull RandomSource random,
                              @NotNull BoundingBox chunkBox, @NotNull ChunkPos chunkPos, @NotNull BlockPos pos) {
            int minY = this.minY();
            int maxY = this.maxY();
            BlockState air = Blocks.f_50627_.m_49966_();
            for (int x = this.minX; x <= this.maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = this.minZ; z <= this.maxZ; z++) {
                        BlockPos at = new BlockPos(x, y, z);
                        if (!chunkBox.m_71051_(at)) continue;
                        boolean shell = x == this.minX || x == this.maxX || y == minY || y == maxY
                                || z == this.minZ || z == this.maxZ;
                        if (!shell || this.isDoorway(x, y - minY, z)) {
                            level.m_7731_(at, air, 2);
                        } else {
                            BlockState brick = random.m_188503_(5) == 0 ? Blocks.f_50223_.m_49966_() : Blocks.f_50222_.m_49966_();
                            level.m_7731_(at, brick, 2);
                        }
                    }
                }
            }
        }

        /** A doorway is 3 wide and 3 tall, centred in its wall and standing on the floor. */
        private boolean isDoorway(int x, int heightAboveFloor, int z) {
            if (heightAboveFloor < 1 || heightAboveFloor > 3) return false;
            boolean alongX = Math.abs(x - (this.minX + this.maxX) / 2) <= 1;
            boolean alongZ = Math.abs(z - (this.minZ + this.maxZ) / 2) <= 1;
            return (doors & bit(Direction.NORTH)) != 0 && z == this.minZ && alongX
                    || (doors & bit(Direction.SOUTH)) != 0 && z == this.maxZ && alongX
                    || (doors & bit(Direction.WEST)) != 0 && x == this.minX && alongZ
                    || (doors & bit(Direction.EAST)) != 0 && x == this.maxX && alongZ;
        }
    }

    /** The 11 x 7 x 11 hall the structure grows from; corridors leave from all four sides. */
    public static class StartRoom extends ForgottenPiece {
        /** Pieces added but not yet asked for their own children; ForgottenStructure drains it. */
        public final List<StructurePiece> pendingChildren = new ArrayList<>();

        public StartRoom(RandomSource random, int x, int z) {
            this(new Extent(x, START_Y, z, x + 10, START_Y + 6, z + 10));
        }

        private StartRoom(Extent extent) {
            super(START_ROOM, 0, extent);
            PLACED.get().add(extent);
        }

        public StartRoom(StructurePieceSerializationContext context, CompoundTag tag) {
            super(START_ROOM, tag);
        }

        @Override
        public void m_214092_(@NotNull StructurePiece start, @NotNull StructurePieceAccessor pieces, @NotNull RandomSource random) {
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                this.addChild((StartRoom) start, pieces, random, direction, false);
            }
        }
    }

    /** A straight 5 x 5 tunnel, 5 to 12 long, running on from the side it was entered. */
    public static class Corridor extends ForgottenPiece {
        private Direction heading;

        Corridor(int depth, Extent extent, Direction heading) {
            super(CORRIDOR, depth, extent);
            this.heading = heading;
        }

        public Corridor(StructurePieceSerializationContext context, CompoundTag tag) {
            super(CORRIDOR, tag);
            this.heading = coraline$direction(tag.m_128451_("Heading"));
        }

        @Override
        protected void m_183620_(@NotNull StructurePieceSerializationContext context, @NotNull CompoundTag tag) {
            super.m_183620_(context, tag);
            tag.m_128405_("Heading", this.heading.ordinal());
        }

        /** Ends in a room two times in five; otherwise carries on straight. */
        @Override
        public void m_214092_(@NotNull StructurePiece start, @NotNull StructurePieceAccessor pieces, @NotNull RandomSource random) {
            this.addChild((StartRoom) start, pieces, random, this.heading, random.m_188503_(5) < 2);
        }
    }

    /** A 9 x 7 x 9 room; corridors may leave from each side other than the one it was entered from. */
    public static class Room extends ForgottenPiece {
        private Direction entered;

        Room(int depth, Extent extent, Direction entered) {
            super(ROOM, depth, extent);
            this.entered = entered;
        }

        public Room(StructurePieceSerializationContext context, CompoundTag tag) {
            super(ROOM, tag);
            this.entered = coraline$direction(tag.m_128451_("Entered"));
        }

        @Override
        protected void m_183620_(@NotNull StructurePieceSerializationContext context, @NotNull CompoundTag tag) {
            super.m_183620_(context, tag);
            tag.m_128405_("Entered", this.entered.ordinal());
        }

        @Override
        public void m_214092_(@NotNull StructurePiece start, @NotNull StructurePieceAccessor pieces, @NotNull RandomSource random) {
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                if (direction != this.entered.m_122424_() && random.m_188503_(2) == 0) {
                    this.addChild((StartRoom) start, pieces, random, direction, false);
                }
            }
        }
    }
}
