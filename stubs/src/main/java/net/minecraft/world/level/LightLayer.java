// Stand-in for Minecraft 1.21 (Mojang names): the two light layers.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
