// Stand-in for Forge 47: net.minecraftforge.fml.config.IConfigSpec.
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    // Stand-in: the config is loaded from memory (every value at its default, as from a new file); no file is read.
    void load();
}
