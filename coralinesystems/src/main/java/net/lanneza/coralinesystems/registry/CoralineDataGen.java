/*
 * Adds data-generation providers that write pack metadata for two resource packs kept under the
 * mod's assets folder. gatherData runs on the mod event bus when Forge gathers data. For each pack
 * it resolves an output folder and registers a metadata provider built by createPackMetadata. Both
 * providers depend on the event's client flag.
 */
package net.lanneza.coralinesystems.registry;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.DetectedVersion;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.metadata.PackMetadataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coraline_systems", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CoralineDataGen {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // Passed to each addProvider call, so the pack metadata is produced only when client data
        // is requested.
        boolean includeClient = event.includeClient();

        // Generate pack.mcmeta for resourcepacks under assets/coraline_systems
        // Core Pack
        PackOutput corePackOutput = generator.getPackOutput("assets/coraline_systems/core_pack");
        generator.addProvider(includeClient, createPackMetadata(corePackOutput, "Core assets and default resources for Coraline Systems"));

        // Legacy Pack
        PackOutput legacyPackOutput = generator.getPackOutput("assets/coraline_systems/legacy_pack");
        generator.addProvider(includeClient, createPackMetadata(legacyPackOutput, "Original look for Coraline Systems"));
    }

    private static PackMetadataGenerator createPackMetadata(PackOutput output, String description) {
        // Maps every PackType to the version number the detected game version reports for it,
        // giving the metadata one entry per pack type.
        Map<PackType, Integer> packVersionMap = Arrays.stream(PackType.values()).collect(Collectors.toMap(Function.identity(), DetectedVersion.f_132476_::m_264084_));
        // Resource packs use the CLIENT_RESOURCES number as their main format; the lookup cannot
        // be null because the map holds every PackType.
        int packVersion = packVersionMap.get(PackType.CLIENT_RESOURCES);
        // The description becomes a literal text component, stored alongside the main format and
        // the full per-type map.
        return new PackMetadataGenerator(output)
                .m_247300_(PackMetadataSection.f_243696_, new PackMetadataSection(Component.m_237113_(description), packVersion, packVersionMap));
    }
}
