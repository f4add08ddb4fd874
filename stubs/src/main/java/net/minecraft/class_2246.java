// Stand-in for Minecraft 1.21 (intermediary names): class_2246, Blocks, the vanilla blocks the Fabric code names.
package net.minecraft;

import net.minecraft.world.level.block.Blocks;

public final class class_2246 {
    public static final class_2248 field_10223 = class_2248.of(Blocks.JUKEBOX);
    public static final class_2248 field_17350 = class_2248.of(Blocks.CAMPFIRE);
    public static final class_2248 field_23860 = class_2248.of(Blocks.SOUL_CAMPFIRE);

    private class_2246() {
    }
}
