// Stand-in for Minecraft 1.21 (intermediary names): class_1814, Rarity, naming its Mojang twin's values.
package net.minecraft;

import net.minecraft.world.item.Rarity;

/**
 * Only two of the game's four rarities: COMMON and EPIC are absent.
 */
public enum class_1814 {
    field_8907(Rarity.UNCOMMON),
    field_8903(Rarity.RARE);

    public final Rarity twin;

    class_1814(Rarity twin) {
        this.twin = twin;
    }
}
