package net.lanneza.coralinesystems.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts {@link BedBlock#use} to apply two effects when the player uses a bed block:
 *
 * <ol>
 *   <li><strong>Bed removal</strong> — both the HEAD half and the FOOT half of the bed are
 *       removed from the world with particles and a sound effect.</li>
 *   <li><strong>KubeJS drop</strong> — {@code kubejs:silver_nugget} is spawned at the FOOT
 *       position. The item is only dropped when it exists in the registry.</li>
 * </ol>
 *
 * <p>Both effects are scoped to {@link InteractionHand#MAIN_HAND} so the method does not
 * fire twice (once per hand) when the player uses a bed.
 *
 * <p>The bed state (part, facing) is read from the state passed into {@code use}, which is
 * the state of the block the player clicked.
 */
@Mixin(BedBlock.class)
public abstract class BedBlockUseMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void coraline$poofOnUse(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        // Off-hand and client-side calls are not cancelled, so they run vanilla's use unchanged.
        if (hand != InteractionHand.MAIN_HAND) return;
        if (level.m_5776_()) return;

        ServerLevel serverLevel = (ServerLevel) level;

        BedPart part = state.m_61143_(BedBlock.f_49440_);
        Direction facing = state.m_61143_(BedBlock.f_54117_);

        // Resolve both sides of the bed from the half we clicked
        BlockPos headPos = (part == BedPart.HEAD) ? pos : pos.m_121945_(facing);
        // The head is one block toward facing from the foot, and the foot is one block the
        // opposite way from the head.
        BlockPos footPos = (part == BedPart.HEAD) ? pos.m_121945_(facing.m_122424_()) : pos;

        // 1) Poof and remove each half that is still a bed
        BlockState headState = serverLevel.m_8055_(headPos);
        BlockState footState = serverLevel.m_8055_(footPos);
        // Both states are read before either removal. Each half is checked separately, since
        // either one may no longer be a bed.
        if (headState.m_60734_() instanceof BedBlock) {
            serverLevel.m_7471_(headPos, false);
            coraline$spawnPoofEffect(serverLevel, headPos);
        }
        if (footState.m_60734_() instanceof BedBlock) {
            serverLevel.m_7471_(footPos, false);
            coraline$spawnPoofEffect(serverLevel, footPos);
        }

        // 2) Drop KubeJS silver nugget at the FOOT position
        Item silverNugget = ForgeRegistries.ITEMS.getValue(
                new ResourceLocation("kubejs", "silver_nugget")
        );
        // The drop is skipped when the lookup gives null or Items.f_41852_.
        if (silverNugget != null && silverNugget != Items.f_41852_) {
            // Dropped even when neither half was still a bed.
            Block.m_49840_(serverLevel, footPos, new ItemStack(silverNugget));
        }

        // Every server main-hand use is cancelled here, so vanilla's use body never runs for it.
        cir.setReturnValue(InteractionResult.SUCCESS);
    }

    //region effects

    @Unique
    private static void coraline$spawnPoofEffect(ServerLevel level, BlockPos pos) {
        // The particles are centred on the block and 0.3 above its base.
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.3;
        double z = pos.m_123343_() + 0.5;

        level.m_5594_(
                null,
                pos,
                SoundEvents.f_12291_,
                SoundSource.BLOCKS,
                1.0f,
                1.0f
        );

        // 12 particles with a small spread and slight speed
        level.m_8767_(
                ParticleTypes.f_123796_,
                x, y, z,
                12,
                0.25, 0.15, 0.25,
                0.02
        );
    }

    //endregion
}
