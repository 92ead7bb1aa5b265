// Stand-in for Minecraft's registry keys: only the biome registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class Registries {
    public static final ResourceKey<Registry<Biome>> BIOME =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("worldgen/biome"));

    private Registries() {
    }
}
