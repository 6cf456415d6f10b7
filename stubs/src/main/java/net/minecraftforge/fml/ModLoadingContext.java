// Stand-in for Forge 47: net.minecraftforge.fml.ModLoadingContext; the loader sets the active mod while it constructs
// a mod and posts its mod-bus events, so registrations made by name get that mod's namespace. A registered config is
// loaded at once when its side is present (common always, client on the client); server configs wait for a server.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;
    private final List<ModConfig> configs = new ArrayList<>();
    public static ModLoadingContext get() {
        return INSTANCE;
    }
    public void setActiveContainer(ModContainer container) {
        this.activeContainer = container;
    }
    public ModContainer getActiveContainer() {
        return activeContainer;
    }
    public String getActiveNamespace() {
        return activeContainer == null ? "minecraft" : activeContainer.getModId();
    }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        configs.add(new ModConfig(type, spec, activeContainer));
        if (type == ModConfig.Type.COMMON || (type == ModConfig.Type.CLIENT && FMLEnvironment.dist.isClient())) spec.load();
    }
}
