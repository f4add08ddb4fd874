/*
 * Checks that Forge config files reach FFConfigAccess on start and on host.reloadConfigs, and that
 * out-of-range values keep their default. A key left out of a reloaded file goes back to its
 * default rather than keeping the value the last load set.
 */
package galraria.forgottenfrequency.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.config.FFConfigAccess;

class ForgeConfigTest extends ForgeHostTest {
    @Test
    void fileValuesReachTheModOnLoadAndReloadAndOutOfRangeValuesKeepTheirDefault() throws Exception {
        config("server", "baseHarmfulChance = 0.5\nworksInPeaceful = true\nharmfulTargetMaxPlayers = 999\n");
        config("client", "radioStaticVolume = 1.5\nscreenEffectsEnabled = false\n");
        start();

        assertEquals(0.5D, FFConfigAccess.server().baseHarmfulChance);
        assertTrue(FFConfigAccess.server().worksInPeaceful);
        // 999 is out of range, so harmfulTargetMaxPlayers stays at 1, while a client
        // radioStaticVolume of 1.5 is accepted.
        assertEquals(1, FFConfigAccess.server().harmfulTargetMaxPlayers);
        assertEquals(1.5F, FFConfigAccess.client().radioStaticVolume);
        assertFalse(FFConfigAccess.client().screenEffectsEnabled);

        config("server", "baseHarmfulChance = 0.25\nminHarmfulCooldownTicks = 5\n");
        host.reloadConfigs();

        assertEquals(0.25D, FFConfigAccess.server().baseHarmfulChance);
        // worksInPeaceful is absent after the reload, so it is false again. A cooldown of 5 is
        // rejected, and 36000 stays.
        assertFalse(FFConfigAccess.server().worksInPeaceful);
        assertEquals(36000, FFConfigAccess.server().minHarmfulCooldownTicks);
    }
}
