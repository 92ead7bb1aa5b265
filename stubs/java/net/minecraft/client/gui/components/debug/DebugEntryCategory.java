// Stand-in for Minecraft's F3 entry categories.
package net.minecraft.client.gui.components.debug;

public enum DebugEntryCategory {
    SCREEN_TEXT
}
