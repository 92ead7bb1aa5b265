/*
 * Replaces the biome that vanilla's multi-noise source picks for a quart position, after the
 * vanilla choice has been made. Rivers and beaches keep their kind but take the frozen or snowy
 * form at 80° latitude and above, and cave biomes stay as vanilla chose them. Oceans are re-chosen
 * by the blended temperature, and every other biome goes to YonderBiomePicker at a Z coordinate
 * warped by continentalness. Replacement biomes come from YonderBiomeResolver, using the
 * integrated server.
 */
package be.telvotro.yonder.client.mixin;

import be.telvotro.yonder.client.climate.YonderBiomePicker;
import be.telvotro.yonder.client.climate.YonderBiomeResolver;
import be.telvotro.yonder.client.climate.YonderChunkLatitude;
import be.telvotro.yonder.client.climate.YonderLatitudeWarp;
import be.telvotro.yonder.client.climate.YonderTemperature;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiNoiseBiomeSource.class)
public class MultiNoiseBiomeSourceMixin {

    /**
     * Injecting at RETURN with cancellable set lets setReturnValue overwrite vanilla's result;
     * leaving it unset keeps vanilla's biome.
     */
    @Inject(
            method = "getNoiseBiome(IIILnet/minecraft/world/level/biome/Climate$Sampler;)Lnet/minecraft/core/Holder;",
            at = @At("RETURN"),
            cancellable = true
    )
    private void yonder_pickBiome(int quartX, int quartY, int quartZ,
                                  Climate.Sampler sampler,
                                  CallbackInfoReturnable<Holder<Biome>> cir) {

        Holder<Biome> vanillaBiome = cir.getReturnValue();

        // Samples the climate again at the same quart coordinates, because the vanilla return
        // value carries only the biome.
        Climate.TargetPoint target =
                sampler.sample(quartX, quartY, quartZ);

        // Latitude comes from the unwarped Z; only the final picker sees the warped Z.
        double latitude = YonderChunkLatitude.fromQuartZ(quartZ);

        // Preserve rivers
        if (vanillaBiome.is(Biomes.RIVER) || vanillaBiome.is(Biomes.FROZEN_RIVER)) {
            // At 80° and above a river becomes a frozen river, and below that it becomes a plain
            // river, whichever of the two vanilla chose.
            if (latitude >= 80.0) {
                cir.setReturnValue(
                        YonderBiomeResolver.resolve(
                                Minecraft.getInstance().getSingleplayerServer(),
                                Biomes.FROZEN_RIVER
                        )
                );
            } else {
                cir.setReturnValue(
                        YonderBiomeResolver.resolve(
                                Minecraft.getInstance().getSingleplayerServer(),
                                Biomes.RIVER
                        )
                );
            }

            // Each branch returns right after setting a value, so no later rule can override it.
            return;
        }

        // Preserve beaches
        if (vanillaBiome.is(Biomes.BEACH) || vanillaBiome.is(Biomes.SNOWY_BEACH)) {
            if (latitude >= 80.0) {
                cir.setReturnValue(
                        YonderBiomeResolver.resolve(
                                Minecraft.getInstance().getSingleplayerServer(),
                                Biomes.SNOWY_BEACH
                        )
                );
            } else {
                cir.setReturnValue(
                        YonderBiomeResolver.resolve(
                                Minecraft.getInstance().getSingleplayerServer(),
                                Biomes.BEACH
                        )
                );
            }

            return;
        }

        // Preserve caves
        if (isCave(vanillaBiome)) {
            // Cave biomes are returned unchanged, so underground biomes keep vanilla's layout.
            cir.setReturnValue(vanillaBiome);
            return;
        }


        // Pick ocean variant by temperature
        if (isOcean(vanillaBiome)) {
            // Depth carries over from vanilla: a deep ocean kind maps to the deep variant wherever
            // a band below chooses one.
            boolean deep = isDeepOcean(vanillaBiome);

            // Uses the blended temperature of the target point directly, not the requantized point
            // from YonderTemperature.apply. At 60° latitude with a vanilla temperature of 0, the
            // blend is about -0.394 + 0.394 * 0.35 ≈ -0.26, which falls in the cold band.
            double temperature = YonderTemperature.mixedTemperature(
                    target,
                    latitude
            );

            if (temperature >= 0.55) {
                cir.setReturnValue(
                        YonderBiomeResolver.resolve(
                                Minecraft.getInstance().getSingleplayerServer(),
                                deep
                                        ? Biomes.WARM_OCEAN
                                        : Biomes.WARM_OCEAN
                        )
                );
                return;
            }

            // Thresholds are checked from warmest down, so each band runs from its own bound up to
            // the previous one; for example, 0.2 to below 0.55 is lukewarm.
            if (temperature >= 0.2) {
                cir.setReturnValue(
                        YonderBiomeResolver.resolve(
                                Minecraft.getInstance().getSingleplayerServer(),
                                deep
                                        ? Biomes.DEEP_LUKEWARM_OCEAN
                                        : Biomes.LUKEWARM_OCEAN
                        )
                );
                return;
            }

            if (temperature >= -0.15) {
                cir.setReturnValue(
                        YonderBiomeResolver.resolve(
                                Minecraft.getInstance().getSingleplayerServer(),
                                deep
                                        ? Biomes.DEEP_OCEAN
                                        : Biomes.OCEAN
                        )
                );
                return;
            }

            if (temperature >= -0.45) {
                cir.setReturnValue(
                        YonderBiomeResolver.resolve(
                                Minecraft.getInstance().getSingleplayerServer(),
                                deep
                                        ? Biomes.DEEP_COLD_OCEAN
                                        : Biomes.COLD_OCEAN
                        )
                );
                return;
            }

            // Anything below -0.45 becomes frozen ocean.
            cir.setReturnValue(
                    YonderBiomeResolver.resolve(
                            Minecraft.getInstance().getSingleplayerServer(),
                            deep
                                    ? Biomes.DEEP_FROZEN_OCEAN
                                    : Biomes.FROZEN_OCEAN
                    )
            );
            return;
        }

        // Positive continentalness moves the Z used for picking by up to 15° toward higher
        // latitude, while the sampled target point stays unchanged.
        int warpedQuartZ =
                YonderLatitudeWarp.warpQuartZ(
                        quartZ,
                        target
                );

        Holder<Biome> biome =
                YonderBiomePicker.pick(
                        target,
                        warpedQuartZ
                );

        // A null pick leaves vanilla's biome as the result.
        if (biome != null) {
            cir.setReturnValue(biome);
        }
    }

    /**
     * Nine vanilla ocean keys count as ocean.
     */
    private static boolean isOcean(Holder<Biome> biome) {
        return biome.is(Biomes.OCEAN)
                || biome.is(Biomes.DEEP_OCEAN)
                || biome.is(Biomes.COLD_OCEAN)
                || biome.is(Biomes.DEEP_COLD_OCEAN)
                || biome.is(Biomes.FROZEN_OCEAN)
                || biome.is(Biomes.DEEP_FROZEN_OCEAN)
                || biome.is(Biomes.LUKEWARM_OCEAN)
                || biome.is(Biomes.DEEP_LUKEWARM_OCEAN)
                || biome.is(Biomes.WARM_OCEAN);
    }

    /**
     * Warm ocean counts as shallow.
     */
    private static boolean isDeepOcean(Holder<Biome> biome) {
        return biome.is(Biomes.DEEP_OCEAN)
                || biome.is(Biomes.DEEP_COLD_OCEAN)
                || biome.is(Biomes.DEEP_FROZEN_OCEAN)
                || biome.is(Biomes.DEEP_LUKEWARM_OCEAN);
    }

    /**
     * Only these three underground biomes are kept exactly as vanilla chose them.
     */
    private static boolean isCave(Holder<Biome> biome) {
        return biome.is(Biomes.LUSH_CAVES)
                || biome.is(Biomes.DRIPSTONE_CAVES)
                || biome.is(Biomes.DEEP_DARK);
    }
}
