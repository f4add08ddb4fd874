// Stand-in for Minecraft 1.21 (Mojang names): a loot pool: entries rolled once when its conditions pass.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

/**
 * Unlike vanilla, this pool only holds its entries and chance conditions; it has no rolls, weights
 * or method that generates items.
 */
public class LootPool {
    private final List<LootItem> entries;
    private final List<LootItemRandomChanceCondition> conditions;

    private LootPool(List<LootItem> entries, List<LootItemRandomChanceCondition> conditions) {
        this.entries = entries;
        this.conditions = conditions;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public List<LootItem> entries() {
        return entries;
    }

    public List<LootItemRandomChanceCondition> conditions() {
        return conditions;
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public Builder when(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        public LootPool build() {
            return new LootPool(List.copyOf(entries), List.copyOf(conditions));
        }

        // Forge 1.20.1 (SRG names)
        public Builder m_79076_(LootItem entry) {
            return add(entry);
        }

        public Builder m_79080_(LootItemRandomChanceCondition condition) {
            return when(condition);
        }

        public LootPool m_79082_() {
            return build();
        }
    }

    // Forge 1.20.1 (SRG names)
    public static Builder m_79043_() {
        return lootPool();
    }
}
