// Stand-in for Minecraft's overworld biomes: each biome's base temperature and one climate point in
// vanilla's overworld bands, and a sampler of plain smooth functions in place of the game's noise.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * The game's builder hands out many climate points per biome through a consumer and leaves
 * registration to data; this stub registers every table row as a biome and gives each row exactly
 * one point.
 */
public final class OverworldBiomeBuilder {
    /*
     * Bands: temperature frozen -1..-0.45, cold ..-0.15, temperate ..0.2, warm ..0.55, hot ..1;
     * humidity -1..-0.35..-0.1..0.1..0.3..1; continentalness mushroom -1.2..-1.05, deep ocean ..-0.455,
     * ocean ..-0.19, coast ..-0.11, inland ..1; erosion -1..-0.78..-0.375..-0.2225..0.05..0.45..0.55..1;
     * depth 0 at the surface, 0.2..0.9 in caves, 1.1 in the deep dark. Earlier rows win ties.
     */
    private static final String TABLE = """
            warm_ocean               0.5   0.55 1       -1 1       -0.455 -0.19   -1 1              0 0       -1 1
            lukewarm_ocean           0.5   0.2 0.55     -1 1       -0.455 -0.19   -1 1              0 0       -1 1
            deep_lukewarm_ocean      0.5   0.2 0.55     -1 1       -1.05 -0.455   -1 1              0 0       -1 1
            ocean                    0.5   -0.15 0.2    -1 1       -0.455 -0.19   -1 1              0 0       -1 1
            deep_ocean               0.5   -0.15 0.2    -1 1       -1.05 -0.455   -1 1              0 0       -1 1
            cold_ocean               0.5   -0.45 -0.15  -1 1       -0.455 -0.19   -1 1              0 0       -1 1
            deep_cold_ocean          0.5   -0.45 -0.15  -1 1       -1.05 -0.455   -1 1              0 0       -1 1
            frozen_ocean             0.0   -1 -0.45     -1 1       -0.455 -0.19   -1 1              0 0       -1 1
            deep_frozen_ocean        0.5   -1 -0.45     -1 1       -1.05 -0.455   -1 1              0 0       -1 1
            mushroom_fields          0.9   -1 1         -1 1       -1.2 -1.05     -1 1              0 0       -1 1
            beach                    0.8   -0.45 1      -1 1       -0.19 -0.11    -0.2225 1         0 0       -1 1
            snowy_beach              0.05  -1 -0.45     -1 1       -0.19 -0.11    -0.2225 1         0 0       -1 1
            stony_shore              0.2   -1 1         -1 1       -0.19 -0.11    -1 -0.2225        0 0       -1 1
            river                    0.5   -0.45 1      -1 1       -0.11 1        -1 0.55           0 0       -0.05 0.05
            frozen_river             0.0   -1 -0.45     -1 1       -0.11 1        -1 0.55           0 0       -0.05 0.05
            lush_caves               0.5   -1 1         0.7 1      -0.11 1        -1 1              0.2 0.9   -1 1
            dripstone_caves          0.8   -1 1         -1 0.7     0.8 1          -1 1              0.2 0.9   -1 1
            deep_dark                0.8   -1 1         -1 1       -0.11 1        -1 -0.375         1.1 1.1   -1 1
            desert                   2.0   0.55 1       -1 0.1     -0.11 1        -0.2225 1         0 0       -1 1
            badlands                 2.0   0.55 1       -1 0.1     0.03 1         -0.375 -0.2225    0 0       -1 1
            eroded_badlands          2.0   0.55 1       -1 0.1     0.3 1          0.45 0.55         0 0       -1 1
            wooded_badlands          2.0   0.55 1       0.1 1      0.03 1         -0.375 -0.2225    0 0       -1 1
            windswept_savanna        2.0   0.55 1       0.1 1      0.03 1         0.45 0.55         0 0       -1 1
            mangrove_swamp           0.8   0.55 1       0.1 1      -0.11 1        0.55 1            0 0       -1 1
            jungle                   0.95  0.55 1       0.3 1      -0.11 1        -0.2225 0.45      0 0       -1 0.4
            bamboo_jungle            0.95  0.55 1       0.3 1      -0.11 1        -0.2225 0.45      0 0       0.4 1
            sparse_jungle            0.95  0.55 1       0.1 0.3    -0.11 1        -0.2225 0.45      0 0       -1 1
            stony_peaks              1.0   0.2 1        -1 1       0.03 1         -1 -0.78          0 0       -1 1
            savanna                  2.0   0.2 0.55     -1 -0.1    -0.11 1        -0.2225 0.45      0 0       -1 1
            savanna_plateau          2.0   0.2 0.55     -1 -0.1    0.3 1          -0.375 -0.2225    0 0       -1 1
            plains                   0.8   0.2 0.55     -0.1 0.3   -0.11 1        -0.2225 0.45      0 0       -1 0.4
            sunflower_plains         0.8   0.2 0.55     -0.1 0.3   -0.11 1        -0.2225 0.45      0 0       0.4 1
            swamp                    0.8   -0.15 0.55   0.1 1      -0.11 1        0.55 1            0 0       -1 1
            forest                   0.7   -0.15 0.55   0.3 1      -0.11 1        -0.2225 0.45      0 0       -1 1
            flower_forest            0.7   -0.15 0.2    -1 -0.35   -0.11 1        -0.2225 0.45      0 0       -1 1
            birch_forest             0.6   -0.15 0.2    -0.35 0.1  -0.11 1        -0.2225 0.45      0 0       -1 0.4
            old_growth_birch_forest  0.6   -0.15 0.2    -0.35 0.1  -0.11 1        -0.2225 0.45      0 0       0.4 1
            dark_forest              0.7   -0.15 0.2    0.1 1      -0.11 1        -0.2225 0.45      0 0       -1 0.4
            pale_garden              0.7   -0.15 0.2    0.1 1      -0.11 1        -0.2225 0.45      0 0       0.4 1
            cherry_grove             0.5   -0.15 0.55   -1 0.1     0.03 1         -0.78 -0.375      0 0       -1 1
            meadow                   0.5   -0.15 0.55   0.1 1      0.03 1         -0.78 -0.375      0 0       -1 1
            windswept_hills          0.2   -0.45 0.2    -1 -0.1    0.03 1         0.45 0.55         0 0       -1 0.4
            windswept_gravelly_hills 0.2   -0.45 0.2    -1 -0.1    0.03 1         0.45 0.55         0 0       0.4 1
            windswept_forest         0.2   -0.45 0.2    -0.1 1     0.03 1         0.45 0.55         0 0       -1 1
            taiga                    0.25  -0.45 -0.15  -1 0.3     -0.11 1        -0.2225 0.45      0 0       -1 1
            old_growth_pine_taiga    0.3   -0.45 -0.15  0.3 1      -0.11 1        -0.2225 0.45      0 0       -1 0.4
            old_growth_spruce_taiga  0.25  -0.45 -0.15  0.3 1      -0.11 1        -0.2225 0.45      0 0       0.4 1
            grove                    -0.2  -1 -0.15     0.1 1      0.03 1         -0.78 -0.375      0 0       -1 1
            snowy_slopes             -0.3  -1 -0.15     -1 0.1     0.03 1         -0.78 -0.375      0 0       -1 1
            jagged_peaks             -0.7  -1 -0.15     -1 1       0.03 1         -1 -0.78          0 0       -1 0
            frozen_peaks             -0.7  -1 -0.15     -1 1       0.03 1         -1 -0.78          0 0       0 1
            snowy_plains             0.0   -1 -0.45     -1 1       -0.11 1        -0.2225 1         0 0       -1 0.4
            ice_spikes               0.0   -1 -0.45     -1 1       -0.11 1        -0.2225 1         0 0       0.4 1
            """;

    private OverworldBiomeBuilder() {
    }

    public static void registerBiomes(Registry<Biome> registry) {
        for (String[] row : rows()) {
            // Only the base temperature is parsed; a game biome also carries climate settings,
            // visual effects, mob spawns and generation features.
            registry.register(key(row[0]), new Biome(Float.parseFloat(row[1])));
        }
    }

    /** One (point, registry holder) pair for each row, in table order. */
    public static List<Pair<Climate.ParameterPoint, Holder<Biome>>> parameters(Registry<Biome> registry) {
        List<Pair<Climate.ParameterPoint, Holder<Biome>>> points = new ArrayList<>();
        for (String[] row : rows()) {
            Climate.Parameter[] spans = new Climate.Parameter[6];
            for (int i = 0; i < 6; i++) {
                spans[i] = Climate.Parameter.span(Float.parseFloat(row[2 + 2 * i]), Float.parseFloat(row[3 + 2 * i]));
            }
            points.add(Pair.of(Climate.parameters(spans[0], spans[1], spans[2], spans[3], spans[4], spans[5], 0L),
                    registry.getOrThrow(key(row[0]))));
        }
        return points;
    }

    /** Smooth functions of the block position; depth is 0 at y 64 and grows downward. */
    public static Climate.Sampler sampler() {
        // The game samples density-function noise here; these closed-form functions give the same
        // point for the same quart cell. Depth steps by whole quarts: block y 30 gives quartY 7, y
        // 28, depth 36/128 = 0.28125, quantized to 2812.
        return (quartX, quartY, quartZ) -> {
            double x = quartX * 4.0;
            double y = quartY * 4.0;
            double z = quartZ * 4.0;
            return new Climate.TargetPoint(
                    quantize(0.6 * Math.sin(x / 900.0 + 1.0) * Math.cos(z / 1100.0)),
                    quantize(0.7 * Math.cos(x / 800.0) * Math.sin(z / 950.0 + 0.5)),
                    quantize(0.2 + 0.8 * Math.sin(x / 1200.0) * Math.cos(z / 1300.0)),
                    quantize(0.8 * Math.sin(x / 700.0 + 2.0) * Math.sin(z / 600.0 + 1.0)),
                    quantize((64.0 - y) / 128.0),
                    quantize(Math.sin(x / 400.0 + z / 500.0 + 0.3)));
        };
    }

    private static long quantize(double value) {
        return Climate.quantizeCoord((float) value);
    }

    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
    }

    private static List<String[]> rows() {
        return TABLE.lines().map(line -> line.trim().split("\\s+")).toList();
    }
}
