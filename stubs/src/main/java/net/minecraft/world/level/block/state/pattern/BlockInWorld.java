// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.state.pattern.BlockInWorld.
package net.minecraft.world.level.block.state.pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInWorld {
    private final LevelReader level;
    private final BlockPos pos;
    public BlockInWorld(LevelReader level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }
    public BlockState getState() {
        return level.m_8055_(pos);
    }
}
