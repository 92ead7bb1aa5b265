// Stand-in for Minecraft's Climate: quantized climate parameters, target points and the parameter list
// that picks the nearest point, as the game does (a plain scan instead of the game's search tree).
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.util.Mth;

public final class Climate {
    private static final float QUANTIZATION_FACTOR = 10000.0F;

    private Climate() {
    }

    public static long quantizeCoord(float coord) {
        return (long) (coord * QUANTIZATION_FACTOR);
    }

    public static float unquantizeCoord(long coord) {
        return coord / QUANTIZATION_FACTOR;
    }

    public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness,
                                            Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, offset);
    }

    public record Parameter(long min, long max) {
        public static Parameter span(float min, float max) {
            return new Parameter(quantizeCoord(min), quantizeCoord(max));
        }

        /** 0 inside the span, else the gap to the nearer end. */
        public long distance(long target) {
            long above = target - max;
            long below = min - target;
            return above > 0L ? above : Math.max(below, 0L);
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness,
                                 Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
        long fitness(long[] target) {
            return Mth.square(temperature.distance(target[0])) + Mth.square(humidity.distance(target[1]))
                    + Mth.square(continentalness.distance(target[2])) + Mth.square(erosion.distance(target[3]))
                    + Mth.square(depth.distance(target[4])) + Mth.square(weirdness.distance(target[5]))
                    + Mth.square(offset - target[6]);
        }
    }

    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth,
                              long weirdness) {
        /** The six values, then the offset slot, which is 0 for a sampled point. */
        public long[] toParameterArray() {
            return new long[]{temperature, humidity, continentalness, erosion, depth, weirdness, 0L};
        }
    }

    @FunctionalInterface
    public interface Sampler {
        TargetPoint sample(int quartX, int quartY, int quartZ);
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        /**
         * An empty list is accepted here and finds null; the game throws when building it.
         */
        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            this.values = values;
        }

        public List<Pair<ParameterPoint, T>> values() {
            return values;
        }

        /** The value of the nearest point; on a tie the earlier point wins. */
        public T findValue(TargetPoint target) {
            long[] parameters = target.toParameterArray();
            T best = null;
            long bestFitness = Long.MAX_VALUE;
            for (Pair<ParameterPoint, T> value : values) {
                long fitness = value.getFirst().fitness(parameters);
                if (fitness < bestFitness) {
                    bestFitness = fitness;
                    best = value.getSecond();
                }
            }
            return best;
        }
    }
}
