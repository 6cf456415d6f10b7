// Stand-in for Minecraft 1.20.1: net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;
    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = calculateDifficulty(base, levelTime, chunkInhabitedTime, moonBrightness);
    }
    private static float clamp(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }
    private static float calculateDifficulty(Difficulty base, long levelTime, long inhabited, float moonBrightness) {
        if (base == Difficulty.PEACEFUL) return 0.0F;
        boolean hard = base == Difficulty.HARD;
        float f = 0.75F;
        float timeFactor = clamp(((float) levelTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        f += timeFactor;
        float local = clamp((float) inhabited / 3600000.0F, 0.0F, 1.0F) * (hard ? 1.0F : 0.75F);
        local += clamp(moonBrightness * 0.25F, 0.0F, timeFactor);
        if (base == Difficulty.EASY) local *= 0.5F;
        f += local;
        return (float) base.m_19028_() * f;
    }
    public float m_19056_() { // getEffectiveDifficulty
        return effectiveDifficulty;
    }
}
