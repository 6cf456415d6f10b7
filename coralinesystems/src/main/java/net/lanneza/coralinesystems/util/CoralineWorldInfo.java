/*
 * Saves a pending world type into a properties file in a world's folder when its server starts,
 * and reads it back from a world directory later. Code elsewhere sets coraline$pendingWorldType;
 * the starting event consumes and clears it, and writes only for a freshly created world. Reading
 * gives null when the file is absent, unreadable or lacks the world_type key.
 */
package net.lanneza.coralinesystems.util;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "coraline_systems")
public final class CoralineWorldInfo {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String FILE_NAME = "coraline_world.properties";
    private static final String WORLD_TYPE_KEY = "world_type";

    /**
     * Set before a server starts; read and reset to null by the next ServerStartingEvent whether
     * or not anything is written.
     */
    public static ResourceLocation coraline$pendingWorldType;

    private CoralineWorldInfo() {}

    @SubscribeEvent
    public static void coraline$writeWorldInfo(ServerStartingEvent event) {
        ResourceLocation worldType = coraline$pendingWorldType;
        // Cleared before the early returns, so a stale value never reaches a later server start.
        coraline$pendingWorldType = null;

        MinecraftServer server = event.getServer();

        if (worldType == null) return;

        // Only record the type for a freshly created world
        if (server.m_129910_().m_5996_().m_6793_() != 0L) return;

        Properties props = new Properties();
        props.setProperty(WORLD_TYPE_KEY, worldType.toString());

        // File name and key match coraline$readWorldType, so reading round-trips only when given
        // this same directory.
        Path outFile = server.m_129843_(LevelResource.f_78182_).resolve(FILE_NAME);
        try (Writer writer = Files.newBufferedWriter(outFile)) {
            props.store(writer, "Coraline Systems world info");
        } catch (IOException e) {
            // The exception is logged and not rethrown.
            LOGGER.error("Failed to write {}", FILE_NAME, e);
        }
    }

    public static ResourceLocation coraline$readWorldType(Path worldDir) {
        Path inFile = worldDir.resolve(FILE_NAME);

        if (!Files.isRegularFile(inFile)) return null;

        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(inFile)) {
            props.load(reader);
        } catch (IOException e) {
            LOGGER.error("Failed to read {}", inFile, e);
            return null;
        }

        String raw = props.getProperty(WORLD_TYPE_KEY);
        // The stored value is the location's string form, parsed back here.
        return raw == null ? null : ResourceLocation.m_135820_(raw);
    }
}
