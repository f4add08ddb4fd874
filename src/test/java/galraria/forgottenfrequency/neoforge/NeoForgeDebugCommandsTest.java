package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.host.DebugCommandsContract;

import standin.NeoForgeHost;

/**
 * The shared debug command tests, run on NeoForge.
 */
class NeoForgeDebugCommandsTest extends DebugCommandsContract<NeoForgeHost> {
    NeoForgeDebugCommandsTest() {
        super(NeoForgeHostTest.NEOFORGE);
    }
}
