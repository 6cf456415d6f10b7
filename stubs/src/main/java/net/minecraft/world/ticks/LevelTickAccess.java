// Stand-in for Minecraft 1.20.1: net.minecraft.world.ticks.LevelTickAccess.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    boolean m_183582_(BlockPos pos, T type); // hasScheduledTick

    int count();
}
