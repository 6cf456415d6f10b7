// Stand-in for Minecraft 1.20.1: net.minecraft.world.Difficulty.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public enum Difficulty {
    PEACEFUL(0, "peaceful"),
    EASY(1, "easy"),
    NORMAL(2, "normal"),
    HARD(3, "hard");
    private final int id;
    private final String key;
    Difficulty(int id, String key) {
        this.id = id;
        this.key = key;
    }
    public int m_19028_() { // getId
        return id;
    }
    public String getKey() {
        return key;
    }
    public Component m_19033_() { // getDisplayName
        return Component.m_237115_("options.difficulty." + key);
    }
    public Component m_267622_() { // getInfo
        return Component.m_237115_("options.difficulty." + key + ".info");
    }
}
