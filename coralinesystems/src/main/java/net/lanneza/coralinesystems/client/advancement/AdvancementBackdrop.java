/*
 * Picks a block texture for each cell of a backdrop grid from the cell's coordinates alone, so a
 * cell gets the same sprite on every call. pickTileSprite lays a per-column dirt top and bedrock
 * bottom, then a base rock from basalt discs or rockAt's patches, then a weighted ore roll gated
 * by depth. All randomness is java.util.Random seeded from mixCoordinates plus a different offset
 * for each use, which keeps the streams apart. The ore and patch lists are filled once by static
 * initializers, and some entries are added only when a named mod is loaded.
 */
package net.lanneza.coralinesystems.client.advancement;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.fml.ModList;

public final class AdvancementBackdrop {
    /**
     * The ore roll falls in 0 to 999, and each ore weight and COAL_WEIGHT claims that many values.
     * Whatever is left over means plain rock.
     */
    private static final int ROLL_RANGE = 1000;
    private static final int COAL_WEIGHT = 24;

    private static final int BLOB_REGION_SIZE = 6;
    private static final int BASALT_REGION_SIZE = 8;
    /**
     * Compared with the squared distance, so basalt fills a disc of radius 3 around its center.
     */
    private static final int BASALT_RADIUS_SQUARED = 9;
    /**
     * Between center depths 0.55 and 1 the spawn chance rises linearly to BASALT_MAX_CHANCE, so a
     * center at depth 0.775 gets 0.5 * 0.5 = 0.25.
     */
    private static final float BASALT_START_DEPTH = 0.55F;
    private static final float BASALT_MAX_CHANCE = 0.5F;
    private static final float BASALT_FILL_CHANCE = 0.85F;

    private record Ore(ResourceLocation sprite, int weight, float minDepth) {}
    private record Blob(ResourceLocation sprite, int weight) {}

    private static ResourceLocation block(String namespace, String path) {
        return new ResourceLocation(namespace, "block/" + path);
    }

    private static final ResourceLocation DIRT = block("minecraft", "dirt");

    private static final ResourceLocation STONE = block("minecraft", "stone");

    private static final ResourceLocation BASALT = block("minecraft", "basalt");

    private static final ResourceLocation BEDROCK = block("minecraft", "bedrock");

    private static final ResourceLocation COAL = block("minecraft", "coal_ore");

    /**
     * Walked in insertion order, so adding the optional ruby entry shifts the roll values that
     * lapis, gold and iron take.
     */
    private static final List<Ore> ORES = new ArrayList<>();

    static {
        ORES.add(new Ore(block("coraline_systems", "suspicious_block"), 2, 0.5F));
        ORES.add(new Ore(block("minecraft", "diamond_ore"), 10, 0.8F));
        ORES.add(new Ore(block("minecraft", "redstone_ore"), 6, 0.6F));
        if (ModList.get().isLoaded("rediscovered")) {
            ORES.add(new Ore(block("rediscovered", "ruby_ore"), 2, 0.0F));
        }
        ORES.add(new Ore(block("minecraft", "lapis_ore"), 4, 0.5F));
        ORES.add(new Ore(block("minecraft", "gold_ore"), 8, 0.4F));
        ORES.add(new Ore(block("minecraft", "iron_ore"), 12, 0.2F));
    }

    private static final List<Blob> BLOBS = new ArrayList<>();

    static {
        BLOBS.add(new Blob(block("minecraft", "gravel"), 28));
        BLOBS.add(new Blob(block("minecraft", "andesite"), 25));
        BLOBS.add(new Blob(block("minecraft", "tuff"), 20));
        BLOBS.add(new Blob(block("minecraft", "granite"), 14));
        if (ModList.get().isLoaded("quark")) {
            BLOBS.add(new Blob(block("quark", "limestone"), 13));
        }
    }

    /**
     * Must stay after the static block that fills BLOBS, because initializers run in textual
     * order. An empty list would sum to 0, and nextInt(0) throws. The sum is 87, or 100 with the
     * quark entry.
     */
    private static final int BLOB_TOTAL_WEIGHT = BLOBS.stream().mapToInt(Blob::weight).sum();

    // Deterministic hash of grid coordinates, used to seed per-cell randomness.
    private static long mixCoordinates(int x, int y) {
        long hash = (long) x * 312547891L ^ (long) y * 87541243L;
        hash = (hash ^ hash >>> 25) * 2052834003L;
        hash = (hash ^ hash >>> 17) * 351646371L;
        return hash ^ hash >>> 13;
    }

    public static ResourceLocation pickTileSprite(int gridX, int gridY, int bottomTile) {
        // Seeded by gridX alone, so every cell in a column shares the same surface row (0 to 2)
        // and bedrock row (bottomTile - 1 to bottomTile + 1).
        Random columnRandom = new Random(mixCoordinates(gridX, 0) + 57321L);
        int surfaceTile = columnRandom.nextInt(3);
        int bedrockTile = bottomTile + columnRandom.nextInt(3) - 1;

        if (gridY <= surfaceTile) {
            return DIRT;
        }
        // Bedrock starts one row above bedrockTile: with bottomTile 20 and a middle roll,
        // bedrockTile is 20 and rows 19 and below are bedrock.
        if (gridY >= bedrockTile - 1) {
            return BEDROCK;
        }

        // Depth runs from the surface row to the bedrock row: surface 1, bedrock 19 and gridY 10
        // give 9 / 18 = 0.5.
        float depth = Mth.m_14036_((float) (gridY - surfaceTile) / (bedrockTile - surfaceTile), 0.0F, 1.0F);
        ResourceLocation rock = isBasaltBlob(gridX, gridY, bottomTile) ? BASALT : rockAt(gridX, gridY, STONE);

        Random oreRandom = new Random(mixCoordinates(gridX, gridY) + 123456789L);
        int roll = oreRandom.nextInt(ROLL_RANGE);
        // Subtracts each weight until the roll falls inside one. Roll 15 passes suspicious_block
        // (13 left) and diamond (3 left) and lands on redstone, which shows only at depth 0.6 or
        // more.
        for (Ore ore : ORES) {
            if (roll < ore.weight()) {
                return depth >= ore.minDepth() ? ore.sprite() : rock;
            }
            roll -= ore.weight();
        }
        // Coal takes the next 24 roll values and then appears with chance 1 - depth, so it thins
        // out toward bedrock.
        if (roll < COAL_WEIGHT) {
            return oreRandom.nextFloat() >= depth ? COAL : rock;
        }
        return rock;
    }

    private static boolean isBasaltBlob(int gridX, int gridY, int bottomTile) {
        // Each 8x8 region has one possible disc center. The 3x3 block of regions is checked
        // because a radius-3 disc centered in a neighbouring region can reach this cell.
        int regionX = Math.floorDiv(gridX, BASALT_REGION_SIZE);
        int regionY = Math.floorDiv(gridY, BASALT_REGION_SIZE);
        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetY = -1; offsetY <= 1; offsetY++) {
                int blobRegionX = regionX + offsetX;
                int blobRegionY = regionY + offsetY;
                long blobSeed = mixCoordinates(blobRegionX, blobRegionY) + 555444333L;
                Random blobRandom = new Random(blobSeed);

                int centerX = blobRegionX * BASALT_REGION_SIZE + blobRandom.nextInt(BASALT_REGION_SIZE);
                int centerY = blobRegionY * BASALT_REGION_SIZE + blobRandom.nextInt(BASALT_REGION_SIZE);
                // Uses centerY / bottomTile rather than the surface-based depth from
                // pickTileSprite.
                float centerDepth = Mth.m_14036_((float) centerY / bottomTile, 0.0F, 1.0F);
                float spawnChance = BASALT_MAX_CHANCE * Mth.m_14036_((centerDepth - BASALT_START_DEPTH) / (1.0F - BASALT_START_DEPTH), 0.0F, 1.0F);
                if (blobRandom.nextFloat() >= spawnChance) {
                    continue;
                }

                int distanceX = gridX - centerX;
                int distanceY = gridY - centerY;
                // A per-cell draw keyed by the cell and the disc leaves about 15 percent of disc
                // cells as ordinary rock, which roughens the edge.
                if (distanceX * distanceX + distanceY * distanceY <= BASALT_RADIUS_SQUARED
                        && new Random(mixCoordinates(gridX, gridY) + blobSeed).nextFloat() < BASALT_FILL_CHANCE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every neighbouring region is visited, and a later hit overwrites an earlier one, so where
     * patches overlap the last region in loop order wins.
     */
    private static ResourceLocation rockAt(int gridX, int gridY, ResourceLocation baseRock) {
        int regionX = Math.floorDiv(gridX, BLOB_REGION_SIZE);
        int regionY = Math.floorDiv(gridY, BLOB_REGION_SIZE);
        ResourceLocation rock = baseRock;

        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetY = -1; offsetY <= 1; offsetY++) {
                int blobRegionX = regionX + offsetX;
                int blobRegionY = regionY + offsetY;
                long blobSeed = mixCoordinates(blobRegionX, blobRegionY) + 987654321L;
                Random blobRandom = new Random(blobSeed);
                // A quarter of 6x6 regions hold a patch.
                if (blobRandom.nextFloat() >= 0.25F) {
                    continue;
                }

                // Weighted pick: a typeRoll of 60 passes gravel (32 left) and andesite (7 left)
                // and lands on tuff.
                int typeRoll = blobRandom.nextInt(BLOB_TOTAL_WEIGHT);
                ResourceLocation blobRock = BLOBS.get(0).sprite();
                for (Blob blob : BLOBS) {
                    if (typeRoll < blob.weight()) {
                        blobRock = blob.sprite();
                        break;
                    }
                    typeRoll -= blob.weight();
                }

                int centerX = blobRegionX * BLOB_REGION_SIZE + blobRandom.nextInt(BLOB_REGION_SIZE);
                int centerY = blobRegionY * BLOB_REGION_SIZE + blobRandom.nextInt(BLOB_REGION_SIZE);

                // A patch centered in rows 0 to 2 is never used.
                if (centerY < 3) {
                    continue;
                }

                int distanceX = Math.abs(gridX - centerX);
                int distanceY = Math.abs(gridY - centerY);
                boolean insideBlob = distanceX <= 2 && distanceY <= 2 && !(distanceX == 2 && distanceY == 2);
                // The cells in a 5x5 square minus its four corners (21 cells) each join the patch
                // with chance 0.8, drawn from the cell and the patch seed.
                if (insideBlob && new Random(mixCoordinates(gridX, gridY) + blobSeed).nextFloat() < 0.8F) {
                    rock = blobRock;
                }
            }
        }
        return rock;
    }
}
