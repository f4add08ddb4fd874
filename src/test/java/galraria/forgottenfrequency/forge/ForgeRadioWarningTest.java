/*
 * Runs every test in RadioWarningContract against the Forge host through the FORGE loader.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.host.RadioWarningContract;

import standin.ForgeHost;

class ForgeRadioWarningTest extends RadioWarningContract<ForgeHost> {
    ForgeRadioWarningTest() {
        super(ForgeHostTest.FORGE);
    }
}
