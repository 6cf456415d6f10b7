// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.DerivedLevelData.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

public class DerivedLevelData implements ServerLevelData {
    private final ServerLevelData wrapped;
    public DerivedLevelData(ServerLevelData wrapped) {
        this.wrapped = wrapped;
    }
    @Override
    public long m_6793_() { // getGameTime
        return wrapped.m_6793_();
    }
    @Override
    public long getDayTime() {
        return wrapped.getDayTime();
    }
    @Override
    public boolean m_6533_() { // isRaining
        return wrapped.m_6533_();
    }
    @Override
    public boolean m_6534_() { // isThundering
        return wrapped.m_6534_();
    }
    @Override
    public void m_5565_(boolean raining) { // setRaining
    }
    @Override
    public int m_6531_() { // getRainTime
        return wrapped.m_6531_();
    }
    @Override
    public void m_6399_(int time) { // setRainTime
    }
    @Override
    public int m_6537_() { // getClearWeatherTime
        return wrapped.m_6537_();
    }
    @Override
    public void setClearWeatherTime(int time) {
    }
    @Override
    public int getThunderTime() {
        return wrapped.getThunderTime();
    }
    @Override
    public void setThunderTime(int time) {
    }
    @Override
    public void setThundering(boolean thundering) {
    }
    @Override
    public GameRules getGameRules() {
        return wrapped.getGameRules();
    }
    @Override
    public Difficulty getDifficulty() {
        return wrapped.getDifficulty();
    }
}
