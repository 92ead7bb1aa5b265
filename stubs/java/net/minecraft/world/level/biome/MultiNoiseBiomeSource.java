// Stand-in for Minecraft's multi-noise biome source: the biome of the nearest climate point.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) {
        this.parameters = parameters;
    }

    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        return parameters.findValue(sampler.sample(quartX, quartY, quartZ));
    }
}
