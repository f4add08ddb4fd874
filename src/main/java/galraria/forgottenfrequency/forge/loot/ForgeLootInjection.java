/*
 * Each time a loot table loads, its id string is checked against three id sets from FFLootTables.
 * For each set that contains it, one extra pool is appended that offers a single mod item behind
 * its own random-chance condition. A table listed in more than one set gets one pool per set, and
 * each pool rolls on its own.
 */
package galraria.forgottenfrequency.forge.loot;

import galraria.forgottenfrequency.common.item.FFLootTables;
import galraria.forgottenfrequency.forge.registry.ForgeItems;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "forgottenfrequency")
public final class ForgeLootInjection {

    private ForgeLootInjection() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // The match is on the string form of the id, which is namespace:path, so entries in the
        // FFLootTables sets must be written in that full form.
        String tableId = event.getName().toString();

        // These are separate ifs, not else-if, so one table can gain an amulet pool, a radio pool
        // and a disc pool together. The amulet chance of 0.06F is about 6 in 100.
        if (FFLootTables.AMULET_TABLES.contains(tableId)) {
            event.getTable().addPool(LootPool.m_79043_()
                    .m_79076_(LootItem.m_79579_(ForgeItems.AMULET.get()))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(0.06F))
                    .m_79082_());
        }

        // The radio chance of 0.015F is 1.5 in 100, a quarter of the amulet's rate.
        if (FFLootTables.RADIO_TABLES.contains(tableId)) {
            event.getTable().addPool(LootPool.m_79043_()
                    .m_79076_(LootItem.m_79579_(ForgeItems.RADIO.get()))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(0.015F))
                    .m_79082_());
        }

        // The disc chance of 0.004F is about 1 in 250, the rarest of the three.
        if (FFLootTables.MUSIC_DISC_TABLES.contains(tableId)) {
            event.getTable().addPool(LootPool.m_79043_()
                    .m_79076_(LootItem.m_79579_(ForgeItems.LOST_BROADCAST_MUSIC_DISC.get()))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(0.004F))
                    .m_79082_());
        }
    }
}
