/*
 * Pairs one biome id with all of its climate points.
 */
package be.telvotro.yonderdesigner.minecraft;

import java.util.List;

public record VanillaBiomeParameters(
        String biome,
        List<ClimateParameterPoint> points
) {}
