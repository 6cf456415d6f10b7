// Stand-in for Minecraft 1.20.1: net.minecraft.client.multiplayer.ClientPacketListener (the client's end of its connection).
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.GameType;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    private final ClientAdvancements advancements = new ClientAdvancements();
    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
    @Override
    public void handleGameMode(GameType gameMode) {
        minecraft.f_91074_.setGameMode(gameMode);
    }
    @Override
    public void handleUpdateAdvancements(Collection<Advancement> added, Map<Advancement, AdvancementProgress> progress) {
        advancements.update(added, progress);
    }
    public ClientAdvancements getAdvancements() {
        return advancements;
    }
}
