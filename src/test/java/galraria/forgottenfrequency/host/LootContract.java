/*
 * Checks, through the loader's host, which pools the mod adds to vanilla loot tables. Each pool is
 * reduced to "item id probability" from its first entry and first condition. The expected lists
 * fix the items, their chances and their order in each table, and they also name tables that must
 * get nothing.
 */
package galraria.forgottenfrequency.host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import standin.Game;

/** Job 11: the mod's pools in the chest loot tables. */
public abstract class LootContract<H extends Game> extends HostTest<H> {
    protected LootContract(Loader<H> loader) {
        super(loader);
    }

    /** The item's registry id, from the registry the loader's code registers in. */
    protected String itemId(Item item) {
        // Gives "namespace:path", for example "forgottenfrequency:amulet", in the same form as the
        // expected strings below.
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    @Test
    void chestLootTablesGetTheirPoolsAndOtherTablesNone() {
        start();

        // The list equality compares pool by pool, so the amulet pool must come before the radio
        // pool and the disc pool.
        assertEquals(List.of("forgottenfrequency:amulet 0.06", "forgottenfrequency:radio 0.015", "forgottenfrequency:lost_broadcast_music_disc 0.004"),
                pools("chests/simple_dungeon"));
        assertEquals(List.of("forgottenfrequency:amulet 0.06"), pools("chests/desert_pyramid"));
        assertEquals(List.of("forgottenfrequency:lost_broadcast_music_disc 0.004"), pools("chests/ancient_city"));
        // An empty list means the table has no pools at all in the host.
        assertEquals(List.of(), pools("chests/village/village_weaponsmith"));
        assertEquals(List.of(), pools("entities/zombie"));
    }

    private List<String> pools(String table) {
        // Each pool must hold an entry and a condition first; get(0) throws on an empty list.
        return host.server().getLootTables().get(ResourceLocation.withDefaultNamespace(table)).getPools().stream()
                .map(pool -> itemId(pool.entries().get(0).item()) + " " + pool.conditions().get(0).probability()).toList();
    }
}
