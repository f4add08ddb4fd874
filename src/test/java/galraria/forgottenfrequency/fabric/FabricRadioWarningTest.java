/*
 * Runs the shared radio warning contract against the Fabric host, using the FabricHostTest.FABRIC
 * loader.
 */
package galraria.forgottenfrequency.fabric;

import galraria.forgottenfrequency.host.RadioWarningContract;

import standin.FabricHost;

class FabricRadioWarningTest extends RadioWarningContract<FabricHost> {
    FabricRadioWarningTest() {
        super(FabricHostTest.FABRIC);
    }
}
