/*
 * Hooks the construction of every Climate.ParameterList to dump its biome parameter points through
 * VanillaParameterExporter. The raw point and biome pairs are first converted with
 * VanillaParameterMapper.
 */
package be.telvotro.yonder.client.mixin;

import be.telvotro.yonderdesigner.minecraft.VanillaBiomeParameters;
import be.telvotro.yonderdesigner.minecraft.VanillaParameterExporter;
import be.telvotro.yonderdesigner.minecraft.VanillaParameterMapper;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.world.level.biome.Climate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Climate.ParameterList.class)
public class ClimateParameterListMixin {

    /**
     * TAIL runs after the constructor body, and values is the list that was passed to the
     * constructor.
     */
    @Inject(
            method = "<init>",
            at = @At("TAIL")
    )
    private void exportVanillaParameters(
            List<Pair<Climate.ParameterPoint, ?>> values,
            CallbackInfo ci
    ) {

        // Once the exporter reports an existing export, later lists are neither mapped nor
        // exported.
        if (VanillaParameterExporter.exists()) {
            return;
        }

        List<VanillaBiomeParameters> biomes =
                VanillaParameterMapper.map(
                        values
                );

        VanillaParameterExporter.export(
                biomes
        );

    }

}
