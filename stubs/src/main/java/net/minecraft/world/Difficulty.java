// Stand-in for Minecraft 1.21 (Mojang names): the world difficulty.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD
}
