// Stand-in for Fabric API: where a loot table was loaded from.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    /**
     * Fabric also has REPLACED, MOD and DATA_PACK; only VANILLA exists here.
     */
    VANILLA
}
