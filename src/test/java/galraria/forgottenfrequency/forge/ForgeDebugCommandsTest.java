/*
 * Runs the shared debug command contract against the Forge host, using the ForgeHostTest.FORGE
 * loader.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.host.DebugCommandsContract;

import standin.ForgeHost;

class ForgeDebugCommandsTest extends DebugCommandsContract<ForgeHost> {
    ForgeDebugCommandsTest() {
        super(ForgeHostTest.FORGE);
    }
}
