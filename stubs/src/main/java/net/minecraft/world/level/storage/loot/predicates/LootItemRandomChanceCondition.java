// Stand-in for Minecraft 1.21 (Mojang names): a loot condition passing with a fixed probability.
package net.minecraft.world.level.storage.loot.predicates;

public record LootItemRandomChanceCondition(float probability) {
    public static LootItemRandomChanceCondition randomChance(float probability) {
        return new LootItemRandomChanceCondition(probability);
    }

    // Forge 1.20.1 (SRG names)
    public static LootItemRandomChanceCondition m_81927_(float probability) {
        return randomChance(probability);
    }
}
