// Stand-in for Minecraft 1.21 (intermediary names): class_77, ItemEntry (Mojang LootItem), making its Mojang twin.
package net.minecraft;

import net.minecraft.world.level.storage.loot.entries.LootItem;

public final class class_77 {
    private class_77() {
    }

    public static LootItem method_411(class_1792 item) {
        return LootItem.lootTableItem(item);
    }
}
