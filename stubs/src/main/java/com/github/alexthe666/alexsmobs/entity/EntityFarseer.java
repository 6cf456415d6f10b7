// Stand-in for Alex's Mobs: com.github.alexthe666.alexsmobs.entity.EntityFarseer.
package com.github.alexthe666.alexsmobs.entity;

import com.github.alexthe666.alexsmobs.config.AMConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class EntityFarseer extends Monster {
    public EntityFarseer(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
    /** A farseer spawns only in its area. */
    public static boolean checkFarseerSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return isFarseerArea(level, pos);
    }
    private static boolean isFarseerArea(ServerLevelAccessor level, BlockPos pos) {
        if (!AMConfig.restrictFarseerSpawns) return true;
        return level.m_6857_().m_61941_(pos.m_123341_(), pos.m_123343_()) < AMConfig.farseerBorderSpawnDistance;
    }
}
