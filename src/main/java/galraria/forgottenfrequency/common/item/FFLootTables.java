/*
 * Immutable sets of vanilla chest loot table ids, one set per item, naming the chests tied to that
 * item; Set.of makes them read-only and would fail at class load on a duplicate entry.
 */
package galraria.forgottenfrequency.common.item;

import java.util.Set;

public final class FFLootTables {
    public static final Set<String> AMULET_TABLES = Set.of(
            "minecraft:chests/simple_dungeon",
            "minecraft:chests/abandoned_mineshaft",
            "minecraft:chests/stronghold_crossing",
            "minecraft:chests/desert_pyramid",
            "minecraft:chests/woodland_mansion"
    );
    public static final Set<String> RADIO_TABLES = Set.of(
            "minecraft:chests/simple_dungeon",
            "minecraft:chests/abandoned_mineshaft",
            "minecraft:chests/stronghold_crossing",
            "minecraft:chests/woodland_mansion"
    );
    /**
     * Only this set includes the ancient city, while desert_pyramid appears only in the amulet
     * set.
     */
    public static final Set<String> MUSIC_DISC_TABLES = Set.of(
            "minecraft:chests/simple_dungeon",
            "minecraft:chests/abandoned_mineshaft",
            "minecraft:chests/stronghold_crossing",
            "minecraft:chests/woodland_mansion",
            "minecraft:chests/ancient_city"
    );

    private FFLootTables() {
    }
}
