// Stand-in for Minecraft 1.21 (intermediary names): class_2387, JukeboxBlock, with its HAS_RECORD property.
package net.minecraft;

import net.minecraft.world.level.block.JukeboxBlock;

public final class class_2387 {
    public static final class_2769<Boolean> field_11180 = new class_2769<>(JukeboxBlock.HAS_RECORD);

    private class_2387() {
    }
}
