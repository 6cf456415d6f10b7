// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.StructureManager.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final Map<ChunkPos, List<StructureStart>> starts = new HashMap<>();
    public List<StructureStart> m_220477_(ChunkPos chunkPos, Predicate<Structure> predicate) { // startsForStructure
        List<StructureStart> list = new ArrayList<>();
        for (StructureStart start : starts.getOrDefault(chunkPos, List.of())) if (predicate.test(start.getStructure())) list.add(start);
        return list;
    }
    /** Records a start in the chunk it starts in (the stand-in generates no terrain, so nothing records one by itself). */
    public void addStart(ChunkPos chunkPos, StructureStart start) {
        starts.computeIfAbsent(chunkPos, c -> new ArrayList<>()).add(start);
    }
}
