package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.host.RadioWarningContract;

import standin.NeoForgeHost;

/**
 * Runs the shared radio warning contract on the NeoForge host with the NeoForge loader settings.
 */
class NeoForgeRadioWarningTest extends RadioWarningContract<NeoForgeHost> {
    NeoForgeRadioWarningTest() {
        super(NeoForgeHostTest.NEOFORGE);
    }
}
