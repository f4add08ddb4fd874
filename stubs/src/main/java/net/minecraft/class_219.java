// Stand-in for Minecraft 1.21 (intermediary names): class_219, RandomChanceLootCondition (Mojang LootItemRandomChanceCondition), making its Mojang twin.
package net.minecraft;

import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public final class class_219 {
    private class_219() {
    }

    public static LootItemRandomChanceCondition method_932(float chance) {
        return LootItemRandomChanceCondition.randomChance(chance);
    }
}
