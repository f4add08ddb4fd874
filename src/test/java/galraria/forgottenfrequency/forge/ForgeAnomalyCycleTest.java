/*
 * Runs the shared anomaly cycle contract against the Forge host, using the ForgeHostTest.FORGE
 * loader.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.host.AnomalyCycleContract;

import standin.ForgeHost;

class ForgeAnomalyCycleTest extends AnomalyCycleContract<ForgeHost> {
    ForgeAnomalyCycleTest() {
        super(ForgeHostTest.FORGE);
    }
}
