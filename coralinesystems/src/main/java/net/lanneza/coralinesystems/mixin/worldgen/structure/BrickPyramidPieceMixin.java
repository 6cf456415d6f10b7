package net.lanneza.coralinesystems.mixin.worldgen.structure;

import com.legacy.rediscovered.entity.dragon.RedDragonBossEntity;
import com.legacy.rediscovered.registry.RediscoveredEntityTypes;
import com.legacy.rediscovered.world.structure.BrickPyramidStructure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;
import net.lanneza.coralinesystems.block.TesseractBlockEntity;
import net.lanneza.coralinesystems.registry.CoralineBlocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Custom dragon spawning logic for the Brick Pyramid structure.
 *
 * <p>The {@code pylon} structure marker is replaced by an altar, a tesseract seven blocks above it and a
 * {@link RedDragonBossEntity} that is bound to both and spawned straight away.
 */
@Mixin(BrickPyramidStructure.Piece.class)
public class BrickPyramidPieceMixin {

    /**
     * Intercepts the {@code "pylon"} structure data marker of the Brick Pyramid.
     *
     * <p>Places the altar and the tesseract, spawns a {@link RedDragonBossEntity} 30 blocks above the tesseract,
     * links the tesseract to the dragon and adds a chunk ticket around the altar.
     *
     * @param name      The name of the structure marker. Only handles {@code "pylon"} and does nothing otherwise.
     * @param pos       The position of the marker block.
     * @param level     The server level being used for placing blocks and dimension-level access.
     * @param random    Unused here, but retained to match the original method signature.
     * @param structBox Unused here, but retained to match the original method signature.
     * @param ci        Callback info used to cancel the original marker handling logic.
     */
    @Inject(method = "handleDataMarker", at = @At("HEAD"), cancellable = true, remap = false)
    private void coraline$interceptPylonMarker(
            String name,
            BlockPos pos,
            ServerLevelAccessor level,
            RandomSource random,
            BoundingBox structBox,
            CallbackInfo ci
    )
    {
        // Any other marker name returns here, so the original handleDataMarker still runs for it.
        if (!"pylon".equals(name))
            return;

        // Cancelling at HEAD keeps the original pylon handling from running, so the marker is
        // replaced and not added to.
        ci.cancel();

        final BlockPos altarPos = pos.m_7949_();
        // The tesseract sits seven blocks straight above the marker.
        final BlockPos tesseractPos = pos.m_6630_(7).m_7949_();

        // Place the altar and the tesseract
        level.m_7731_(altarPos, CoralineBlocks.ALTAR.get().m_49966_(), 3);
        // The tesseract must be placed before the block entity lookup below, or that lookup finds
        // nothing and the binding is skipped.
        level.m_7731_(tesseractPos, CoralineBlocks.TESSERACT.get().m_49966_(), 3);

        RedDragonBossEntity dragon = RediscoveredEntityTypes.RED_DRAGON_BOSS.m_20615_(level.m_6018_());

        // On a null dragon the altar and tesseract stay placed, but nothing is bound and no chunk
        // ticket is added.
        if (dragon == null)
            return;

        // Configure the dragon above the tesseract, homed at the altar
        Vec3 dragonSpawnPos = Vec3.m_82512_(tesseractPos).m_82520_(0, 30, 0);
        // Thirty blocks above the tesseract, so 37 blocks above the marker.
        dragon.m_20219_(dragonSpawnPos);
        dragon.homePos = altarPos;
        dragon.setPylonTime(1200);

        // Spawn the dragon
        level.m_7967_(dragon);

        // Bind the Tesseract now that both exist
        ServerLevel serverLevel = level.m_6018_();
        // Binding runs after the dragon is added to the level. If no tesseract block entity is
        // found at that position, binding is skipped.
        if (level.m_7702_(tesseractPos) instanceof TesseractBlockEntity tesseract)
            tesseract.initFromStructure(dragon.m_20148_(), altarPos);

        // Keep the dragon's home region loaded
        ChunkPos homeChunk = new ChunkPos(altarPos);

        // The altar's chunk is both the ticket position and the ticket value.
        serverLevel.m_7654_().execute(() -> serverLevel.m_7726_().m_8387_(RedDragonBossEntity.RED_DRAGON_TICKET, homeChunk, 9, homeChunk));
    }
}
