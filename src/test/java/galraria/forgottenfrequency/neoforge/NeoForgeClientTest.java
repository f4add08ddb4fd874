/*
 * Runs the shared client contract on the NeoForge host and names the payload channel this loader
 * uses for client music state.
 */
package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.host.ClientContract;

import standin.NeoForgeHost;

class NeoForgeClientTest extends ClientContract<NeoForgeHost> {
    NeoForgeClientTest() {
        super(NeoForgeHostTest.NEOFORGE);
    }

    @Override
    protected String musicChannel() {
        return "client_music_state";
    }
}
