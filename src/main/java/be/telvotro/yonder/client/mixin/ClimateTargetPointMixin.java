/*
 * Gives each Climate.TargetPoint an extra long that callers set through
 * ClimateTargetPointAccessor. That value replaces slot 6 of the array returned by
 * toParameterArray.
 */
package be.telvotro.yonder.client.mixin;

import be.telvotro.yonder.client.accessor.ClimateTargetPointAccessor;

import net.minecraft.world.level.biome.Climate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Climate.TargetPoint.class)
public class ClimateTargetPointMixin implements ClimateTargetPointAccessor {

    @Unique
    private long yonder$offset = 0L;

    @Override
    public void yonder$setOffset(long offset) {
        this.yonder$offset = offset;
    }

    @Inject(
            method = "toParameterArray",
            at = @At("RETURN"),
            cancellable = true
    )
    private void yonder$replaceOffset(
            CallbackInfoReturnable<long[]> cir
    ) {

        // The returned array is changed in place and then handed back as the result.
        long[] values = cir.getReturnValue();

        values[6] = yonder$offset;

        cir.setReturnValue(values);
    }
}
