/*
 * Runs each check in Woven through the class loader returned by Knot.boot, so Woven and the game
 * classes it calls are loaded through Mixin's transformer. Each test names one static method,
 * invokes it by reflection and rethrows the real cause, so an assertion error is reported as
 * itself. Knot.boot returns the same loader every time, so Woven's static block, which starts the
 * integrated server, runs once before the first check. expect fixes vanilla's answer to a single
 * biome and then checks what the woven biome source picks at a given quart Z and temperature.
 */
package be.telvotro.yonder.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.telvotro.yonder.client.accessor.ClimateTargetPointAccessor;
import be.telvotro.yonder.client.climate.YonderBiomeResolver;

import com.mojang.datafixers.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.loader.launch.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.junit.jupiter.api.Test;

/** Runs {@link Woven}, as loaded by the start's class loader, so that the mixins are woven into what it calls. */
class WovenMixinsTest {
    private static void woven(String check) throws Throwable {
        try {
            // initialize true runs Woven's static block in Knot's loader; a Woven loaded by the
            // test's own loader would call unwoven classes.
            Method method = Class.forName(Woven.class.getName(), true, Knot.boot()).getDeclaredMethod(check);
            // The two classes sit in different runtime packages because different loaders define
            // them, so package-private access needs this.
            method.setAccessible(true);
            method.invoke(null);
        } catch (InvocationTargetException exception) {
            // Unwraps the reflection wrapper, so the AssertionError or exception thrown by the
            // check is what JUnit sees.
            throw exception.getCause();
        }
    }

    @Test
    void offsetSetThroughTheAccessorFillsSlotSix() throws Throwable {
        woven("offset");
    }

    @Test
    void riversAndBeachesKeepTheirKindAndFreezeFromEightyDegrees() throws Throwable {
        woven("riversAndBeaches");
    }

    @Test
    void cavesStayAtAnyLatitude() throws Throwable {
        woven("caves");
    }

    @Test
    void oceansGoByTemperatureBandAndDepth() throws Throwable {
        woven("oceans");
    }
}

/** Quart Z -1250 is the pole, -1125 is 81 degrees, -1000 is 72 degrees, -625 is 45 degrees. */
class Woven {
    static {
        // expect resolves biomes from getSingleplayerServer, which has a value only after the
        // server is started here.
        Minecraft.getInstance().startIntegratedServer();
    }

    static void offset() {
        // Six climate values, then a seventh slot (index six) set through the accessor: the array
        // must come out as 1 to 6 followed by 42.
        Climate.TargetPoint point = new Climate.TargetPoint(1, 2, 3, 4, 5, 6);
        ((ClimateTargetPointAccessor) (Object) point).yonder$setOffset(42L);
        assertArrayEquals(new long[]{1, 2, 3, 4, 5, 6, 42}, point.toParameterArray());
    }

    static void riversAndBeaches() {
        // Quart -1125 is 81 degrees and freezes a river, while -1000 (72 degrees) thaws a frozen
        // one. Beaches go snowy at the pole and back to plain at the equator.
        expect(Biomes.RIVER, -1125, 0, Biomes.FROZEN_RIVER);
        expect(Biomes.FROZEN_RIVER, -1000, 0, Biomes.RIVER);
        expect(Biomes.BEACH, -1250, 0, Biomes.SNOWY_BEACH);
        expect(Biomes.SNOWY_BEACH, 0, 0, Biomes.BEACH);
    }

    static void caves() {
        // Cave biomes come back unchanged both at the pole and at the equator.
        expect(Biomes.LUSH_CAVES, -1250, 0, Biomes.LUSH_CAVES);
        expect(Biomes.DEEP_DARK, 0, 0, Biomes.DEEP_DARK);
    }

    static void oceans() {
        // The temperature argument picks the band and the vanilla biome's depth is kept. At the
        // equator with temperature 1, deep ocean becomes warm ocean. At 45 degrees, 0.7 gives
        // lukewarm, 0 gives deep ocean and -0.7 gives cold. At the pole, -1 gives frozen ocean or
        // deep frozen ocean.
        expect(Biomes.DEEP_OCEAN, 0, 1, Biomes.WARM_OCEAN);
        expect(Biomes.OCEAN, -625, 0.7F, Biomes.LUKEWARM_OCEAN);
        expect(Biomes.DEEP_COLD_OCEAN, -625, 0, Biomes.DEEP_OCEAN);
        expect(Biomes.FROZEN_OCEAN, -625, -0.7F, Biomes.COLD_OCEAN);
        expect(Biomes.OCEAN, -1250, -1, Biomes.FROZEN_OCEAN);
        expect(Biomes.DEEP_OCEAN, -1250, -1, Biomes.DEEP_FROZEN_OCEAN);
    }

    /** Vanilla picks {@code vanilla}, the only point; the mod then picks from the latitude and temperature. */
    private static void expect(ResourceKey<Biome> vanilla, int quartZ, float temperature, ResourceKey<Biome> expected) {
        Holder<Biome> holder = YonderBiomeResolver.resolve(Minecraft.getInstance().getSingleplayerServer(), vanilla);
        // One point spanning -1 to 1 on all six axes with offset 0, so vanilla always lands on
        // this holder whatever the target is.
        Climate.Parameter any = Climate.Parameter.span(-1, 1);
        MultiNoiseBiomeSource source = new MultiNoiseBiomeSource(new Climate.ParameterList<>(
                List.of(Pair.of(Climate.parameters(any, any, any, any, any, any, 0L), holder))));
        // Only temperature is set on the target; the other five climate values stay 0.
        Climate.TargetPoint target = new Climate.TargetPoint(Climate.quantizeCoord(temperature), 0, 0, 0, 0, 0);

        // The sampler ignores the coordinates and always returns the same target, so only quartZ
        // changes between calls.
        Holder<Biome> picked = source.getNoiseBiome(0, 16, quartZ, (x, y, z) -> target);

        assertTrue(picked.is(expected), vanilla + " at quart Z " + quartZ + " gave " + picked.unwrapKey());
    }
}
