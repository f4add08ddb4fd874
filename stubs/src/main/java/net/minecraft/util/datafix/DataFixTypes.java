// Stand-in for Minecraft 1.21 (Mojang names): the kinds of data the data fixer upgrades.
package net.minecraft.util.datafix;

/**
 * Only a few of Minecraft's data fix types.
 */
public enum DataFixTypes {
    LEVEL,
    PLAYER,
    SAVED_DATA_COMMAND_STORAGE
}
