// Stand-in for Minecraft's F3 line sink.
package net.minecraft.client.gui.components.debug;

@FunctionalInterface
public interface DebugScreenDisplayer {
    void addLine(String line);
}
