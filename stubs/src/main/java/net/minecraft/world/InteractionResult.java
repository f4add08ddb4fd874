// Stand-in for Minecraft 1.21 (Mojang names): the outcome of using an item.
package net.minecraft.world;

/**
 * Fewer constants than Minecraft 1.21's enum.
 */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
