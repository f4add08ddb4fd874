/*
 * Runs the shared anomaly cycle contract against the Fabric host, using the FabricHostTest.FABRIC
 * loader.
 */
package galraria.forgottenfrequency.fabric;

import galraria.forgottenfrequency.host.AnomalyCycleContract;

import standin.FabricHost;

class FabricAnomalyCycleTest extends AnomalyCycleContract<FabricHost> {
    FabricAnomalyCycleTest() {
        super(FabricHostTest.FABRIC);
    }
}
