// Stand-in for Minecraft 1.21 (intermediary names): class_55, LootPool, with its builder class_56 over the Mojang builder.
package net.minecraft;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public final class class_55 {
    private class_55() {
    }

    public static class_56 method_347() {
        return new class_56(LootPool.lootPool());
    }

    public static final class class_56 {
        public final LootPool.Builder twin;

        class_56(LootPool.Builder twin) {
            this.twin = twin;
        }

        public class_56 method_351(LootItem entry) {
            twin.add(entry);
            return this;
        }

        public class_56 method_356(LootItemRandomChanceCondition condition) {
            twin.when(condition);
            return this;
        }
    }
}
