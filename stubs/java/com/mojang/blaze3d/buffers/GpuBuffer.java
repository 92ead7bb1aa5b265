// Stand-in for Mojang's Blaze3D GPU buffer: no renderer here, only the type the sky renderer holds.
package com.mojang.blaze3d.buffers;

public class GpuBuffer {
}
