// Stand-in for Minecraft 1.21 (Mojang names): the vanilla blocks the jobs touch.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Unlike vanilla, no block enters the block registry, and each has only the listed properties, so
 * reading another, such as a door's facing, throws.
 */
public final class Blocks {
    public static final Block AIR = new Block().named("air");
    public static final Block OAK_DOOR = new DoorBlock(BlockStateProperties.OPEN).named("oak_door");
    public static final Block IRON_DOOR = new DoorBlock(BlockStateProperties.OPEN).named("iron_door");
    public static final Block OAK_TRAPDOOR = new TrapDoorBlock(BlockStateProperties.OPEN).named("oak_trapdoor");
    public static final Block OAK_FENCE_GATE = new FenceGateBlock(BlockStateProperties.OPEN).named("oak_fence_gate");
    public static final Block CHEST = new ChestBlock().named("chest");
    public static final Block BELL = new BellBlock().named("bell");
    public static final Block CANDLE = new Block(BlockStateProperties.LIT).named("candle");
    public static final Block CANDLE_CAKE = new Block(BlockStateProperties.LIT).named("candle_cake");
    public static final Block CAMPFIRE = new Block(BlockStateProperties.LIT).named("campfire");
    public static final Block SOUL_CAMPFIRE = new Block(BlockStateProperties.LIT).named("soul_campfire");
    public static final Block JUKEBOX = new JukeboxBlock().named("jukebox");
    public static final Block RED_BED = new BedBlock().named("red_bed");

    private Blocks() {
    }

    // Forge 1.20.1 (SRG names)
    public static final Block f_50131_ = JUKEBOX;
    public static final Block f_50683_ = CAMPFIRE;
    public static final Block f_50684_ = SOUL_CAMPFIRE;
}
