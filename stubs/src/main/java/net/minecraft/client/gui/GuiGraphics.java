// Stand-in for Minecraft 1.21 (Mojang names): one frame of GUI drawing; it records the rectangles filled.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** Filled rectangles of this frame, in drawing order. */
    public final List<Fill> fills = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        fills.add(new Fill(minX, minY, maxX, maxY, color));
    }

    public record Fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    // Forge 1.20.1 (SRG names)
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        fill(minX, minY, maxX, maxY, color);
    }
}
