/*
 * Checks AnomalyTargetSelector.eligible against one player of each kind, first with the default
 * config and then with affectCreativePlayers set.
 */
package galraria.forgottenfrequency.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.config.FFServerConfig;

class AnomalyTargetSelectorTest {
    @Test
    void leavesOutDeadSpectatorsOtherDimensionsAndCreativeUnlessAllowed() {
        TestPlayer alive = TestPlayer.living("alive");
        TestPlayer creative = new TestPlayer("creative", true, false, true, true);
        List<TestPlayer> players = List.of(
                alive,
                new TestPlayer("dead", false, false, false, true),
                new TestPlayer("spectator", true, true, false, true),
                new TestPlayer("nether", true, false, false, false),
                creative);
        FFServerConfig config = new FFServerConfig();
        // By default only alive is kept; setting the flag adds creative. The expected lists
        // compare in order, so the result keeps the input order.
        assertEquals(List.of(alive), AnomalyTargetSelector.eligible(players, config));
        config.affectCreativePlayers = true;
        assertEquals(List.of(alive, creative), AnomalyTargetSelector.eligible(players, config));
    }
}
