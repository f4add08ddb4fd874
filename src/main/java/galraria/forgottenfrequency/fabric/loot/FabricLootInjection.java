/*
 * Adds extra pools to loot tables whose ids appear in the shared FFLootTables sets, each pool
 * holding one mod item behind a random-chance condition. The three checks are independent, so a
 * table listed in several sets gets several pools and can roll each item separately.
 */
package galraria.forgottenfrequency.fabric.loot;

import galraria.forgottenfrequency.common.item.FFLootTables;
import galraria.forgottenfrequency.fabric.registry.FabricItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_219;
import net.minecraft.class_55;
import net.minecraft.class_77;

public final class FabricLootInjection {
    private FabricLootInjection() {
    }

    public static void register() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Matching uses the full namespaced id string, so entries in the sets must include the
            // namespace.
            String tableId = key.method_29177().toString();

            if (FFLootTables.AMULET_TABLES.contains(tableId)) {
                // Gives a 6% chance for the amulet. The pool is appended to the table, so the
                // table's own drops stay as they were.
                tableBuilder.method_336(class_55.method_347()
                        .method_351(class_77.method_411(FabricItems.AMULET))
                        .method_356(class_219.method_932(0.06F)));
            }

            if (FFLootTables.RADIO_TABLES.contains(tableId)) {
                // Gives a 1.5% chance for the radio, in a pool of its own.
                tableBuilder.method_336(class_55.method_347()
                        .method_351(class_77.method_411(FabricItems.RADIO))
                        .method_356(class_219.method_932(0.015F)));
            }

            if (FFLootTables.MUSIC_DISC_TABLES.contains(tableId)) {
                // Gives a 0.4% chance for the disc, roughly one in 250 generations of a matching
                // table.
                tableBuilder.method_336(class_55.method_347()
                        .method_351(class_77.method_411(FabricItems.LOST_BROADCAST_MUSIC_DISC))
                        .method_356(class_219.method_932(0.004F)));
            }
        });
    }
}
