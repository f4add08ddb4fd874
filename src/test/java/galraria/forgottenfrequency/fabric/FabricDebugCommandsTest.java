/*
 * Runs the shared debug command contract on the Fabric host and adds one check: completing after
 * "ff trigger " suggests exactly FabricAnomalyRuntime.eventIds(), in the same order.
 */
package galraria.forgottenfrequency.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.suggestion.Suggestion;

import galraria.forgottenfrequency.fabric.event.FabricAnomalyRuntime;
import galraria.forgottenfrequency.host.DebugCommandsContract;

import standin.FabricHost;

class FabricDebugCommandsTest extends DebugCommandsContract<FabricHost> {
    FabricDebugCommandsTest() {
        super(FabricHostTest.FABRIC);
    }

    @Test
    void triggerSuggestsTheEventIds() {
        start();

        assertEquals(FabricAnomalyRuntime.eventIds(), host.suggest("ff trigger ").join().getList().stream().map(Suggestion::getText).toList());
    }
}
