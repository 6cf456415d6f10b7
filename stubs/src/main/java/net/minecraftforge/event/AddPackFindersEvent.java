// Stand-in for Forge 47: net.minecraftforge.event.AddPackFindersEvent (mod bus).
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final Consumer<RepositorySource> sources;
    private final List<RepositorySource> added = new ArrayList<>();
    public AddPackFindersEvent(PackType packType, Consumer<RepositorySource> sources) {
        this.packType = packType;
        this.sources = sources;
    }
    public void addRepositorySource(RepositorySource source) {
        added.add(source);
        sources.accept(source);
    }
    public PackType getPackType() {
        return packType;
    }
}
