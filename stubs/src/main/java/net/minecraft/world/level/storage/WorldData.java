// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.WorldData.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

public interface WorldData {
    ServerLevelData m_5996_(); // overworldData
    GameRules getGameRules();
    Difficulty getDifficulty();
}
