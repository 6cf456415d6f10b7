// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.GameType.
package net.minecraft.world.level;

import net.minecraft.util.StringRepresentable;

public enum GameType implements StringRepresentable {
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");
    private final int id;
    private final String name;
    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    @Override
    public String m_7912_() { // getSerializedName
        return name;
    }
    public boolean isBlockPlacingRestricted() {
        return this == ADVENTURE || this == SPECTATOR;
    }
    public boolean isCreative() {
        return this == CREATIVE;
    }
    public boolean isSurvival() {
        return this == SURVIVAL || this == ADVENTURE;
    }
}
