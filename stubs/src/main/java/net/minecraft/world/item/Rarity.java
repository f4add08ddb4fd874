// Stand-in for Minecraft 1.21 (Mojang names): an item's rarity.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
