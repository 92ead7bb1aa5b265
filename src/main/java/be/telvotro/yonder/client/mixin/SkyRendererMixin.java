/*
 * Overwrites vanilla's sun, moon and star drawing so that each body is placed from
 * YonderAstronomy's angles. The angle arguments vanilla passes in go unused. Each body gets its
 * own push and pop, so its rotations do not carry over to the next body, and the shadowed render
 * methods still draw the meshes.
 */
package be.telvotro.yonder.client.mixin;

import be.telvotro.yonder.client.YonderAstronomy;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.world.level.MoonPhase;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(SkyRenderer.class)
public class SkyRendererMixin {

    @Shadow
    @Final
    private GpuBuffer bottomSkyBuffer;

    /**
     * Shadow bodies are placeholders; at runtime the calls go to SkyRenderer's own methods.
     */
    @Shadow
    @Final
    private void renderSun(float brightness, PoseStack poseStack) {
    }

    @Shadow
    @Final
    private void renderMoon(MoonPhase phase, float brightness, PoseStack poseStack) {
    }

    @Shadow
    @Final
    private void renderStars(float brightness, PoseStack poseStack) {
    }

    /**
     * @reason Custom rendering for Yonder sky
     */
    @Overwrite
    public void renderSunMoonAndStars(PoseStack poseStack, float sunAngle, float moonAngle, float starAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness) {
        // Sidereal sky
        poseStack.pushPose();
        // The tilt about X comes first in every block, so all three bodies turn about the same
        // tilted axis.
        poseStack.mulPose(
                Axis.XP.rotationDegrees(
                        -YonderAstronomy.getSkyTiltDegrees()
                )
        );
        poseStack.mulPose(Axis.ZP.rotationDegrees(
                YonderAstronomy.getSiderealRotationDegrees()
        ));
        // Stars use starBrightness, while the sun and moon below use rainBrightness.
        renderStars(starBrightness, poseStack);
        poseStack.popPose();

        // Sun
        poseStack.pushPose();
        poseStack.mulPose(
                Axis.XP.rotationDegrees(
                        -YonderAstronomy.getSkyTiltDegrees()
                )
        );

        poseStack.mulPose(
                Axis.ZP.rotationDegrees(
                        YonderAstronomy.getSolarRotationDegrees()
                )
        );

        // mulPose composes so that the last rotation acts on the mesh first. The order is the -90°
        // Z turn, then declination about Y, then the daily Z rotation, then the tilt.
        poseStack.mulPose(
                Axis.YP.rotationDegrees(
                        YonderAstronomy.getSolarDeclinationDegrees()
                )
        );

        poseStack.mulPose(
                Axis.ZP.rotationDegrees(-90f)
        );

        renderSun(rainBrightness, poseStack);
        poseStack.popPose();

        // Moon
        poseStack.pushPose();
        poseStack.mulPose(
                Axis.XP.rotationDegrees(
                        -YonderAstronomy.getSkyTiltDegrees()
                )
        );

        // Adding 180° to the solar rotation puts the moon opposite the sun; unlike the sun, the
        // moon gets no declination.
        poseStack.mulPose(
                Axis.ZP.rotationDegrees(
                        YonderAstronomy.getSolarRotationDegrees() + 180.0f
                )
        );

        poseStack.mulPose(
                Axis.ZP.rotationDegrees(-90f)
        );

        renderMoon(moonPhase, rainBrightness, poseStack);
        poseStack.popPose();
    }
}
