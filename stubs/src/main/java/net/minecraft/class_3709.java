// Stand-in for Minecraft 1.21 (intermediary names): class_3709, BellBlock, the intermediary kind of its Mojang twin.
package net.minecraft;

import net.minecraft.world.level.block.Block;

public class class_3709 extends class_2248 {
    class_3709(Block twin) {
        super(twin);
    }
}
