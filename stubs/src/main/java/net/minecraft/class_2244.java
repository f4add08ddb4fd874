// Stand-in for Minecraft 1.21 (intermediary names): class_2244, BedBlock, the intermediary kind of its Mojang twin.
package net.minecraft;

import net.minecraft.world.level.block.Block;

public class class_2244 extends class_2248 {
    class_2244(Block twin) {
        super(twin);
    }
}
