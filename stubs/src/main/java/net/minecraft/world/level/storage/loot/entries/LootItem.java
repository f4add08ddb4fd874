// Stand-in for Minecraft 1.21 (Mojang names): a loot entry giving one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public record LootItem(Item item) {
    public static LootItem lootTableItem(Item item) {
        return new LootItem(item);
    }

    // Forge 1.20.1 (SRG names)
    public static LootItem m_79579_(Item item) {
        return lootTableItem(item);
    }
}
