// Stand-in for Minecraft 1.20.1: net.minecraft.server.packs.repository.PackRepository, the packs its sources find.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private final Map<String, Pack> available = new LinkedHashMap<>();
    /** Forge's addition: a source whose packs the next reload finds. */
    public void addPackFinder(RepositorySource source) {
        sources.add(source);
    }
    /** Finds the packs of every source again. */
    public void reload() {
        available.clear();
        for (RepositorySource source : sources) source.loadPacks(pack -> available.putIfAbsent(pack.getId(), pack));
    }
    public Collection<Pack> getAvailablePacks() {
        return available.values();
    }
}
