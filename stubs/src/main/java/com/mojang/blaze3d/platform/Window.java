// Stand-in for Minecraft 1.21 (Mojang names): the game window and its scaled GUI size.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int getGuiScaledWidth() {
        // Rounds down here. Minecraft rounds up.
        return width / guiScale;
    }

    public int getGuiScaledHeight() {
        return height / guiScale;
    }

    // Forge 1.20.1 (SRG names)
    public int m_85445_() {
        return getGuiScaledWidth();
    }

    public int m_85446_() {
        return getGuiScaledHeight();
    }
}
