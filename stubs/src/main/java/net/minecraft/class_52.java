// Stand-in for Minecraft 1.21 (intermediary names): class_52, LootTable, over its Mojang twin, with its builder class_53.
package net.minecraft;

import net.minecraft.world.level.storage.loot.LootTable;

public final class class_52 {
    private class_52() {
    }

    /** Builds onto the given table: each pool added is kept on it. */
    public static final class class_53 {
        public final LootTable twin;

        public class_53(LootTable twin) {
            this.twin = twin;
        }

        public class_53 method_336(class_55.class_56 pool) {
            twin.addPool(pool.twin.build());
            return this;
        }
    }
}
