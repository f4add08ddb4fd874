/*
 * Runs every test in LootContract against the Forge host through the FORGE loader.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.host.LootContract;

import standin.ForgeHost;

class ForgeLootTest extends LootContract<ForgeHost> {
    ForgeLootTest() {
        super(ForgeHostTest.FORGE);
    }
}
