/*
 * Runs the shared atmospheric events contract on the NeoForge host, giving only the NeoForge
 * loader settings.
 */
package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.host.AtmosphericEventsContract;

import standin.NeoForgeHost;

class NeoForgeAtmosphericEventsTest extends AtmosphericEventsContract<NeoForgeHost> {
    NeoForgeAtmosphericEventsTest() {
        super(NeoForgeHostTest.NEOFORGE);
    }
}
