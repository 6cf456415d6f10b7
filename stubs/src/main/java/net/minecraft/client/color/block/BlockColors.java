// Stand-in for Minecraft 1.20.1: net.minecraft.client.color.block.BlockColors, the client's block colour handlers.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockColor> colors = new HashMap<>();
    public void register(BlockColor blockColor, Block... blocks) {
        for (Block block : blocks) colors.put(block, blockColor);
    }
    /** The block's colour for the tint index through its handler; -1 (white, no tint) when it has none. */
    public int getColor(BlockState state, @Nullable BlockAndTintGetter level, @Nullable BlockPos pos, int tintIndex) {
        BlockColor color = colors.get(state.m_60734_());
        return color == null ? -1 : color.getColor(state, level, pos, tintIndex);
    }
}
