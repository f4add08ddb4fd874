// Stand-in for Minecraft 1.21 (intermediary names): class_2323, DoorBlock, the intermediary kind of its Mojang twin.
package net.minecraft;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;

public class class_2323 extends class_2248 {
    class_2323(Block twin) {
        super(twin);
    }

    public void method_10033(class_1309 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        ((DoorBlock) twin).setOpen(entity == null ? null : entity.twin, world.twin, state.twin, pos, open);
    }
}
