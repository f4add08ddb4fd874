/*
 * Runs the shared anomaly cycle contract on the NeoForge host, giving only the NeoForge loader
 * settings.
 */
package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.host.AnomalyCycleContract;

import standin.NeoForgeHost;

class NeoForgeAnomalyCycleTest extends AnomalyCycleContract<NeoForgeHost> {
    NeoForgeAnomalyCycleTest() {
        super(NeoForgeHostTest.NEOFORGE);
    }
}
