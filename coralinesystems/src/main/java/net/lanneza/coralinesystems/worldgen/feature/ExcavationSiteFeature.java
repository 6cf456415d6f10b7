/*
 * Digs an open pit into dry ground and may drive a chain of tunnels and chambers out from its
 * side. The site is rejected if any column of the pit or its one-block border holds fluid between
 * its surface and the pit floor. Otherwise the pit columns are cleared with ragged edges, small
 * pockets are nibbled into the pit, and 0 to 3 tunnel-and-chamber links are rolled, each starting
 * at the wall of the previous chamber. Tunnel, chamber and nibble blocks all go through
 * coraline$carve, and every write passes the replaceable predicate.
 */
package net.lanneza.coralinesystems.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class ExcavationSiteFeature extends Feature<NoneFeatureConfiguration> {

    private static final int MIN_HALF_EXTENT = 2;
    private static final int MAX_HALF_EXTENT = 3;
    private static final int MIN_DEPTH = 5;
    private static final int MAX_DEPTH = 10;
    private static final int BOTTOM_SAFETY_MARGIN = 5;
    private static final int FLUID_CHECK_RING = 1;
    private static final int MAX_HORIZONTAL_REACH = 15;

    private static final int DRIFT_MIN_COVER = 2;
    private static final int PIT_NIBBLE_MIN_COVER = 1;

    private static final int MIN_TUNNEL_LENGTH = 3;
    private static final int MAX_TUNNEL_LENGTH = 6;
    private static final int MIN_CHAMBER_HALF = 1;
    private static final int MAX_CHAMBER_HALF = 3;
    private static final int MIN_CHAMBER_HEIGHT = 3;
    private static final int MAX_CHAMBER_HEIGHT = 4;

    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    public ExcavationSiteFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // The upper bounds are exclusive, hence the +1: halfExtent is 2 or 3 (a pit 5 or 7 wide),
        // and depth is 5 to 10.
        int halfExtent = random.m_216339_(MIN_HALF_EXTENT, MAX_HALF_EXTENT + 1);
        int depth = random.m_216339_(MIN_DEPTH, MAX_DEPTH + 1);
        // Clamped to stay BOTTOM_SAFETY_MARGIN above the level bottom. With origin y 70 and depth
        // 7 the floor is 62.
        int floorY = Math.max(origin.m_123342_() - 1 - depth, level.m_141937_() + BOTTOM_SAFETY_MARGIN);

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int checkExtent = halfExtent + FLUID_CHECK_RING;

        for (int dx = -checkExtent; dx <= checkExtent; dx++) {
            for (int dz = -checkExtent; dz <= checkExtent; dz++) {
                int x = origin.m_123341_() + dx;
                int z = origin.m_123343_() + dz;

                int surfaceTop = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                // The two heightmaps differ where something non-blocking, such as water, lies
                // above the ocean floor. One such column rejects the whole site before any block
                // is changed.
                if (surfaceTop != level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z)) {
                    return false;
                }

                for (int y = surfaceTop - 1; y >= floorY; y--) {
                    pos.m_122178_(x, y, z);
                    if (!level.m_8055_(pos).m_60819_().m_76178_()) {
                        return false;
                    }
                }
            }
        }

        // The air writes below overwrite only the states this predicate accepts.
        Predicate<BlockState> replaceable = Feature.m_204735_(BlockTags.f_144287_);

        for (int dx = -(halfExtent + 1); dx <= halfExtent + 1; dx++) {
            for (int dz = -(halfExtent + 1); dz <= halfExtent + 1; dz++) {
                int x = origin.m_123341_() + dx;
                int z = origin.m_123343_() + dz;
                int columnTop = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);

                // ring is the square distance from the centre: under halfExtent is the interior,
                // halfExtent is the rim, and halfExtent + 1 is the outer border.
                int ring = Math.max(Math.abs(dx), Math.abs(dz));
                int columnFloor;
                if (ring <= halfExtent) {

                    boolean corner = Math.abs(dx) == halfExtent && Math.abs(dz) == halfExtent;
                    if (corner && random.m_188503_(5) < 2) continue;

                    // Rim columns stop a random 0 to depth / 2 blocks above the floor. With depth
                    // 8 a rim column can end up to 4 blocks higher, which slopes the sides.
                    columnFloor = ring == halfExtent
                            ? floorY + random.m_188503_(depth / 2 + 1)
                            : floorY;
                } else {
                    // Three border columns in ten are scraped 1 or 2 blocks down from their own
                    // top, which roughens the lip.
                    if (random.m_188503_(10) >= 3) continue;
                    columnFloor = columnTop - random.m_216339_(1, 3);
                }

                for (int y = columnTop - 1; y >= columnFloor; y--) {
                    pos.m_122178_(x, y, z);
                    m_159742_(level, pos, AIR, replaceable);
                }
            }
        }

        int pitNibbles = random.m_216339_(3, 7);
        for (int i = 0; i < pitNibbles; i++) {
            BlockPos start = new BlockPos(
                    origin.m_123341_() + random.m_216339_(-halfExtent, halfExtent + 1),
                    random.m_216339_(floorY, floorY + depth - 1),
                    origin.m_123343_() + random.m_216339_(-halfExtent, halfExtent + 1));
            coraline$nibble(level, random, start, PIT_NIBBLE_MIN_COVER, replaceable);
        }

        int roll = random.m_188503_(100);
        // Rolls of 0 to 24 give no tunnels, 25 to 69 give one link, and 70 to 99 give two or three
        // links.
        int chainLength = roll < 25 ? 0 : roll < 70 ? 1 : random.m_216339_(2, 4);

        Direction heading = Direction.Plane.HORIZONTAL.m_235690_(random);
        Direction side = heading.m_122427_();

        int lateral = random.m_216339_(-1, 2);
        // The first tunnel starts on the rim that faces heading, shifted up to one block sideways.
        int cursorX = origin.m_123341_() + heading.m_122429_() * halfExtent + side.m_122429_() * lateral;
        int cursorZ = origin.m_123343_() + heading.m_122431_() * halfExtent + side.m_122431_() * lateral;
        int cursorY = floorY + (random.m_188503_(4) == 0 ? 1 : 0);

        for (int link = 0; link < chainLength; link++) {
            int length = random.m_216339_(MIN_TUNNEL_LENGTH, MAX_TUNNEL_LENGTH + 1);
            int rise = random.m_188503_(4) == 0 ? (random.m_188499_() ? 1 : -1) : 0;

            int chamberHalfX = random.m_216339_(MIN_CHAMBER_HALF, MAX_CHAMBER_HALF + 1);
            int chamberHalfZ = random.m_216339_(MIN_CHAMBER_HALF, MAX_CHAMBER_HALF + 1);
            int chamberHeight = random.m_216339_(MIN_CHAMBER_HEIGHT, MAX_CHAMBER_HEIGHT + 1);
            // The chamber centre lies length + halfAlong past the cursor, so the tunnel ends at
            // the chamber's near wall. For example, with cursor x 100, heading east, length 4 and
            // halfAlong 2, the centre is at 106, the chamber spans 104 to 108, and the tunnel
            // spans 100 to 104.
            int halfAlong = heading.m_122434_() == Direction.Axis.X ? chamberHalfX : chamberHalfZ;

            side = heading.m_122427_();
            lateral = random.m_216339_(-1, 2);
            int centerX = cursorX + heading.m_122429_() * (length + halfAlong) + side.m_122429_() * lateral;
            int centerZ = cursorZ + heading.m_122431_() * (length + halfAlong) + side.m_122431_() * lateral;
            int chamberFloorY = cursorY + rise;

            boolean outOfReach = Math.abs(centerX - origin.m_123341_()) + chamberHalfX > MAX_HORIZONTAL_REACH
                    || Math.abs(centerZ - origin.m_123343_()) + chamberHalfZ > MAX_HORIZONTAL_REACH;
            int surfaceAtCenter = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, centerX, centerZ);
            // The chain stops, with earlier links kept, if the chamber would pass
            // MAX_HORIZONTAL_REACH from the origin in x or z, or if its floor plus height plus 2
            // would exceed the ocean-floor height at its centre.
            if (outOfReach || chamberFloorY + chamberHeight + 2 > surfaceAtCenter) break;

            for (int k = 0; k <= length; k++) {
                int tunnelX = cursorX + heading.m_122429_() * k;
                int tunnelZ = cursorZ + heading.m_122431_() * k;
                // Steps after the midpoint use the risen level. With length 4, steps 0 to 2 stay
                // at cursorY and steps 3 and 4 move.
                int tunnelY = k > length / 2 ? cursorY + rise : cursorY;

                int bottom = tunnelY;
                int top = tunnelY + 1;
                // The first risen step opens both levels, three blocks tall, so the two halves of
                // the tunnel connect.
                if (rise != 0 && k == length / 2 + 1) {
                    bottom = Math.min(cursorY, tunnelY);
                    top = Math.max(cursorY, tunnelY) + 1;
                }

                for (int y = bottom; y <= top; y++) {
                    coraline$carve(level, pos.m_122178_(tunnelX, y, tunnelZ), DRIFT_MIN_COVER, replaceable);
                }
            }

            for (int dx = -chamberHalfX; dx <= chamberHalfX; dx++) {
                for (int dz = -chamberHalfZ; dz <= chamberHalfZ; dz++) {
                    for (int dy = 0; dy < chamberHeight; dy++) {

                        // Edges and corners of the chamber are only carved half of the time
                        int boundaries = (Math.abs(dx) == chamberHalfX ? 1 : 0)
                                + (Math.abs(dz) == chamberHalfZ ? 1 : 0)
                                + (dy == chamberHeight - 1 ? 1 : 0);
                        // The floor layer is never counted, so bottom side edges are always
                        // carved. Only vertical edges and the roof's edges and corners are
                        // thinned.
                        if (boundaries < 2 || random.m_188503_(2) != 0) {
                            coraline$carve(level,
                                    pos.m_122178_(centerX + dx, chamberFloorY + dy, centerZ + dz),
                                    DRIFT_MIN_COVER, replaceable);
                        }
                    }
                }
            }

            int chamberNibbles = random.m_216339_(2, 5);
            for (int i = 0; i < chamberNibbles; i++) {
                BlockPos start = new BlockPos(
                        centerX + random.m_216339_(-chamberHalfX, chamberHalfX + 1),
                        chamberFloorY + random.m_188503_(chamberHeight),
                        centerZ + random.m_216339_(-chamberHalfZ, chamberHalfZ + 1));
                coraline$nibble(level, random, start, DRIFT_MIN_COVER, replaceable);
            }

            // Keeps the heading one time in four and otherwise turns to one side, so the chain
            // never turns straight back.
            heading = random.m_188503_(4) == 0 ? heading
                    : (random.m_188499_() ? heading.m_122427_() : heading.m_122428_());
            halfAlong = heading.m_122434_() == Direction.Axis.X ? chamberHalfX : chamberHalfZ;
            side = heading.m_122427_();
            lateral = random.m_216339_(-1, 2);
            // The next tunnel starts on this chamber's wall facing the new heading, level with the
            // chamber floor.
            cursorX = centerX + heading.m_122429_() * halfAlong + side.m_122429_() * lateral;
            cursorZ = centerZ + heading.m_122431_() * halfAlong + side.m_122431_() * lateral;
            cursorY = chamberFloorY;
        }

        return true;
    }

    /**
     * Leaves pos untouched if it is too near the level bottom, if it has fewer than minCover
     * blocks under the ocean-floor height, or if any of its six neighbours holds fluid.
     */
    private void coraline$carve(WorldGenLevel level, BlockPos pos, int minCover, Predicate<BlockState> replaceable) {
        if (pos.m_123342_() < level.m_141937_() + BOTTOM_SAFETY_MARGIN) return;

        // With ocean-floor height 64 and minCover 2, y 61 is the highest block that can be carved,
        // since 61 + 2 is not above 63.
        if (pos.m_123342_() + minCover > level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, pos.m_123341_(), pos.m_123343_()) - 1) return;

        BlockPos.MutableBlockPos neighbor = new BlockPos.MutableBlockPos();
        for (Direction direction : Direction.values()) {
            neighbor.m_122159_(pos, direction);
            if (!level.m_6425_(neighbor).m_76178_()) return;
        }

        m_159742_(level, pos, AIR, replaceable);
    }

    /**
     * Steps from start in one random direction, for up to four steps. At the first position that
     * fails the emptiness check it carves one or two blocks onward. Only that first block met is
     * dug into.
     */
    private void coraline$nibble(WorldGenLevel level, RandomSource random, BlockPos start, int minCover,
            Predicate<BlockState> replaceable) {
        if (!level.m_46859_(start)) return;

        Direction direction = Direction.m_235672_(random);
        BlockPos.MutableBlockPos pos = start.m_122032_();
        for (int step = 0; step < 4; step++) {
            pos.m_122173_(direction);
            if (!level.m_46859_(pos)) {
                int pocketDepth = random.m_216339_(1, 3);
                for (int i = 0; i < pocketDepth; i++) {
                    coraline$carve(level, pos, minCover, replaceable);
                    pos.m_122173_(direction);
                }
                break;
            }
        }
    }
}
