// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.levelgen.DensityFunction.
package net.minecraft.world.level.levelgen;

public interface DensityFunction {
    double m_207386_(FunctionContext context); // compute
    double minValue();
    double maxValue();
    interface FunctionContext {
        int blockX();
        int blockY();
        int blockZ();
    }
    record SinglePointContext(int blockX, int blockY, int blockZ) implements FunctionContext {
    }
}
