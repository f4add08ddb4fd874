/*
 * Checks the Fabric properties files in the run folder. start writes missing server and client
 * files with defaults, and FabricConfig.loadAndApply reads edited values back into FFConfigAccess.
 * A key left out of an edited file keeps its default, and so does a value that doesn't parse as
 * the field's type.
 */
package galraria.forgottenfrequency.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.config.FFConfigAccess;
import galraria.forgottenfrequency.fabric.config.FabricConfig;

class FabricConfigTest extends FabricHostTest {
    @Test
    void missingFilesAreWrittenWithDefaultsAndEditedFilesAreReadBack() throws Exception {
        start();
        Properties server = new Properties();
        server.load(Files.newBufferedReader(runDir.resolve("config/forgottenfrequency-server.properties")));

        assertEquals("2.5", server.getProperty("pushStrength"));
        assertEquals("6000", server.getProperty("playerJoinGraceTicks"));
        assertEquals("true", server.getProperty("eventDarknessEnabled"));
        assertTrue(Files.readString(runDir.resolve("config/forgottenfrequency-client.properties")).contains("screenEffectsEnabled=true"));

        // Only pushStrength and worksInPeaceful are given for the server, so playerJoinGraceTicks
        // is checked to stay at 6000.
        config("server", "pushStrength=5.5\nworksInPeaceful=true\n");
        config("client", "screenEffectsEnabled=false\nradioStaticVolume=0.5\n");
        FabricConfig.loadAndApply();

        assertEquals(5.5D, FFConfigAccess.server().pushStrength);
        assertTrue(FFConfigAccess.server().worksInPeaceful);
        assertEquals(6000, FFConfigAccess.server().playerJoinGraceTicks);
        assertFalse(FFConfigAccess.client().screenEffectsEnabled);
        assertEquals(0.5F, FFConfigAccess.client().radioStaticVolume);
    }

    @Test
    void malformedValuesKeepTheirDefaults() throws Exception {
        // Written before start so the first load reads it. "strong" is not a number, 20.0 is not
        // an integer and yes is neither true nor false, so those keep 2.5, 6000 and true, while 3
        // is accepted.
        config("server", "pushStrength=strong\nplayerJoinGraceTicks=20.0\nharmfulTargetMaxPlayers=3\neventDarknessEnabled=yes\n");
        start();

        assertEquals(2.5D, FFConfigAccess.server().pushStrength);
        assertEquals(6000, FFConfigAccess.server().playerJoinGraceTicks);
        assertEquals(3, FFConfigAccess.server().harmfulTargetMaxPlayers);
        assertTrue(FFConfigAccess.server().eventDarknessEnabled);
    }
}
