// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.entity.LevelEntityGetter.
package net.minecraft.world.level.entity;

import java.util.UUID;

public interface LevelEntityGetter<T> {
    T m_142694_(UUID uuid); // get
}
