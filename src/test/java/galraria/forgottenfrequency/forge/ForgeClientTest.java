/*
 * Runs the shared client contract on the Forge host, where the music channel the contract checks
 * is named main.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.host.ClientContract;

import standin.ForgeHost;

class ForgeClientTest extends ClientContract<ForgeHost> {
    ForgeClientTest() {
        super(ForgeHostTest.FORGE);
    }

    @Override
    protected String musicChannel() {
        return "main";
    }
}
