/*
 * Loads a bundled JSON list of biomes with their climate parameter points, once, during class
 * initialization. The points are converted to Climate.ParameterPoint lists and kept in a map from
 * biome key, and points looks a biome up in that map. A missing resource or a read failure is
 * thrown out of the static initializer, so the class fails to initialize and later calls to points
 * fail as well.
 */
package be.telvotro.yonder.client.climate;

import be.telvotro.yonderdesigner.minecraft.ClimateParameterPoint;
import be.telvotro.yonderdesigner.minecraft.VanillaBiomeParameters;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public final class YonderVanillaParameters {

    /**
     * Filled only by the static block and read only by points. A later entry for the same biome
     * key overwrites an earlier one.
     */
    private static final Map<ResourceKey<Biome>, List<Climate.ParameterPoint>> PARAMETERS =
            new HashMap<>();

    static {

        ObjectMapper mapper = new ObjectMapper();

        try (
                InputStream input =
                        YonderVanillaParameters.class.getResourceAsStream(
                                "/assets/yonder/vanilla_parameter_points.json"
                        )
        ) {

            if (input == null) {
                throw new IllegalStateException(
                        "Missing vanilla_parameter_points.json"
                );
            }

            List<VanillaBiomeParameters> biomes =
                    mapper.readValue(
                            input,
                            new TypeReference<>() {
                            }
                    );

            for (VanillaBiomeParameters biome : biomes) {

                Identifier id =
                        Identifier.tryParse(
                                biome.biome()
                        );

                // A biome name that does not parse as an identifier is skipped instead of failing
                // the whole load.
                if (id == null) {
                    continue;
                }

                ResourceKey<Biome> key =
                        ResourceKey.create(
                                Registries.BIOME,
                                id
                        );

                // Stream.toList gives an unmodifiable list, so callers of points cannot change the
                // stored entries.
                PARAMETERS.put(

                        key,

                        biome.points()
                                .stream()

                                .map(
                                        ClimateParameterPoint::toParameterPoint
                                )

                                .toList()

                );

            }

        } catch (IOException exception) {

            throw new RuntimeException(
                    exception
            );

        }

    }

    private YonderVanillaParameters() {
    }

    public static List<Climate.ParameterPoint> points(
            ResourceKey<Biome> biome
    ) {

        // A biome absent from the file gives an empty immutable list, never null.
        return PARAMETERS.getOrDefault(
                biome,
                List.of()
        );

    }

}
