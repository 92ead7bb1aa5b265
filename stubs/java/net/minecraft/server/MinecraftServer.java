// Stand-in for Minecraft's (integrated) server: the biome registry, the overworld biome source, and the
// SERVER_STARTED event fired once it has started.
package net.minecraft.server;

import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;

public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private MultiNoiseBiomeSource overworldBiomeSource;

    /**
     * The game loads biomes from data packs; here the constructor registers the builder's rows,
     * and the biome source stays null until start().
     */
    public MinecraftServer() {
        Registry<Biome> biomes = new Registry<>(Registries.BIOME);
        OverworldBiomeBuilder.registerBiomes(biomes);
        registryAccess = new RegistryAccess(Map.of(Registries.BIOME, biomes));
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public MultiNoiseBiomeSource overworldBiomeSource() {
        return overworldBiomeSource;
    }

    /**
     * Fabric API fires SERVER_STARTED on the server thread after loading; here start() runs each
     * listener inline on the caller's thread.
     */
    public void start() {
        Registry<Biome> biomes = registryAccess.lookupOrThrow(Registries.BIOME);
        overworldBiomeSource = new MultiNoiseBiomeSource(new Climate.ParameterList<>(OverworldBiomeBuilder.parameters(biomes)));
        System.out.println("Integrated server started");
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(listener -> listener.onServerStarted(this));
        System.out.println("Ran " + ServerLifecycleEvents.SERVER_STARTED.listeners().size() + " SERVER_STARTED hook(s)");
    }
}
