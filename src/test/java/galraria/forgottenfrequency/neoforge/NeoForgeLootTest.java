package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.host.LootContract;

import standin.NeoForgeHost;

/**
 * Runs the shared loot contract on the NeoForge host with the NeoForge loader settings.
 */
class NeoForgeLootTest extends LootContract<NeoForgeHost> {
    NeoForgeLootTest() {
        super(NeoForgeHostTest.NEOFORGE);
    }
}
