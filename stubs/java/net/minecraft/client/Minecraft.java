// Stand-in for Minecraft's client: the one instance, its level and player, and the integrated server.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Level level;
    public LocalPlayer player;
    private MinecraftServer singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public MinecraftServer startIntegratedServer() {
        singleplayerServer = new MinecraftServer();
        singleplayerServer.start();
        return singleplayerServer;
    }
}
