/*
 * Adds one extra pool to each matching loot table as it loads. Each pool holds a single item
 * behind a random-chance condition. A table that appears in several lists gets one pool for each
 * list, and the existing pools are left as they are.
 */
package galraria.forgottenfrequency.neoforge.loot;

import galraria.forgottenfrequency.common.item.FFLootTables;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeItems;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.LootTableLoadEvent;

@EventBusSubscriber(modid = "forgottenfrequency")
public final class NeoForgeLootInjection {
    private NeoForgeLootInjection() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // Table ids are compared in their full string form, so the lists must hold ids written the
        // same way.
        String tableId = event.getName().toString();

        if (FFLootTables.AMULET_TABLES.contains(tableId)) {
            LootPool pool = LootPool.lootPool()
                .add(LootItem.lootTableItem(NeoForgeItems.AMULET.get()))
                .when(LootItemRandomChanceCondition.randomChance(0.06f))
                .build();
            event.getTable().addPool(pool);
        }

        if (FFLootTables.RADIO_TABLES.contains(tableId)) {
            LootPool pool = LootPool.lootPool()
                .add(LootItem.lootTableItem(NeoForgeItems.RADIO.get()))
                .when(LootItemRandomChanceCondition.randomChance(0.015f))
                .build();
            event.getTable().addPool(pool);
        }

        if (FFLootTables.MUSIC_DISC_TABLES.contains(tableId)) {
            LootPool pool = LootPool.lootPool()
                .add(LootItem.lootTableItem(NeoForgeItems.LOST_BROADCAST_MUSIC_DISC.get()))
                .when(LootItemRandomChanceCondition.randomChance(0.004f))
                .build();
            event.getTable().addPool(pool);
        }
    }
}
