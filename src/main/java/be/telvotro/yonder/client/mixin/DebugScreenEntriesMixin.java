/*
 * Registers the Yonder day entry under the id yonder:day when DebugScreenEntries finishes its
 * static initializer. The entry is therefore added once per class load, after every entry
 * registered earlier in that initializer.
 */
package be.telvotro.yonder.client.mixin;

import be.telvotro.yonder.client.debug.YonderDayDebugEntry;

import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DebugScreenEntries.class)
public class DebugScreenEntriesMixin {

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void yonder$registerDebugEntry(CallbackInfo ci) {
        DebugScreenEntries.register(
                Identifier.fromNamespaceAndPath("yonder", "day"),
                new YonderDayDebugEntry()
        );
    }
}
