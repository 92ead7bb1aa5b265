/*
 * Checks the mapper that groups vanilla (parameter point, biome) pairs by biome, and the JSON
 * round trip of one exported point. Holders come from a Registry with registered keys, so the
 * mapper can name them.
 */
package be.telvotro.yonderdesigner.minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

import org.junit.jupiter.api.Test;

class VanillaParametersTest {
    /**
     * Temperature spans from the given value to 1, the other five axes span -1 to 1, and the
     * offset is 3.
     */
    private static Climate.ParameterPoint point(float temperature) {
        Climate.Parameter any = Climate.Parameter.span(-1, 1);
        return Climate.parameters(Climate.Parameter.span(temperature, 1), any, any, any, any, any, 3L);
    }

    @Test
    void mapperGroupsBiomesInFirstSeenOrderAndSkipsUnnamedValues() {
        Registry<Biome> registry = new Registry<>(Registries.BIOME);
        Holder<Biome> desert = registry.register(Biomes.DESERT, new Biome(2));
        Holder<Biome> plains = registry.register(Biomes.PLAINS, new Biome(0.8F));
        // Five pairs: desert twice with plains between them, then a plain string and a direct
        // holder with no registry key.
        List<Pair<Climate.ParameterPoint, ?>> values = List.of(
                Pair.of(point(0.5F), desert), Pair.of(point(0.1F), plains), Pair.of(point(0.6F), desert),
                Pair.of(point(0), "not a holder"), Pair.of(point(0), Holder.direct(new Biome(1))));

        List<VanillaBiomeParameters> groups = VanillaParameterMapper.map(values);

        // The mapper returns one group per named biome in first-seen order; the string and the
        // unkeyed holder yield nothing.
        assertEquals(List.of("minecraft:desert", "minecraft:plains"), groups.stream().map(VanillaBiomeParameters::biome).toList());
        // Rounds to one decimal because the stored bound comes back from quantized floats.
        assertEquals(List.of(0.5, 0.6), groups.get(0).points().stream()
                .map(p -> Math.round(p.getTemperatureMin() * 10) / 10.0).toList());
        // The point's offset of 3 is carried into the group.
        assertEquals(3, groups.get(0).points().get(0).getOffset());
    }

    @Test
    void parameterPointRoundTripsThroughTheExportFormat() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        List<VanillaBiomeParameters> written = VanillaParameterMapper.map(List.of(
                Pair.of(point(0.25F), new Registry<Biome>(Registries.BIOME).register(Biomes.DESERT, new Biome(2)))));

        // The anonymous TypeReference keeps the List<VanillaBiomeParameters> element type, which
        // Jackson needs.
        List<VanillaBiomeParameters> read = mapper.readValue(mapper.writeValueAsString(written), new TypeReference<>() {
        });

        // The rebuilt point must equal a fresh point(0.25F), bounds and offset included.
        assertEquals(point(0.25F), read.get(0).points().get(0).toParameterPoint());
        assertEquals("minecraft:desert", read.get(0).points().get(0).getBiome());
    }
}
