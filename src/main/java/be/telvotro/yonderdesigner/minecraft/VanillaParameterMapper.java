/*
 * Converts the game's list of (parameter point, value) pairs into per-biome groups ready for
 * export. Pairs whose value is not a Biome holder with a registry key are dropped. Each kept point
 * is unquantised into a ClimateParameterPoint. A LinkedHashMap keyed by biome id keeps the groups
 * in the order each biome first appears, and keeps points within a group in input order.
 */
package be.telvotro.yonderdesigner.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public final class VanillaParameterMapper {

    private VanillaParameterMapper() {
    }

    public static List<VanillaBiomeParameters> map(List<Pair<Climate.ParameterPoint, ?>> values) {
        Map<String, List<ClimateParameterPoint>> grouped = new LinkedHashMap<>();

        for (Pair<Climate.ParameterPoint, ?> pair : values) {
            // The second element is untyped, so any value that is not a Holder is skipped
            // silently.
            if (!(pair.getSecond() instanceof Holder<?> holder)) {
                continue;
            }

            if (!(holder.value() instanceof Biome)) {
                continue;
            }

            @SuppressWarnings("unchecked")
            Holder<Biome> biomeHolder = (Holder<Biome>) holder;

            // A direct holder carries no registry key, so it has no id to group by and is skipped.
            ResourceKey<Biome> biomeKey = biomeHolder.unwrapKey().orElse(null);

            if (biomeKey == null) {
                continue;
            }

            Climate.ParameterPoint point = pair.getFirst();

            // unquantizeCoord turns each stored long coordinate back into a float, which widens to
            // double here. toParameterPoint later narrows it to float again for the spans.
            ClimateParameterPoint mapped = new ClimateParameterPoint(
                    Climate.unquantizeCoord(point.temperature().min()),
                    Climate.unquantizeCoord(point.temperature().max()),

                    Climate.unquantizeCoord(point.humidity().min()),
                    Climate.unquantizeCoord(point.humidity().max()),

                    Climate.unquantizeCoord(point.continentalness().min()),
                    Climate.unquantizeCoord(point.continentalness().max()),

                    Climate.unquantizeCoord(point.erosion().min()),
                    Climate.unquantizeCoord(point.erosion().max()),

                    Climate.unquantizeCoord(point.depth().min()),
                    Climate.unquantizeCoord(point.depth().max()),

                    Climate.unquantizeCoord(point.weirdness().min()),
                    Climate.unquantizeCoord(point.weirdness().max()),

                    (int) point.offset(),

                    biomeKey.identifier().toString()
            );

            // computeIfAbsent creates a group on a biome's first point and appends later points to
            // it, so repeated entries for one biome merge into a single group.
            grouped.computeIfAbsent(biomeKey.identifier().toString(), ignored -> new ArrayList<>()).add(mapped);
        }

        // Empty input, or input with no keyed biome holders, yields an empty list.
        List<VanillaBiomeParameters> result = new ArrayList<>();

        for (Map.Entry<String, List<ClimateParameterPoint>> entry : grouped.entrySet()) {
            result.add(new VanillaBiomeParameters(entry.getKey(), entry.getValue()));
        }

        return result;
    }
}
