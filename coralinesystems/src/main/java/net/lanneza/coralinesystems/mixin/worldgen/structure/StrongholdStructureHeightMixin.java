package net.lanneza.coralinesystems.mixin.worldgen.structure;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.structures.StrongholdStructure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin for the {@link StrongholdStructure} global height offset logic.
 *
 * <p>Replaces the vertical placement of the whole stronghold so that its top ends up at a random
 * height between a point above {@code minY} and a few blocks above sea level.
 */
@Mixin(StrongholdStructure.class)
public abstract class StrongholdStructureHeightMixin {

    /**
     * Redirects {@link StructurePiecesBuilder#moveBelowSeaLevel(int, int, RandomSource, int)} in
     * {@link StrongholdStructure}'s {@code generatePieces} so the stronghold's top is placed at a random
     * height that accounts for the height of the whole structure.
     *
     * <p>The pieces builder is offset so that the top of the structure lands on the chosen height. If there
     * is no room for that, the vanilla placement is used.
     *
     * @param builder the pieces builder for the stronghold structure
     * @param seaLevel sea level passed by the stronghold structure
     * @param minY lowest allowed Y level passed by the stronghold structure
     * @param random random source used to generate pieces
     * @param topOffset unused
     * @return movement offset Y
     */
    @Redirect(
            method = "generatePieces",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/levelgen/structure/pieces/StructurePiecesBuilder;" +
                            "moveBelowSeaLevel(IILnet/minecraft/util/RandomSource;I)I"
            )
    )
    private static int coraline$customStrongholdYPlacement(
            StructurePiecesBuilder builder,
            int seaLevel,
            int minY,
            RandomSource random,
            int topOffset
    ) {
        // Bounding box of all pieces, used for the height of the whole stronghold
        BoundingBox box = builder.m_192798_();
        // The whole box has to fit above minY, so its full height feeds into the lowest allowed
        // top.
        int strongholdHeight = box.m_71057_();

        // Lowest allowed top: the whole stronghold plus 10 blocks of margin above minY
        int minTopY = minY + strongholdHeight + 10;

        // Highest allowed top: 4 blocks above sea level
        int maxTopY = seaLevel + 4;

        // If there is room, pick a random top Y in the range and move the structure there
        if (maxTopY > minTopY) {
            // Both ends of the range can be picked. Example: minY -64 and height 50 give minTopY
            // -4, and seaLevel 63 gives maxTopY 67. The condition is strict, so equal bounds also
            // fall back.
            int targetTopY = minTopY + random.m_188503_(maxTopY - minTopY + 1);
            // The shift is measured from the box's current top, so the result does not depend on
            // where the builder started.
            int currentTopY = box.m_162400_();
            // A positive deltaY moves the stronghold up and a negative one moves it down.
            int deltaY = targetTopY - currentTopY;

            builder.m_192781_(deltaY);
            // The caller receives this offset in place of the vanilla result.
            return deltaY;
        }

        // Otherwise fall back to the vanilla sea-level placement
        return builder.m_226965_(seaLevel, minY, random, 0);
    }
}
