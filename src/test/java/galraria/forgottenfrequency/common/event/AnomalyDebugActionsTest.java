/*
 * Tests the failure paths of AnomalyDebugActions: an unknown id, an event with no eligible target,
 * and a radio warning asked for an event that has none. Each case checks the exact message. Where
 * it matters, it also checks that no hook ran and that the world state did not change.
 */
package galraria.forgottenfrequency.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.config.FFServerConfig;
import galraria.forgottenfrequency.common.state.AnomalyWorldState;
import galraria.forgottenfrequency.common.state.ThreatInputs;

class AnomalyDebugActionsTest {
    /**
     * Only the second ThreatInputs flag is set; it is used wherever triggerEvent needs inputs.
     */
    private static final ThreatInputs NIGHT = new ThreatInputs(false, true, false, false, false, false, false, false, false, false);

    /**
     * JUnit makes a new instance for each test method, so every test gets its own manager, config
     * and hooks.
     */
    private final AnomalyManager manager = new AnomalyManager(new AnomalyWorldState(), new AnomalyEventRegistry());
    private final FFServerConfig config = new FFServerConfig();
    private final RecordingHooks hooks = new RecordingHooks();

    @Test
    void unknownIdFails() {
        // The trigger and warning paths both reject the id, with the same message.
        AnomalyDebugActions.TriggerResult trigger = AnomalyDebugActions.triggerEvent(
                "nope", 100L, manager, NIGHT, config, List.of(TestPlayer.living("a")), null, hooks);
        assertFalse(trigger.success());
        assertEquals("unknown event id: nope", trigger.message());
        AnomalyDebugActions.WarningResult warning = AnomalyDebugActions.triggerWarning("nope", 100L, manager, config, hooks);
        assertFalse(warning.success());
        assertEquals("unknown event id: nope", warning.message());
    }

    @Test
    void noEligibleTargetFails() {
        // Neither player passes target selection; these are the same two that
        // AnomalyTargetSelectorTest expects to be left out.
        List<TestPlayer> players = List.of(new TestPlayer("dead", false, false, false, true),
                new TestPlayer("spectator", true, true, false, true));
        AnomalyDebugActions.TriggerResult result = AnomalyDebugActions.triggerEvent(
                FFEventIds.WHISPERS, 100L, manager, NIGHT, config, players, null, hooks);
        assertFalse(result.success());
        assertEquals("event has no eligible targets in current context", result.message());
        // A failed trigger must leave everything untouched: no executed hook, and
        // lastAtmosphericEventTick still 0 even though the call used tick 100.
        assertTrue(hooks.executed.isEmpty());
        assertEquals(0L, manager.worldState().lastAtmosphericEventTick());
    }

    @Test
    void warningForAnEventWithoutRadioWarningFails() {
        // Both overloads must fail the same way for poison and start no warning: one lets the
        // runtime choose the length, the other asks for 200 ticks.
        AnomalyDebugActions.WarningResult midpoint = AnomalyDebugActions.triggerWarning(FFEventIds.POISON, 100L, manager, config, hooks);
        AnomalyDebugActions.WarningResult explicit = AnomalyDebugActions.triggerWarning(FFEventIds.POISON, 200, 100L, manager, config, hooks);
        for (AnomalyDebugActions.WarningResult result : List.of(midpoint, explicit)) {
            assertFalse(result.success());
            assertEquals("event does not support radio warning: poison", result.message());
        }
        assertTrue(hooks.started.isEmpty());
        assertFalse(manager.worldState().warningActive());
    }
}
