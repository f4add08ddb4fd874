/*
 * Runs the shared atmospheric events contract against the Forge host, using the
 * ForgeHostTest.FORGE loader.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.host.AtmosphericEventsContract;

import standin.ForgeHost;

class ForgeAtmosphericEventsTest extends AtmosphericEventsContract<ForgeHost> {
    ForgeAtmosphericEventsTest() {
        super(ForgeHostTest.FORGE);
    }
}
