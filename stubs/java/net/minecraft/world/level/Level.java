// Stand-in for Minecraft's level: a game time and a biome source, with open sky and no light sources.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

public class Level {
    private final long gameTime;
    private final MultiNoiseBiomeSource biomeSource;
    private final Climate.Sampler sampler;

    public Level(long gameTime, MultiNoiseBiomeSource biomeSource, Climate.Sampler sampler) {
        this.gameTime = gameTime;
        this.biomeSource = biomeSource;
        this.sampler = sampler;
    }

    public long getGameTime() {
        return gameTime;
    }

    public int getBrightness(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY ? 15 : 0;
    }

    /** 0 by day to 11 at night, following the vanilla day of 24000 ticks that starts at sunrise. */
    public int getSkyDarken() {
        double daylight = Math.cos((gameTime % 24000L / 24000.0 - 0.25) * 2.0 * Math.PI) * 2.0 + 0.5;
        return (int) ((1.0 - Math.max(0.0, Math.min(1.0, daylight))) * 11.0);
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // This is a plain shift by two, while the game's biome lookup jitters the position with a
        // seeded zoom.
        return biomeSource.getNoiseBiome(pos.x() >> 2, pos.y() >> 2, pos.z() >> 2, sampler);
    }
}
