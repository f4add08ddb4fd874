// Stand-in for Minecraft 1.21 (intermediary names): class_2248, Block, over its Mojang twin; one per block, of the intermediary kind the block is.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;

public class class_2248 {
    private static final Map<Block, class_2248> TWINS = new HashMap<>();

    public final Block twin;

    class_2248(Block twin) {
        this.twin = twin;
    }

    public static synchronized class_2248 of(Block block) {
        // Blocks of any kind but these six become plain class_2248, so instanceof tests for other
        // block classes fail, unlike Minecraft.
        return TWINS.computeIfAbsent(block, b -> b instanceof DoorBlock ? new class_2323(b)
                : b instanceof TrapDoorBlock ? new class_2533(b)
                : b instanceof FenceGateBlock ? new class_2349(b)
                : b instanceof ChestBlock ? new class_2281(b)
                : b instanceof BellBlock ? new class_3709(b)
                : b instanceof BedBlock ? new class_2244(b)
                : new class_2248(b));
    }
}
