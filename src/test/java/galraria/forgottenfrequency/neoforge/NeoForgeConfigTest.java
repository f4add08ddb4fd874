/*
 * Writes TOML config files into the run folder before start and checks the values the mod sees
 * through FFConfigAccess, both at load and after a reload. It also checks that invalid entries
 * fall back to their defaults.
 */
package galraria.forgottenfrequency.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.config.FFConfigAccess;

class NeoForgeConfigTest extends NeoForgeHostTest {
    @Test
    void fileValuesReachTheModOnLoadAndOnReload() throws Exception {
        config("server", "pushStrength = 5.5\nworksInPeaceful = true\n");
        config("client", "screenEffectsEnabled = false\nradioStaticVolume = 0.5\n");
        start();

        assertEquals(5.5D, FFConfigAccess.server().pushStrength);
        assertEquals(true, FFConfigAccess.server().worksInPeaceful);
        assertFalse(FFConfigAccess.client().screenEffectsEnabled);
        assertEquals(0.5F, FFConfigAccess.client().radioStaticVolume);

        // The rewritten file leaves out worksInPeaceful.
        config("server", "pushStrength = 7.25\n");
        host.reloadConfigs();

        assertEquals(7.25D, FFConfigAccess.server().pushStrength);
        // worksInPeaceful was omitted from the reloaded file, so it returns to false instead of
        // keeping the true it had before.
        assertEquals(false, FFConfigAccess.server().worksInPeaceful);
    }

    @Test
    void outOfRangeOrMistypedValuesKeepTheirDefaults() throws Exception {
        // Three bad entries: a value above the allowed range, a count of 0, and a string where a
        // number belongs. Each must leave the default checked below.
        config("server", "pushStrength = 99.0\nharmfulTargetMaxPlayers = 0\nplayerJoinGraceTicks = \"soon\"\n");
        start();

        assertEquals(2.5D, FFConfigAccess.server().pushStrength);
        assertEquals(1, FFConfigAccess.server().harmfulTargetMaxPlayers);
        assertEquals(6000, FFConfigAccess.server().playerJoinGraceTicks);
    }
}
