// Stand-in for Minecraft's sky renderer: instead of drawing, each body prints the direction it would be
// drawn toward (the pose applied to straight up; +X east, +Y up, -Z north).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.level.MoonPhase;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class SkyRenderer {
    private final GpuBuffer bottomSkyBuffer = new GpuBuffer();

    private void renderSun(float brightness, PoseStack poseStack) {
        print("Sun", poseStack);
    }

    private void renderMoon(MoonPhase phase, float brightness, PoseStack poseStack) {
        print("Moon (" + phase + ")", poseStack);
    }

    private void renderStars(float brightness, PoseStack poseStack) {
        print("Stars", poseStack);
    }

    /** Vanilla turns every body by its angle about the X axis, east to west over the day. */
    public void renderSunMoonAndStars(PoseStack poseStack, float sunAngle, float moonAngle, float starAngle,
                                      MoonPhase moonPhase, float rainBrightness, float starBrightness) {
        poseStack.pushPose();
        // Vanilla first turns -90° about Y; this stub leaves that turn out.
        poseStack.mulPose(new Quaternionf().rotationX(sunAngle * (float) (Math.PI * 2.0)));
        renderSun(rainBrightness, poseStack);
        renderStars(starBrightness, poseStack);
        poseStack.popPose();
        poseStack.pushPose();
        poseStack.mulPose(new Quaternionf().rotationX(moonAngle * (float) (Math.PI * 2.0)));
        renderMoon(moonPhase, rainBrightness, poseStack);
        poseStack.popPose();
    }

    private static void print(String body, PoseStack poseStack) {
        Vector3f up = poseStack.pose().transformDirection(new Vector3f(0.0F, 1.0F, 0.0F)).normalize();
        System.out.printf("%s drawn toward (%.2f, %.2f, %.2f), elevation %.1f°%n",
                body, up.x, up.y, up.z, Math.toDegrees(Math.asin(up.y)));
    }
}
