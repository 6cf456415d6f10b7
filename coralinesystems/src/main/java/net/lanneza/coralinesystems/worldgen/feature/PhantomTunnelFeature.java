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
import net.lanneza.coralinesystems.block.LimitedLightBlock;
import net.lanneza.coralinesystems.registry.CoralineBlocks;

/**
 * Digs a two-high tunnel under dry land that never touches fluid and keeps rock cover up to the
 * floor.
 */
public class PhantomTunnelFeature extends Feature<NoneFeatureConfiguration> {
    // The tunnel sits this far below the ocean FLOOR
    private static final int MIN_DEPTH_BELOW_SURFACE = 8;
    private static final int MAX_DEPTH_BELOW_SURFACE = 24;
    private static final int BOTTOM_SAFETY_MARGIN = 5;
    // A tunnel cell must have at least this much solid rock above it,
    // counted up to the ocean floor, so tunnels never open into the seafloor.
    private static final int TUNNEL_MIN_COVER = 2;
    // The entrance may start up to this many blocks back from the origin,
    // against the tunnel's heading.
    private static final int MAX_BACK_OFF = 8;

    // Digging stops once the tunnel gets this far from the origin horizontally.
    private static final int MAX_TUNNEL_REACH = 12;

    private static final int VEIN_CHANCE = 20;
    private static final int STRAIGHT_CUTOFF = 55;
    private static final int ZIGZAG_CUTOFF = 85;
    private static final int SURFACE_PINHOLE_CHANCE = 30;
    private static final int END_TORCH_CHANCE = 15;
    private static final int STUB_ODDS = 9;

    private static final int MIN_SEGMENT_LENGTH = 2;
    private static final int MAX_SEGMENT_LENGTH = 12;
    private static final int MIN_STUB_LENGTH = 2;
    private static final int MAX_STUB_LENGTH = 3;
    private static final int MIN_VEIN_CELLS = 3;
    private static final int MAX_VEIN_CELLS = 8;

    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    public PhantomTunnelFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // The tunnel sits below the top of the rock
        int surfaceY = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG,
                origin.m_123341_(), origin.m_123343_());
        // Also require that the spot is dry land, no ocean or river right above it.
        if (surfaceY != level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG,
                origin.m_123341_(), origin.m_123343_())) {
            return false;
        }

        // The upper bound is passed as MAX+1, so the depth covers 8 to 24 blocks.
        int y = surfaceY - random.m_216339_(MIN_DEPTH_BELOW_SURFACE, MAX_DEPTH_BELOW_SURFACE + 1);

        if (y < level.m_141937_() + BOTTOM_SAFETY_MARGIN) return false;

        Predicate<BlockState> replaceable = Feature.m_204735_(BlockTags.f_144287_);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos end = new BlockPos.MutableBlockPos();

        Direction heading = Direction.Plane.HORIZONTAL.m_235690_(random);
        // With a backOff of up to 8 and a reach of 12, a straight run can go about 20 cells
        // forward before the reach check stops it.
        int backOff = random.m_216339_(0, MAX_BACK_OFF + 1);
        int x = origin.m_123341_() - heading.m_122429_() * backOff;
        int z = origin.m_123343_() - heading.m_122431_() * backOff;

        // Entrance: the first walkway cell
        if (!carveWalkway(level, pos.m_122178_(x, y, z), replaceable)) return false;
        end.m_122178_(x, y, z);

        // Optional shaft from the entrance toward the surface
        if (random.m_188503_(100) < SURFACE_PINHOLE_CHANCE) {
            // The floor height is re-read at the entrance column, because backOff may have moved
            // it away from the origin.
            int shaftTop = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
            // The shaft starts at y+2, above the two walkway cells. With cover 0 it may carve the
            // topmost cell under the floor, which opens the shaft. It stops at the first cell that
            // fails.
            for (int shaftY = y + TUNNEL_MIN_COVER; shaftY < shaftTop; shaftY++) {
                if (!carve(level, pos.m_122178_(x, shaftY, z), 0, replaceable)) {
                    break;
                }
            }
        }

        // One roll picks the shape: 0-19 vein, 20-54 straight, 55-84 zigzag, 85-99 stairs.
        int roll = random.m_188503_(100);
        if (roll < VEIN_CHANCE) {
            // Short wandering vein instead of a straight tunnel
            digVein(level, random, end, replaceable);
            // Returns true even if the vein carves nothing, since the entrance is already dug.
            return true;
        }

        boolean zigzag = false;
        int stairSteps = 0;
        int length;
        if (roll < STRAIGHT_CUTOFF) {
            // Straight tunnels run 8..24 steps and zigzags 12..28. Stairs descend for 6..14 steps,
            // then run 0..8 steps flat.
            length = random.m_216339_(8, 25);
        } else if (roll < ZIGZAG_CUTOFF) {
            zigzag = true;
            length = random.m_216339_(12, 29);
        } else {
            stairSteps = random.m_216339_(6, 15);
            length = stairSteps + random.m_216339_(0, 9);
        }

        int stepsUntilTurn = random.m_216339_(MIN_SEGMENT_LENGTH, MAX_SEGMENT_LENGTH + 1);
        for (int step = 0; step < length; step++) {

            if (zigzag) {
                // Only zigzags count down. After 2..12 steps the heading switches to one of two
                // alternatives at random.
                if (stepsUntilTurn == 0) {
                    heading = random.m_188499_() ? heading.m_122427_() : heading.m_122428_();
                    stepsUntilTurn = random.m_216339_(MIN_SEGMENT_LENGTH, MAX_SEGMENT_LENGTH + 1);
                }
                stepsUntilTurn--;
            }
            // Lowering y before carving puts each stair cell one below the last. The two-high
            // walkway keeps consecutive cells connected.
            if (step < stairSteps) y -= 1;

            x += heading.m_122429_();
            z += heading.m_122431_();
            // Stop at the reach limit or where the walkway can't be carved safely
            if (Math.abs(x - origin.m_123341_()) > MAX_TUNNEL_REACH
                    || Math.abs(z - origin.m_123343_()) > MAX_TUNNEL_REACH
                    || !carveWalkway(level, pos.m_122178_(x, y, z), replaceable)) {
                break;
            }
            end.m_122178_(x, y, z);

            // Side stubs start only after the third step, with a 1 in 9 chance at each step.
            if (step > MIN_STUB_LENGTH && random.m_188503_(STUB_ODDS) == 0) {
                digStub(level, random, end, heading, replaceable);
            }
        }

        // Torch on the floor at the tunnel end, placed fully burnt out
        if (random.m_188503_(100) < END_TORCH_CHANCE) {
            BlockPos floor = end.m_7495_();
            // The torch needs air at the end cell and a floor that passes the face check on its
            // upper side.
            if (level.m_46859_(end) && level.m_8055_(floor).m_60783_(level, floor, Direction.UP)) {
                BlockState burntOutTorch = CoralineBlocks.TORCH.get().m_49966_()
                        .m_61124_(LimitedLightBlock.BURN, 15);
                level.m_7731_(end, burntOutTorch, 2);
            }
        }

        return true;
    }

    /**
     * A chain of 3..8 single cells starting at the entrance. After each cell the direction is
     * re-rolled with a 1 in 3 chance, and the vein stops at the first cell that fails.
     */
    private void digVein(WorldGenLevel level, RandomSource random,
                         BlockPos start, Predicate<BlockState> replaceable) {
        Direction direction = Direction.m_235672_(random);
        BlockPos.MutableBlockPos cursor = start.m_122032_();
        int cells = random.m_216339_(MIN_VEIN_CELLS, MAX_VEIN_CELLS + 1);

        for (int i = 0; i < cells; i++) {
            // Only a single cell (no walkway), with at least two blocks of cover
            if (!carve(level, cursor, TUNNEL_MIN_COVER, replaceable)) return;
            if (random.m_188503_(3) == 0) direction = Direction.m_235672_(random);
            cursor.m_122173_(direction);
        }
    }

    private void digStub(WorldGenLevel level, RandomSource random, BlockPos from,
                         Direction heading, Predicate<BlockState> replaceable) {
        // The stub leaves toward one of two sides and moves before carving, so its first cell sits
        // beside the tunnel. It is 2..3 cells long.
        Direction side = random.m_188499_() ? heading.m_122427_() : heading.m_122428_();
        BlockPos.MutableBlockPos stub = from.m_122032_();
        int length = random.m_216339_(MIN_STUB_LENGTH, MAX_STUB_LENGTH + 1);

        for (int i = 0; i < length; i++) {
            stub.m_122173_(side);
            if (!carveWalkway(level, stub, replaceable)) return;
        }
    }

    private boolean carveWalkway(WorldGenLevel level, BlockPos pos,
                                 Predicate<BlockState> replaceable) {
        // Both cells need cover 2. With a floor height F, the upper cell needs y+1+2 <= F-1, so y
        // <= F-4.
        return carve(level, pos, TUNNEL_MIN_COVER, replaceable)
                && carve(level, pos.m_7494_(), TUNNEL_MIN_COVER, replaceable);
    }

    // Carves a single air cell, but only when it is safe to do so.
    // minCover is how far under the ocean floor this cell must be.
    private boolean carve(WorldGenLevel level, BlockPos pos, int minCover,
                          Predicate<BlockState> replaceable) {
        // Cover is measured at each cell's own column, so it follows the terrain above the tunnel.
        if (pos.m_123342_() < level.m_141937_() + BOTTOM_SAFETY_MARGIN) return false;
        if (pos.m_123342_() + minCover
                > level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG,
                pos.m_123341_(), pos.m_123343_()) - 1) return false;

        BlockPos.MutableBlockPos neighbor = new BlockPos.MutableBlockPos();
        for (Direction direction : Direction.values()) {
            neighbor.m_122159_(pos, direction);
            // Any neighbor holding a fluid rejects the cell, so the tunnel never borders a fluid.
            if (!level.m_6425_(neighbor).m_76178_()) return false;
        }

        m_159742_(level, pos, AIR, replaceable);
        return true;
    }
}
