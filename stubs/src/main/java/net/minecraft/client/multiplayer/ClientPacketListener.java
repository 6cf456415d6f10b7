// Stand-in for Minecraft 1.20.1: net.minecraft.client.multiplayer.ClientPacketListener (the client's end of its connection).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.GameType;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
    @Override
    public void handleGameMode(GameType gameMode) {
        minecraft.f_91074_.setGameMode(gameMode);
    }
}
