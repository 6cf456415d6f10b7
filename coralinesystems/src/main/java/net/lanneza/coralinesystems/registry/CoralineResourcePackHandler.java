/*
 * Adds two built-in client resource packs, stored as folders inside the mod file, when Forge asks
 * for pack finders. It reacts only to the client resource pack type and adds one repository source
 * per pack. Each source finds its folder in the mod file, wraps it in path-based resources and
 * passes the resulting pack to the repository. The core pack is passed as required and the legacy
 * pack as optional.
 */
package net.lanneza.coralinesystems.registry;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forgespi.locating.IModFile;
import net.minecraftforge.resource.PathPackResources;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CoralineResourcePackHandler {

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // Data packs fire this same event, and skipping them keeps these asset packs out of the
        // data pack list.
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {

            registerBuiltinPack(event, Component.m_237115_("coraline_systems.resource_pack.core_assets"), "core_pack", true);
            registerBuiltinPack(event, Component.m_237115_("coraline_systems.resource_pack.legacy_look"), "legacy_pack", false);
        }
    }

    private static void registerBuiltinPack(AddPackFindersEvent event, Component title, String folderName, boolean required) {
        // The lambda runs when the repository collects packs, not at registration, so the mod file
        // lookup happens on each call.
        event.addRepositorySource((consumer) -> {
            IModFile modFile = ModList.get().getModFileById("coraline_systems").getFile();
            // For example, core_pack resolves to assets/coraline_systems/core_pack inside the mod
            // file.
            Path folder = modFile.findResource("assets", "coraline_systems", folderName);

            // The id "coraline_systems:" plus folderName is reused below for the Pack, so both
            // carry the same name.
            PathPackResources resourcePack = new PathPackResources("coraline_systems:" + folderName, true, folder);

            // The required flag comes from the caller, and Position.TOP places the pack above
            // others by default.
            Pack pack = Pack.m_245429_(
                    "coraline_systems:" + folderName,
                    title,
                    required,
                    id -> resourcePack,
                    PackType.CLIENT_RESOURCES,
                    Pack.Position.TOP,
                    PackSource.f_10528_
            );

            // The creation call can return null, and a null pack is skipped rather than handed to
            // the consumer.
            if (pack != null) {
                consumer.accept(pack);
            }
        });
    }
}
