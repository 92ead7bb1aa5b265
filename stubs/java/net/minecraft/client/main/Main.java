// Stand-in for Minecraft's client main: starts the integrated server, places the player, and runs one
// frame of what the mod changes: the biome at the player, the sky, and the F3 screen.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;

/**
 * Unlike the game's client entry point, which opens a window and runs the render loop, this builds
 * a level directly from the options and prints one frame's biome, sky and F3 lines.
 */
public final class Main {
    private Main() {
    }

    /** Arguments: --x --y --z (position), --yaw --pitch (view) and --time (game ticks). */
    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        double x = Double.parseDouble(options.getOrDefault("--x", "0"));
        double y = Double.parseDouble(options.getOrDefault("--y", "64"));
        double z = Double.parseDouble(options.getOrDefault("--z", "0"));
        long time = Long.parseLong(options.getOrDefault("--time", "6000"));

        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = minecraft.startIntegratedServer();
        minecraft.level = new Level(time, server.overworldBiomeSource(), OverworldBiomeBuilder.sampler());
        minecraft.player = new LocalPlayer(minecraft.level, x, y, z,
                Float.parseFloat(options.getOrDefault("--yaw", "0")),
                Float.parseFloat(options.getOrDefault("--pitch", "0")));

        Holder<Biome> biome = minecraft.level.getBiome(minecraft.player.blockPosition());
        System.out.printf("Biome at player: %s (base temperature %.2f)%n",
                biome.unwrapKey().orElseThrow().identifier(), biome.value().getBaseTemperature());

        float dayAngle = time % 24000L / 24000.0F;
        new SkyRenderer().renderSunMoonAndStars(new PoseStack(), dayAngle, dayAngle + 0.5F, dayAngle,
                MoonPhase.values()[(int) (time / 24000L % 8L)], 1.0F, minecraft.level.getSkyDarken() / 11.0F);

        DebugScreenEntries.allEntries().forEach((id, entry) -> {
            System.out.println("[F3 " + id + "]");
            entry.display(System.out::println, minecraft.level, null, null);
        });
    }
}
