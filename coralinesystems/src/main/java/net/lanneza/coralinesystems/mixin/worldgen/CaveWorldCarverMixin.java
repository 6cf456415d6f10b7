/*
 * Takes over cave carving for the carver it is mixed into and adds several extra cave shapes on
 * top of the regular tunnels. The carve injection places the regular rooms and tunnels from the
 * caller's random source. It then builds one derived random source and passes it, in a fixed
 * order, through six feature spawners: extra branches, rift chamber, squeeze passages, sinkhole,
 * terrace cave and cave mouth. Those spawners share a small set of helpers for round or
 * flat-floored blobs, sprawling and spaghetti tunnels, skip checkers and a density-based surface
 * height estimate. Every carve goes through the two shadowed carve methods, so all shapes write
 * into the same carving mask and aquifer.
 */
package net.lanneza.coralinesystems.mixin.worldgen;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CaveWorldCarver;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.lanneza.coralinesystems.mixin.accessor.CaveCarverConfigurationAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the cave carver's carve pass and widens its cave bound, adding extra branches,
 * diagonal rift chambers, squeeze passages, surface sinkholes, terrace caves and cave mouths.
 */
@Mixin(CaveWorldCarver.class)
public abstract class CaveWorldCarverMixin {

    /**
     * Y level at which the biome is looked up for the open-land test that gates the sinkhole and
     * terrace cave.
     */
    @Unique private static final int BIOME_SAMPLE_Y = 64;
    /**
     * The entrance hands off to a sprawling tunnel only if it ends more than this many blocks
     * below SURFACE_Y_THRESHOLD, that is below Y 46.
     */
    @Unique private static final int ENTRANCE_HANDOFF_MARGIN = 6;
    @Unique private static final int ENTRANCE_HANDOFF_MIN_Y = 24;
    @Unique private static final int ENTRANCE_HANDOFF_Y_SPREAD = 16;
    /**
     * Caps the entrance walk; with a step length of 1.5 the path can travel at most 90 blocks.
     */
    @Unique private static final int ENTRANCE_MAX_STEPS = 60;
    @Unique private static final int ENTRANCE_START_Y_SPREAD = 28;
    /**
     * The CHANCE constants are the bound of a draw that must come out 0, so 8 here means one in
     * eight.
     */
    @Unique private static final int EXTRA_BRANCH_CHANCE = 8;
    @Unique private static final int RIFT_CHAMBER_CHANCE = 16;
    @Unique private static final int SINKHOLE_BOTTOM_MIN_Y = 28;
    @Unique private static final int SINKHOLE_BOTTOM_Y_SPREAD = 18;
    @Unique private static final int SINKHOLE_CHANCE = 20;
    @Unique private static final int SINKHOLE_COLLAR_BOTTOM_Y = 60;
    @Unique private static final int SINKHOLE_COLLAR_TOP_Y = 85;
    @Unique private static final int SINKHOLE_TOP_Y = 100;
    /**
     * Squeeze passages are carved only where the sampled Y is at or below this value, and the deep
     * thickness boost in the extra branches applies strictly below it.
     */
    @Unique private static final int SQUEEZE_MAX_Y = 0;
    @Unique private static final int SURFACE_ENTRANCE_CHANCE = 2;
    /**
     * The surface scan samples every fourth block going down, then rechecks the up to four blocks
     * above the first hit one by one.
     */
    @Unique private static final int SURFACE_SCAN_COARSE_STEP = 4;
    @Unique private static final int SURFACE_SCAN_TOP_Y = 140;
    /**
     * Regular tunnels whose start Y is above this become optional surface entrances instead. The
     * extra branches and rift chambers are pulled down under it, and the cave mouth starts at or
     * above it.
     */
    @Unique private static final int SURFACE_Y_THRESHOLD = 52;
    @Unique private static final int TERRACE_CHANCE = 4;
    @Unique private static final int TERRACE_LANDING_MIN_STEPS = 2;
    @Unique private static final int TERRACE_LANDING_STEPS_SPREAD = 2;
    @Unique private static final int CAVE_MOUTH_CHANCE = 32;
    /**
     * Multiplied by 4 in the cave bound injection, so the bound reported is 16.
     */
    @Unique private static final int CAVE_RANGE = 4;
    /** Deep underground is anything strictly below this Y. */
    @Unique private static final int DEEP_CAVE_Y_THRESHOLD = 0;
    /**
     * The open trench dome reaches this many blocks above the surface it was sized against.
     */
    @Unique private static final int TRENCH_OPEN_CLEARANCE = 3;
    /**
     * The trench counts as covered once its floor is at least this far below the estimated
     * surface.
     */
    @Unique private static final int TRENCH_COVER_DEPTH = 5;
    /**
     * After this many covered steps the terrace cave stops walking, even if TRENCH_MAX_STEPS has
     * not been reached.
     */
    @Unique private static final int TRENCH_COVERED_STEPS = 10;
    @Unique private static final int TRENCH_MAX_STEPS = 40;
    /**
     * Each rescan of the surface starts this far above the previous estimate, so a rising slope is
     * still found.
     */
    @Unique private static final int SURFACE_RESCAN_MARGIN = 12;
    @Unique private static final int TERRACE_MIN_SURFACE_Y = 64;
    @Unique private static final int TERRACE_MOUTH_DEPTH = 1;
    @Unique private static final int TERRACE_SPAGHETTI_MIN = 2;
    @Unique private static final int TERRACE_SPAGHETTI_SPREAD = 3;

    @Unique private static final double CREATE_ROOM_BASE_RADIUS = 1.5;
    @Unique private static final double ENTRANCE_STEP_LENGTH = 1.5;
    @Unique private static final double SINKHOLE_COLLAR_RADIUS = 4.5;
    @Unique private static final double SINKHOLE_WOBBLE = 1.2;
    /**
     * Evaluates to 0.390625. A density sample must be strictly greater than this for the scan to
     * treat the block as ground.
     */
    @Unique private static final double SURFACE_DENSITY_THRESHOLD = (double) 25.0F / 64.0F;
    @Unique private static final double TERRACE_CEILING_HEIGHT = 2.6;
    /**
     * The flat floor sits this fraction of the vertical radius below a blob's center; with
     * TERRACE_CEILING_HEIGHT 2.6 that is 1.04 blocks.
     */
    @Unique private static final double TERRACE_FLOOR_CUT = 0.4;
    @Unique private static final double TERRACE_STEP_LENGTH = 1.0;
    @Unique private static final double TRENCH_MIN_HALF_WIDTH = 1.9;
    @Unique private static final double TRENCH_HALF_WIDTH_SPREAD = 0.7;

    /**
     * Used only by the shallow-pitch extra branches below SQUEEZE_MAX_Y; a thickness of 1.0
     * becomes 1.4.
     */
    @Unique private static final float DEEP_THICKNESS_BOOST = 1.4F;

    /**
     * Its result is the innermost bound of the triple nested draw that sets the tunnel count, both
     * in the main carve and in addExtraBranches.
     */
    @Shadow
    protected abstract int m_6208_();

    /**
     * Takes the random source and supplies the thickness for regular, sprawling and extra-branch
     * tunnels; spaghetti, rift, squeeze and mouth tunnels compute their own.
     */
    @Shadow
    protected abstract float m_213592_(RandomSource randomSource);

    /**
     * Passed unchanged as the horizontalVerticalRatio argument of every tunnel carve in this
     * class.
     */
    @Shadow
    protected abstract double m_6203_();

    /**
     * The room carve. Every blob, room and trench slice in this class goes through it with a
     * center, a horizontal radius argument, a vertical multiplier and a skip checker.
     */
    @Shadow
    protected abstract void m_190690_(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, double tunnelX, double tunnelY, double tunnelZ, float horizontalRadiusMultiplier, double verticalRadiusMultiplier,
            CarvingMask mask, WorldCarver.CarveSkipChecker skipChecker);

    /**
     * The tunnel carve. It receives its own seed and a branch index of 0, and every tunnel-like
     * feature in this class calls it with the branch count it computed.
     */
    @Shadow
    protected abstract void m_190670_(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, long seed, Aquifer aquifer, double tunnelX, double tunnelY, double tunnelZ, double horizontalRadiusMultiplier, double verticalRadiusMultiplier,
            float thickness, float yaw, float pitch, int branchIndex, int branchCount, double horizontalVerticalRatio, CarvingMask mask, WorldCarver.CarveSkipChecker skipChecker);

    /**
     * Cancels the original method at its head, so the value set here is what callers receive.
     */
    @Inject(method = "getCaveBound", at = @At("HEAD"), cancellable = true)
    private void coraline$widenCaveBound(CallbackInfoReturnable<Integer> cir) {
        // 4 * 4 gives a fixed bound of 16.
        cir.setReturnValue(CAVE_RANGE * 4);
    }

    /**
     * Cancels the original carve at its head and performs all carving here. setReturnValue(true)
     * at the end makes every call report success whether or not anything was carved.
     */
    @Inject(method = "carve(Lnet/minecraft/world/level/levelgen/carver/CarvingContext;Lnet/minecraft/world/level/levelgen/carver/CaveCarverConfiguration;Lnet/minecraft/world/level/chunk/ChunkAccess;Ljava/util/function/Function;Lnet/minecraft/util/RandomSource;Lnet/minecraft/world/level/levelgen/Aquifer;Lnet/minecraft/world/level/ChunkPos;Lnet/minecraft/world/level/chunk/CarvingMask;)Z", at = @At("HEAD"), cancellable = true)
    private void coraline$carveWithSurfaceRules(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> biomePos,
            RandomSource random, Aquifer aquifer, ChunkPos chunkPos, CarvingMask mask, CallbackInfoReturnable<Boolean> cir) {
        // Computed once per call and reused for every regular tunnel's branch count below.
        int rangeCoord = coraline$rangeCoord();

        // The nested draws make small tunnel counts far more likely than large ones, because each
        // draw's bound is the previous result plus one.
        int tunnelCount = random.m_188503_(random.m_188503_(random.m_188503_(this.m_6208_()) + 1) + 1);

        for (int caveCount = 0; caveCount < tunnelCount; ++caveCount) {
            // Each regular cave start takes a block offset within the chunk from the two draws on
            // X and Z and a Y from the configured height provider.
            double tunnelX = chunkPos.m_151382_(random.m_188503_(16));
            double tunnelY = config.f_159088_.m_213859_(random, carverContext);
            double tunnelZ = chunkPos.m_151391_(random.m_188503_(16));

            double horizontalRadiusMul = config.f_159155_.m_214084_(random);
            double verticalRadiusMul = config.f_159156_.m_214084_(random);
            // The floor level is read through the accessor and drawn once per cave start; the skip
            // checker below captures it, so the room and all tunnels from this start share one
            // floor.
            double floorLevel = ((CaveCarverConfigurationAccessor)config).coraline$getFloorLevel().m_214084_(random);

            // High starts never produce a regular room or tunnel. About half of them carve a
            // plunging entrance from the same X and Z, and the rest carve nothing.
            if (tunnelY > SURFACE_Y_THRESHOLD) {
                if (random.m_188503_(SURFACE_ENTRANCE_CHANCE) == 0) {
                    this.coraline$carveSpaghettiEntrance(carverContext, config, chunk, biomePos, aquifer, mask, random, tunnelX, tunnelZ);
                }
                continue;
            }

            // Unlike coraline$makeSkipChecker, this lambda reuses the floorLevel drawn above
            // instead of drawing a new one.
            WorldCarver.CarveSkipChecker skipChecker = (context, relX, relY, relZ, y) ->
                    coraline$shouldSkip(relX, relY, relZ, floorLevel);

            // By default one tunnel leaves this start. When the terrace-chance draw hits, a room
            // is carved first, and a second draw adds between 0 and TERRACE_CHANCE - 1 extra
            // tunnels from the same point.
            int spaceFactor = 1;
            if (random.m_188503_(TERRACE_CHANCE) == 0) {
                double verticalRadiusRoom = config.f_159089_.m_214084_(random);
                // The room radius argument is 1 plus six times the random float, and the room
                // carve is given this value directly, not through coraline$carveBlob.
                float baseRadius = 1.0F + random.m_188501_() * 6.0F;
                this.m_190690_(carverContext, config, chunk, biomePos, aquifer, tunnelX, tunnelY, tunnelZ, baseRadius, verticalRadiusRoom, mask, skipChecker);
                spaceFactor += random.m_188503_(TERRACE_CHANCE);
            }

            for (int spaceCount = 0; spaceCount < spaceFactor; ++spaceCount) {
                float yaw = random.m_188501_() * ((float)Math.PI * 2F);
                float pitch = (random.m_188501_() - 0.5F) / 4.0F;
                float thickness = this.m_213592_(random);
                // The branch count is rangeCoord reduced by a draw bounded by a quarter of it, so
                // it stays close to rangeCoord.
                int branches = rangeCoord - random.m_188503_(rangeCoord / 4);
                // Each tunnel gets its own seed from the shared random source, drawn after its
                // yaw, pitch, thickness and branch count.
                long seed = random.m_188505_();
                this.m_190670_(carverContext, config, chunk, biomePos, seed, aquifer, tunnelX, tunnelY, tunnelZ, horizontalRadiusMul, verticalRadiusMul, thickness, yaw, pitch, 0, branches, this.m_6203_(), mask, skipChecker);
            }
        }

        // The added features draw from this derived source, so their layout does not depend on how
        // many values the loop above consumed. They still depend on each other: the six calls
        // share variantRandom in this order, so any change in draws in one feature shifts every
        // feature after it.
        RandomSource variantRandom = RandomSource.m_216335_(random.m_188505_());
        this.coraline$addExtraBranches(carverContext, config, chunk, biomePos, aquifer, chunkPos, mask, variantRandom);
        this.coraline$spawnDiagonalRiftChamber(carverContext, config, chunk, biomePos, aquifer, chunkPos, mask, variantRandom);
        this.coraline$spawnSqueezePassages(carverContext, config, chunk, biomePos, aquifer, chunkPos, mask, variantRandom);
        this.coraline$spawnSurfaceSinkhole(carverContext, config, chunk, biomePos, aquifer, chunkPos, mask, variantRandom);
        this.coraline$spawnTerraceCave(carverContext, config, chunk, biomePos, aquifer, chunkPos, mask, variantRandom);
        this.coraline$spawnCaveMouth(carverContext, config, chunk, biomePos, aquifer, chunkPos, mask, variantRandom);
        cir.setReturnValue(true);
    }

    /** Skip check mirroring the base cluster: cull below the floor level and outside the unit sphere. */
    @Unique
    private static boolean coraline$shouldSkip(double relX, double relY, double relZ, double floorLevel) {
        if (relY <= floorLevel) {
            return true;
        }
        return relX * relX + relY * relY + relZ * relZ >= 1.0;
    }

    @Unique
    private WorldCarver.CarveSkipChecker coraline$makeSkipChecker(CaveCarverConfiguration config, RandomSource random) {
        // The floor is drawn as a float on each call, so every tunnel or feature that builds its
        // own checker gets its own floor level. The draw happens when this method is called, which
        // fixes its place in the random sequence.
        float floorLevel = ((CaveCarverConfigurationAccessor)config).coraline$getFloorLevel().m_214084_(random);
        return (context, relX, relY, relZ, y) -> relY <= floorLevel || relX * relX + relY * relY + relZ * relZ >= 1.0;
    }

    /** Skip check that keeps only carves inside the unit sphere, used for every spawned blob. */
    @Unique
    private static WorldCarver.CarveSkipChecker coraline$roundSkipChecker() {
        return (context, relX, relY, relZ, y) -> relX * relX + relY * relY + relZ * relZ >= 1.0;
    }

    /** Skip check for {@code coraline$carveFlatFloorBlob}: a round dome cropped flat below its belly line. */
    @Unique
    private static WorldCarver.CarveSkipChecker coraline$flatFloorSkipChecker() {
        // relY is scaled by the vertical radius, so the cut sits 0.4 of that radius below the
        // center.
        return (context, relX, relY, relZ, y) ->
                relY <= -TERRACE_FLOOR_CUT || relX * relX + relY * relY + relZ * relZ >= 1.0;
    }

    /** Skip check that cuts everything below the belly line and keeps a vertical cylinder, used for the open trench. */
    @Unique
    private static WorldCarver.CarveSkipChecker coraline$trenchSkipChecker() {
        // Only relX and relZ enter the radius test, so unlike the other checkers no vertical term
        // trims the shape above the cut.
        return (context, relX, relY, relZ, y) ->
                relY <= -TERRACE_FLOOR_CUT || relX * relX + relZ * relZ >= 1.0;
    }

    @Unique
    private static int coraline$rangeCoord() {
        // Every branch count in this class is derived from this value.
        return SectionPos.m_123223_(7);
    }

    @Unique
    private static boolean coraline$isOpenLandBiome(Function<BlockPos, Holder<Biome>> biomePos, double tunnelX, double tunnelZ) {
        // Only X and Z vary; the block position is floored from the doubles and fixed at
        // BIOME_SAMPLE_Y. The biome passes when it carries none of the four listed tags.
        Holder<Biome> biome = biomePos.apply(new BlockPos(Mth.m_14107_(tunnelX), BIOME_SAMPLE_Y, Mth.m_14107_(tunnelZ)));
        return !biome.m_203656_(BiomeTags.f_207603_) && !biome.m_203656_(BiomeTags.f_207605_)
                && !biome.m_203656_(BiomeTags.f_207604_) && !biome.m_203656_(BiomeTags.f_207606_);
    }

    /**
     * Spawns one round carve blob spanning about {@code horizontalRadius}/{@code verticalRadius}.
     * The room carve adds {@link #CREATE_ROOM_BASE_RADIUS} to the radius it is given, so that is
     * subtracted here.
     */
    @Unique
    private void coraline$carveBlob(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, CarvingMask mask,
            double featureX, double featureY, double featureZ, double horizontalRadius, double verticalRadius) {
        // For example, horizontalRadius 2.0 and verticalRadius 1.8 pass a radius of 0.5 and a
        // vertical multiplier of 0.9, so the vertical size is expressed relative to the horizontal
        // one.
        this.m_190690_(carverContext, config, chunk, biomePos, aquifer, featureX, featureY, featureZ,
                (float) (horizontalRadius - CREATE_ROOM_BASE_RADIUS), verticalRadius / horizontalRadius, mask,
                coraline$roundSkipChecker());
    }

    /**
     * Flat-floor variant of {@code coraline$carveBlob}: the blob is cropped flat below its belly
     * line, and its center is shifted up so that the flat floor lies at {@code floorY}.
     */
    @Unique
    private void coraline$carveFlatFloorBlob(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, CarvingMask mask,
            double featureX, double floorY, double featureZ, double horizontalRadius, double verticalRadius) {
        // For example, floorY 70 with verticalRadius 2.6 puts the center at 71.04, and the skip
        // checker cuts at 0.4 of the vertical radius below it, back at 70.
        double belly = floorY + verticalRadius * TERRACE_FLOOR_CUT;
        this.m_190690_(carverContext, config, chunk, biomePos, aquifer, featureX, belly, featureZ,
                (float) (horizontalRadius - CREATE_ROOM_BASE_RADIUS), verticalRadius / horizontalRadius, mask,
                coraline$flatFloorSkipChecker());
    }

    /**
     * Carves one sprawling tunnel from a given origin point, using the configured radius multipliers.
     */
    @Unique
    private void coraline$carveSprawlingTunnel(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, CarvingMask mask, RandomSource random,
            double originX, double originY, double originZ) {
        // The draw order is yaw, pitch, thickness and branch count. Java then evaluates the call
        // arguments left to right: the seed, both radius multipliers, and last the skip checker's
        // floor level.
        int rangeCoord = coraline$rangeCoord();
        float yaw = random.m_188501_() * ((float)Math.PI * 2F);
        float pitch = (random.m_188501_() - 0.5F) / 4.0F;
        float thickness = this.m_213592_(random);
        int branches = rangeCoord - random.m_188503_(rangeCoord / 4);
        this.m_190670_(carverContext, config, chunk, biomePos, random.m_188505_(), aquifer, originX, originY, originZ, config.f_159155_.m_214084_(random), config.f_159156_.m_214084_(random), thickness, yaw, pitch, 0, branches, this.m_6203_(), mask, this.coraline$makeSkipChecker(config, random));
    }

    /**
     * Carves one thin spaghetti tunnel from a given origin point.
     */
    @Unique
    private void coraline$carveSpaghettiTunnel(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, CarvingMask mask, RandomSource random,
            double originX, double originY, double originZ) {
        int rangeCoord = coraline$rangeCoord();
        float yaw = random.m_188501_() * ((float)Math.PI * 2F);
        float pitch = (random.m_188501_() - 0.5F) / 4.0F;
        // Unlike the sprawling tunnel, thickness and both radius multipliers come from fixed small
        // ranges here instead of the config. Thickness is 0.5 plus half a float, and each
        // multiplier is 0.6 plus 0.3 times a double.
        float thickness = 0.5F + random.m_188501_() * 0.5F;
        double radiusMultiplierHorizontal = 0.6 + random.m_188500_() * 0.3;
        double radiusMultiplierVertical = 0.6 + random.m_188500_() * 0.3;
        // This starts from half of rangeCoord and adds up to a quarter, while sprawling tunnels
        // start from the full value and subtract.
        int branches = (rangeCoord / 2) + random.m_188503_(rangeCoord / 4);
        this.m_190670_(carverContext, config, chunk, biomePos, random.m_188505_(), aquifer, originX, originY, originZ, radiusMultiplierHorizontal, radiusMultiplierVertical, thickness, yaw, pitch, 0, branches, this.m_6203_(), mask, this.coraline$makeSkipChecker(config, random));
    }

    /**
     * Plunging surface-entrance tunnel that descends from above {@link #SURFACE_Y_THRESHOLD} and
     * then hands off into a sprawling tunnel underground.
     */
    @Unique
    private void coraline$carveSpaghettiEntrance(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, CarvingMask mask, RandomSource random,
            double entranceX, double entranceZ) {
        // The start Y is SURFACE_Y_THRESHOLD plus a draw bounded by ENTRANCE_START_Y_SPREAD, so it
        // never starts below 52. The handoff Y is drawn from its own range starting at 24.
        double entranceY = SURFACE_Y_THRESHOLD + random.m_188503_(ENTRANCE_START_Y_SPREAD);
        float yaw = random.m_188501_() * ((float)Math.PI * 2F);
        // Pitch is negated so that the sine of it makes each step go down. For example, a pitch of
        // -0.5 gives a horizontal step of 1.5·cos(0.5) ≈ 1.32 and a drop of 1.5·sin(0.5) ≈ 0.72.
        float pitch = -(0.4F + random.m_188501_() * 0.3F);
        double radius = 1.1 + random.m_188500_() * 0.5;
        int handoffY = ENTRANCE_HANDOFF_MIN_Y + random.m_188503_(ENTRANCE_HANDOFF_Y_SPREAD);
        double posX = entranceX;
        double posY = entranceY;
        double posZ = entranceZ;
        float yawCurve = yaw;

        // The walk stops at the handoff depth or after ENTRANCE_MAX_STEPS blobs. Yaw drifts by up
        // to ±0.25 and pitch by up to ±0.04 per step, so the shaft curves while it keeps
        // descending.
        for (int steps = 0; steps < ENTRANCE_MAX_STEPS && posY > handoffY; ++steps) {
            this.coraline$carveBlob(carverContext, config, chunk, biomePos, aquifer, mask, posX, posY, posZ, radius, radius * 0.9);
            yawCurve += (random.m_188501_() - 0.5F) * 0.5F;
            pitch += (random.m_188501_() - 0.5F) * 0.08F;
            double horizontalStep = Math.cos(pitch) * ENTRANCE_STEP_LENGTH;
            posX += Math.cos(yawCurve) * horizontalStep;
            posZ += Math.sin(yawCurve) * horizontalStep;
            posY += Math.sin(pitch) * ENTRANCE_STEP_LENGTH;
        }

        // A walk cut off by the step cap while still at or above Y 46 ends without a chamber or
        // tunnel, leaving a dead-end shaft.
        if (posY < SURFACE_Y_THRESHOLD - ENTRANCE_HANDOFF_MARGIN) {
            // The chamber at the end is carved before the tunnel so the tunnel starts inside an
            // open pocket.
            this.coraline$carveBlob(carverContext, config, chunk, biomePos, aquifer, mask, posX, posY, posZ, 2.5 + random.m_188500_(), 2.0 + random.m_188500_() * 0.5);
            this.coraline$carveSprawlingTunnel(carverContext, config, chunk, biomePos, aquifer, mask, random, posX, posY, posZ);
        }
    }


    /**
     * Valley-fill surface cave: an open trench steps down from the surface until it is covered
     * by terrain, continues as a flat-floored tunnel and ends in spaghetti tunnels.
     */
    @Unique
    private void coraline$spawnTerraceCave(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, ChunkPos chunkPos, CarvingMask mask, RandomSource random) {
        // Draws happen in a fixed order before each early return, so a rejected biome or low
        // surface still consumes the X and Z draws from the shared source.
        if (random.m_188503_(TERRACE_CHANCE) != 0) {
            return;
        }

        double posX = chunkPos.m_151382_(random.m_188503_(16));
        double posZ = chunkPos.m_151391_(random.m_188503_(16));
        if (!coraline$isOpenLandBiome(biomePos, posX, posZ)) {
            return;
        }

        // The first estimate scans down from SURFACE_SCAN_TOP_Y; surfaces below
        // TERRACE_MIN_SURFACE_Y are rejected so the trench only cuts into higher ground.
        int surfaceY = coraline$estimateSurfaceY(carverContext, posX, posZ, SURFACE_SCAN_TOP_Y);
        if (surfaceY < TERRACE_MIN_SURFACE_Y) {
            return;
        }

        double startFloorY = surfaceY - TERRACE_MOUTH_DEPTH;
        double halfWidth = TRENCH_MIN_HALF_WIDTH + random.m_188500_() * TRENCH_HALF_WIDTH_SPREAD;
        float yaw = random.m_188501_() * ((float)Math.PI * 2F);
        int landingLength = TERRACE_LANDING_MIN_STEPS + random.m_188503_(TERRACE_LANDING_STEPS_SPREAD);

        int coveredSteps = 0;
        double floorY = startFloorY;
        boolean covered = false;
        for (int step = 0; step < TRENCH_MAX_STEPS && coveredSteps < TRENCH_COVERED_STEPS; ++step) {
            // step / landingLength is an int division, so the floor drops one whole block every
            // landingLength steps. With landingLength 3, steps 0 to 2 sit at startFloorY, and
            // steps 3 to 5 sit one block lower.
            double descent = step / landingLength;
            floorY = startFloorY - descent;
            if (!covered && step > 0) {
                // Rescans run only while the trench is open; each one is capped to
                // SURFACE_RESCAN_MARGIN above the last estimate and follows the surface as it
                // changes.
                surfaceY = coraline$estimateSurfaceY(carverContext, posX, posZ, surfaceY + SURFACE_RESCAN_MARGIN);
            }

            // Once covered, the flag stays set, so the cave never reopens into a trench and
            // rescanning stops. Coverage starts when the floor is five blocks below the surface,
            // and the floor starts only one block below it.
            covered = covered || floorY <= surfaceY - TRENCH_COVER_DEPTH;
            if (covered) {
                this.coraline$carveFlatFloorBlob(carverContext, config, chunk, biomePos, aquifer, mask, posX, floorY, posZ, halfWidth, TERRACE_CEILING_HEIGHT);
                coveredSteps++;
            } else {
                // The radius is chosen so that belly plus the vertical radius equals floorY + 1.4
                // times the radius, which is surfaceY + 3. For example, with surfaceY 70 and
                // floorY 69, the vertical radius is about 2.86, the belly is about 70.14 and the
                // top is 73.
                double verticalRadius = ((surfaceY + TRENCH_OPEN_CLEARANCE) - floorY) / 1.4;
                double belly = floorY + verticalRadius * TERRACE_FLOOR_CUT;
                this.m_190690_(carverContext, config, chunk, biomePos, aquifer, posX, belly,
                        posZ, (float) (halfWidth - CREATE_ROOM_BASE_RADIUS), verticalRadius / halfWidth, mask,
                        this.coraline$trenchSkipChecker());
            }

            // Yaw drifts by at most ±0.075 per step, so the trench bends gently; each step moves
            // one block horizontally.
            yaw += (random.m_188501_() - 0.5F) * 0.15F;
            posX += Math.cos(yaw) * TERRACE_STEP_LENGTH;
            posZ += Math.sin(yaw) * TERRACE_STEP_LENGTH;
        }

        // Two to four spaghetti tunnels start one block above the last floor, at the point where
        // the walk stopped.
        int tunnels = TERRACE_SPAGHETTI_MIN + random.m_188503_(TERRACE_SPAGHETTI_SPREAD);
        for (int i = 0; i < tunnels; ++i) {
            this.coraline$carveSpaghettiTunnel(carverContext, config, chunk, biomePos, aquifer, mask, random, posX, floorY + 1.0, posZ);
        }
    }

    /**
     * Sparse vertical shaft from {@link #SINKHOLE_TOP_Y} down to a chamber, with sprawling tunnels at its base.
     */
    @Unique
    private void coraline$spawnSurfaceSinkhole(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, ChunkPos chunkPos, CarvingMask mask, RandomSource random) {
        if (random.m_188503_(SINKHOLE_CHANCE) != 0) {
            return;
        }

        double shaftX = chunkPos.m_151382_(random.m_188503_(16));
        double shaftZ = chunkPos.m_151391_(random.m_188503_(16));
        if (!coraline$isOpenLandBiome(biomePos, shaftX, shaftZ)) {
            return;
        }

        double shaftRadius = 2.0 + random.m_188500_() * 0.8;
        // The bottom always lies below SINKHOLE_TOP_Y, so the shaft loop runs at least once and
        // radius is set before the loop's decrement first uses it.
        double bottomY = SINKHOLE_BOTTOM_MIN_Y + random.m_188503_(SINKHOLE_BOTTOM_Y_SPREAD);

        double radius;
        double y;
        // Each blob moves the next one down by 0.7 of its own radius, so wider sections are spaced
        // further apart and neighbouring blobs overlap.
        for(y = SINKHOLE_TOP_Y; y > bottomY; y -= radius * 0.7) {
            // The ratio works out to (y - 60) / 25 within the bounds 0 and 1. It is 0 at or below
            // Y 60, 0.4 at Y 70 and 1 at or above Y 85, and it widens the shaft from shaftRadius
            // toward the 4.5 collar near the top.
            double collarProgress = Mth.m_14008_((SINKHOLE_COLLAR_BOTTOM_Y - y) / (SINKHOLE_COLLAR_BOTTOM_Y - SINKHOLE_COLLAR_TOP_Y),0.0, 1.0);
            radius = Mth.m_14139_(collarProgress, shaftRadius, SINKHOLE_COLLAR_RADIUS) * (0.85 + random.m_188500_() * 0.3);
            this.coraline$carveBlob(carverContext, config, chunk, biomePos, aquifer, mask, shaftX, y, shaftZ, radius, radius);
            // The shaft center wanders by at most ±0.6 blocks per blob on each axis, so the shaft
            // is not perfectly straight.
            shaftX += (random.m_188500_() - 0.5) * SINKHOLE_WOBBLE;
            shaftZ += (random.m_188500_() - 0.5) * SINKHOLE_WOBBLE;
        }

        // After the loop, y is the first level at or below bottomY. The chamber and the two or
        // three tunnels are all centered there, at the shaft's final X and Z.
        this.coraline$carveBlob(carverContext, config, chunk, biomePos, aquifer, mask, shaftX, y, shaftZ, 5.0 + random.m_188500_() * 3.0, 3.0 + random.m_188500_() * 1.5);
        int tunnels = 2 + random.m_188503_(2);

        for (int i = 0; i < tunnels; ++i) {
            this.coraline$carveSprawlingTunnel(carverContext, config, chunk, biomePos, aquifer, mask, random, shaftX, y, shaftZ);
        }
    }

    /**
     * Adds extra branching tunnels, each with a 1-in-{@link #EXTRA_BRANCH_CHANCE} chance, kept below
     * {@link #SURFACE_Y_THRESHOLD}; about half of them are steeply tilted.
     */
    @Unique
    private void coraline$addExtraBranches(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, ChunkPos chunkPos, CarvingMask mask, RandomSource random) {
        int tunnelCount = this.m_6208_();
        // This uses the same nested draw shape as the main carve, but on variantRandom, so the
        // count is independent of the regular tunnel count.
        int caveCount = random.m_188503_(random.m_188503_(random.m_188503_(tunnelCount) + 1) + 1);
        int rangeCoord = coraline$rangeCoord();

        for (int i = 0; i < caveCount; ++i) {
            if (random.m_188503_(EXTRA_BRANCH_CHANCE) != 0) {
                // A failed chance still consumes two draws before moving to the next candidate.
                random.m_188503_(16);
                random.m_188503_(16);
                continue;
            }

            double tunnelX = chunkPos.m_151382_(random.m_188503_(16));
            double tunnelY = config.f_159088_.m_213859_(random, carverContext);
            double tunnelZ = chunkPos.m_151391_(random.m_188503_(16));
            // High starts are pulled to between 52 and 20 below it rather than dropped.
            if (tunnelY > SURFACE_Y_THRESHOLD) {
                tunnelY = SURFACE_Y_THRESHOLD - random.m_188503_(20);
            }

            WorldCarver.CarveSkipChecker skipChecker = this.coraline$makeSkipChecker(config, random);
            double horizontalRadiusMul;
            double verticalRadiusMul;
            float pitch;
            float thickness;
            // About half of the branches take the steep path. They are lowered further to at most
            // Y 45, and their pitch magnitude is π/4 (about 0.785) plus up to π/12, pointing
            // either up or down.
            if (random.m_188503_(2) == 0) {
                if (tunnelY > 45.0) {
                    tunnelY = 45.0 - random.m_188503_(20);
                }
                horizontalRadiusMul = config.f_159155_.m_214084_(random);
                verticalRadiusMul = config.f_159156_.m_214084_(random);
                float sign = random.m_188499_() ? 1.0F : -1.0F;
                pitch = sign * (((float)Math.PI / 4F) + random.m_188501_() * (float)Math.PI / 12.0F);
                thickness = this.m_213592_(random);
            } else {
                horizontalRadiusMul = config.f_159155_.m_214084_(random);
                verticalRadiusMul = config.f_159156_.m_214084_(random);
                pitch = (random.m_188501_() - 0.5F) / 4.0F;
                thickness = this.m_213592_(random);
                // Only the shallow path checks depth, so steep branches never get the thickness
                // boost.
                if (tunnelY < SQUEEZE_MAX_Y) {
                    thickness *= DEEP_THICKNESS_BOOST;
                }
            }

            float yaw = random.m_188501_() * ((float)Math.PI * 2F);
            int branches = rangeCoord - random.m_188503_(rangeCoord / 4);
            this.m_190670_(carverContext, config, chunk, biomePos, random.m_188505_(), aquifer, tunnelX, tunnelY, tunnelZ, horizontalRadiusMul, verticalRadiusMul, thickness, yaw, pitch, 0, branches, this.m_6203_(), mask, skipChecker);
        }
    }

    /**
     * Rare diagonal rift chamber: three connected tunnel segments, each offset along the yaw and stepped down.
     */
    @Unique
    private void coraline$spawnDiagonalRiftChamber(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, ChunkPos chunkPos, CarvingMask mask, RandomSource random) {
        if (random.m_188503_(RIFT_CHAMBER_CHANCE) != 0) {
            return;
        }

        double riftX = chunkPos.m_151382_(random.m_188503_(16));
        double riftZ = chunkPos.m_151391_(random.m_188503_(16));
        // Unlike the other features, Z is drawn before Y here, and changing this order would move
        // every later draw.
        double riftY = config.f_159088_.m_213859_(random, carverContext);
        if (riftY > SURFACE_Y_THRESHOLD) {
            riftY = SURFACE_Y_THRESHOLD - random.m_188503_(15);
        }

        float yaw = random.m_188501_() * ((float)Math.PI * 2F);
        float pitch = -(0.15F + random.m_188501_() * 0.15F);
        // The direction vector (sin yaw, -cos yaw) offsets the second and third segments. For
        // example, with yaw 0 and spacing 6 they start 6 and 12 blocks toward negative Z, at yDrop
        // and twice yDrop below the first.
        double dirX = Math.sin(yaw);
        double dirZ = -Math.cos(yaw);
        double spacing = 5.0 + random.m_188500_() * 4.0;
        double yDrop = 3.0 + random.m_188500_() * 4.0;
        double hRadius = 0.5 + random.m_188500_() * 0.3;
        double vRadius = 1.4 + random.m_188500_() * 0.5;
        float thickness = 3.0F + random.m_188501_() * 2.0F;
        // The branch count is a third of rangeCoord plus up to a quarter, so these segments are
        // shorter than regular tunnels. All three segments share one radius, thickness, yaw and
        // pitch.
        int stubBranch = coraline$rangeCoord() / 3 + random.m_188503_(coraline$rangeCoord() / 4);

        // The three checkers are built before any segment, so their floor draws precede the three
        // segment seeds.
        WorldCarver.CarveSkipChecker sc0 = this.coraline$makeSkipChecker(config, random);
        WorldCarver.CarveSkipChecker sc1 = this.coraline$makeSkipChecker(config, random);
        WorldCarver.CarveSkipChecker sc2 = this.coraline$makeSkipChecker(config, random);

        this.m_190670_(carverContext, config, chunk, biomePos, random.m_188505_(), aquifer, riftX, riftY, riftZ, hRadius, vRadius, thickness, yaw, pitch, 0, stubBranch, this.m_6203_(), mask, sc0);
        this.m_190670_(carverContext, config, chunk, biomePos, random.m_188505_(), aquifer, riftX + dirX * spacing, riftY - yDrop, riftZ + dirZ * spacing, hRadius, vRadius, thickness, yaw, pitch, 0, stubBranch, this.m_6203_(), mask, sc1);
        this.m_190670_(carverContext, config, chunk, biomePos, random.m_188505_(), aquifer, riftX + dirX * spacing * 2.0, riftY - yDrop * 2.0, riftZ + dirZ * spacing * 2.0, hRadius, vRadius, thickness, yaw, pitch, 0, stubBranch, this.m_6203_(), mask, sc2);
    }

    /**
     * Carves up to two narrow squeeze passages at or below {@code SQUEEZE_MAX_Y}, using a low
     * thickness value and small radius multipliers.
     */
    @Unique
    private void coraline$spawnSqueezePassages(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, ChunkPos chunkPos, CarvingMask mask, RandomSource random) {
        // The draw gives 0, 1 or 2 passages; on 0 the feature ends with only this one draw
        // consumed.
        int squeezeCount = random.m_188503_(3);
        if (squeezeCount == 0) {
            return;
        }

        int rangeCoord = coraline$rangeCoord();
        for (int i = 0; i < squeezeCount; ++i) {
            double squeezeX = chunkPos.m_151382_(random.m_188503_(16));
            double squeezeY = config.f_159088_.m_213859_(random, carverContext);
            double squeezeZ = chunkPos.m_151391_(random.m_188503_(16));

            // Each candidate samples a Y from the height provider; starts above SQUEEZE_MAX_Y are
            // skipped rather than moved.
            if (squeezeY <= SQUEEZE_MAX_Y) {
                float yaw = random.m_188501_() * ((float)Math.PI * 2F);
                float pitch = (random.m_188501_() - 0.5F) / 4.0F;
                float thickness = 0.3F + random.m_188501_() * 0.4F;
                double hRadius = 0.5 + random.m_188500_() * 0.3;
                double vRadius = 0.5 + random.m_188500_() * 0.3;
                // The bound here is a third of rangeCoord, not the quarter used elsewhere.
                int branchCount = rangeCoord - random.m_188503_(rangeCoord / 3);
                WorldCarver.CarveSkipChecker skipChecker = this.coraline$makeSkipChecker(config, random);
                this.m_190670_(carverContext, config, chunk, biomePos, random.m_188505_(), aquifer, squeezeX, squeezeY, squeezeZ, hRadius, vRadius, thickness, yaw, pitch, 0, branchCount, this.m_6203_(), mask, skipChecker);
            } else {
                // A rejected candidate consumes two float draws instead of the passage's
                // parameters.
                random.m_188501_();
                random.m_188501_();
            }
        }
    }

    /**
     * Cave mouth anchored to a point above {@link #SURFACE_Y_THRESHOLD}: several short stubs fan out
     * from it at increasing yaw offsets.
     */
    @Unique
    private void coraline$spawnCaveMouth(CarvingContext carverContext, CaveCarverConfiguration config, ChunkAccess chunk,
            Function<BlockPos, Holder<Biome>> biomePos, Aquifer aquifer, ChunkPos chunkPos, CarvingMask mask, RandomSource random) {
        if (random.m_188503_(CAVE_MOUTH_CHANCE) != 0) {
            return;
        }

        double startX = chunkPos.m_151382_(random.m_188503_(16));
        double startZ = chunkPos.m_151391_(random.m_188503_(16));
        // The start is SURFACE_Y_THRESHOLD plus a draw bounded by 32, so the mouth never starts
        // below Y 52, and its biome and surface are not checked.
        double startY = SURFACE_Y_THRESHOLD + random.m_188503_(32);
        // Three to five stubs, all from the same start point.
        int stubCount = 3 + random.m_188503_(3);
        float baseYaw = random.m_188501_() * ((float)Math.PI * 2F);
        float[] angles = new float[stubCount];
        float cursor = 0.0F;

        for (int i = 0; i < stubCount; ++i) {
            // Each increment is π times 0.25 plus up to 0.42 of a float, so the stub angles
            // increase from baseYaw. If every float were 0.5, each increment would be about 1.445
            // rad and three stubs would sit at offsets of about 1.445, 2.89 and 4.335.
            cursor += (float)Math.PI * (0.25F + random.m_188501_() * 0.42F);
            angles[i] = baseYaw + cursor;
        }

        for (int i = 0; i < stubCount; ++i) {
            float stubYaw = angles[i];
            float stubPitch;
            // The first stub always tilts downward. The last stub tilts slightly upward when
            // random.m_188499_() returns true. All others get a downward pitch of up to 0.2.
            if (i == 0) {
                stubPitch = -(0.2F + random.m_188501_() * 0.25F);
            } else if (i == stubCount - 1 && random.m_188499_()) {
                stubPitch = 0.08F + random.m_188501_() * 0.1F;
            } else {
                stubPitch = -(random.m_188501_() * 0.2F);
            }

            double stubHRadius = 0.4 + random.m_188500_() * 0.45;
            double stubVRadius = 0.5 + random.m_188500_() * 0.4;
            float stubThickness = 0.8F + random.m_188501_() * 1.4F;
            // Mouth stubs start from a fifth of rangeCoord plus up to a quarter, so they are the
            // shortest tunnels in this class.
            int stubBranch = coraline$rangeCoord() / 5 + random.m_188503_(coraline$rangeCoord() / 4);
            WorldCarver.CarveSkipChecker stubChecker = this.coraline$makeSkipChecker(config, random);
            this.m_190670_(carverContext, config, chunk, biomePos, random.m_188505_(), aquifer, startX, startY, startZ, stubHRadius, stubVRadius, stubThickness, stubYaw, stubPitch, 0, stubBranch, this.m_6203_(), mask, stubChecker);
        }
    }

    /** Estimates the surface height by scanning the final density downward, coarse first, then block by block. */
    @Unique
    private static int coraline$estimateSurfaceY(CarvingContext carverContext, double x, double z, int scanTopY) {
        // The density function is read through the context chain on each call; every sample is a
        // single-point context at the floored X and Z.
        DensityFunction density = carverContext.m_224851_().m_224578_().f_209390_();
        int blockX = Mth.m_14107_(x);
        int blockZ = Mth.m_14107_(z);
        // The scan never starts above the last block the context reports: m_142201_() plus
        // m_142208_() minus one.
        int topY = Math.min(scanTopY, carverContext.m_142201_() + carverContext.m_142208_() - 1);

        // The loop samples while y stays above m_142201_(). For example, from topY 140 it samples
        // 140, 136, 132 and so on; if 68 is the first sample over the threshold, the fine loop
        // checks 71, 70, 69 and 68.
        for(int y = topY; y > carverContext.m_142201_(); y -= SURFACE_SCAN_COARSE_STEP) {
            if (density.m_207386_(new DensityFunction.SinglePointContext(blockX, y, blockZ)) > SURFACE_DENSITY_THRESHOLD) {
                // The fine range is capped at topY, so the first coarse hit does not recheck
                // blocks above the scan start.
                for(int fine = Math.min(y + SURFACE_SCAN_COARSE_STEP - 1, topY); fine >= y; --fine) {
                    if (density.m_207386_(new DensityFunction.SinglePointContext(blockX, fine, blockZ)) > SURFACE_DENSITY_THRESHOLD) {
                        return fine;
                    }
                }
                return y;
            }
        }
        // When no sample exceeds the threshold, the result is m_142201_(). Callers then see a very
        // low surface, which the terrace cave rejects.
        return carverContext.m_142201_();
    }
}
