/*
 * Makes an inherited Zeta pane take its beacon colour from its parent block. It calls
 * getBeaconColorMultiplier on the parent's block with that block's m_49966_ state instead of the
 * pane's own state, passing world, pos and beaconPos through unchanged.
 */
package net.lanneza.coralinesystems.mixin.compat.quark;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.violetmoon.zeta.block.IZetaBlock;
import org.violetmoon.zeta.block.ZetaInheritedPaneBlock;

@Mixin(value = ZetaInheritedPaneBlock.class, remap = false)
public abstract class ZetaPaneBeaconMixin extends Block {

    @Shadow @Final public  IZetaBlock parent;

    public ZetaPaneBeaconMixin(BlockBehaviour.Properties props) { super(props); }

    @Override
    @Nullable
    public float[] getBeaconColorMultiplier(BlockState state,    LevelReader world,
                                             BlockPos     pos,      BlockPos  beaconPos) {
        BlockState parentState = parent.getBlock().m_49966_();
        // Whatever the parent block returns, including null, is returned unchanged.
        return parent.getBlock().getBeaconColorMultiplier(parentState, world, pos, beaconPos);
    }
}
