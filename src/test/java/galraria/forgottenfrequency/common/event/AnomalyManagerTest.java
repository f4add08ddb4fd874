/*
 * Drives AnomalyManager tick by tick with test events and RecordingHooks, checking when events are
 * selected, warned, executed, held back or cooled down. run feeds every tick of an inclusive range
 * with the same inputs and players, so the assertions pin exact ticks. CALM sets no ThreatInputs
 * flag and PEACEFUL sets only the first. Each test changes the config set up in the constructor to
 * isolate one rule.
 */
package galraria.forgottenfrequency.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.config.FFServerConfig;
import galraria.forgottenfrequency.common.state.AnomalyWorldState;
import galraria.forgottenfrequency.common.state.ThreatInputs;

class AnomalyManagerTest {
    private static final ThreatInputs CALM = new ThreatInputs(false, false, false, false, false, false, false, false, false, false);
    private static final ThreatInputs PEACEFUL = new ThreatInputs(true, false, false, false, false, false, false, false, false, false);
    private static final List<TestPlayer> ONE = List.of(TestPlayer.living("a"));

    private final AnomalyEventRegistry registry = new AnomalyEventRegistry();
    private final AnomalyManager manager = new AnomalyManager(new AnomalyWorldState(), registry);
    private final RecordingHooks hooks = new RecordingHooks();
    private final FFServerConfig config = new FFServerConfig();

    AnomalyManagerTest() {
        // Harmful always wins its roll, atmospheric only when harmful is left out; no grace.
        config.baseHarmfulChance = 1.0;
        config.baseAtmosphericChance = 1.0;
        config.minHarmfulCooldownTicks = 0;
        config.minAtmosphericIntervalTicks = 0;
        config.playerJoinGraceTicks = 0;
        config.radioWarningMinTicks = 40;
        config.radioWarningMaxTicks = 40;
    }

    /**
     * The condition lambda accepts any context, so an event is never ruled out by its own check.
     */
    private static AnomalyEvent event(String id, AnomalyCategory category, boolean warning) {
        return new SimpleAnomalyEvent(id, category, 1.0, 0.0, warning, context -> true);
    }

    /**
     * Both ends are inclusive, so run(120, 120, ...) is a single tick.
     */
    private void run(long from, long to, ThreatInputs inputs, List<TestPlayer> players) {
        for (long tick = from; tick <= to; tick++) {
            manager.tick(tick, inputs, config, players, hooks);
        }
    }

    @Test
    void selectsOnlyOnTheIntervalTick() {
        registry.register(event("strike", AnomalyCategory.HARMFUL, false));
        // No selection happens on ticks 101 to 119. Tick 120 selects strike and moves the manager
        // to EXECUTION, with the id kept in world state.
        run(101, 119, CALM, ONE);
        assertEquals(AnomalyPhase.IDLE, manager.phase());
        assertNull(manager.worldState().scheduledEventId());

        run(120, 120, CALM, ONE);
        assertEquals(AnomalyPhase.EXECUTION, manager.phase());
        assertEquals("strike", manager.worldState().scheduledEventId());
    }

    @Test
    void endingWarningExecutesOnTheSameTick() {
        registry.register(event("nausea", AnomalyCategory.HARMFUL, true));
        // The warning starts at 120 and lasts 40 ticks, since the min and max are both 40, so
        // nothing executes through 159.
        run(120, 159, CALM, ONE);
        assertEquals(List.of("nausea"), hooks.started);
        assertTrue(hooks.executed.isEmpty());

        // At 120 + 40 = 160 the warning is stopped and the event executed on the same tick, and
        // that tick is stored as lastHarmfulEventTick.
        run(160, 160, CALM, ONE);
        assertEquals(List.of("nausea"), hooks.stopped);
        assertEquals(List.of("nausea"), hooks.executed);
        assertFalse(manager.worldState().warningActive());
        assertEquals(160L, manager.worldState().lastHarmfulEventTick());
    }

    @Test
    void peacefulCancelsTheWarningAndHoldsEventsUnlessAllowed() {
        registry.register(event("nausea", AnomalyCategory.HARMFUL, true));
        run(120, 120, CALM, ONE);
        // From 121 on, peaceful cancels the warning started at 120 and clears the schedule; 180
        // peaceful ticks bring no new start.
        run(121, 300, PEACEFUL, ONE);
        assertEquals(List.of("nausea"), hooks.stopped);
        assertFalse(manager.worldState().warningActive());
        assertNull(manager.worldState().scheduledEventId());
        assertEquals(1, hooks.started.size());
        assertTrue(hooks.executed.isEmpty());

        // With worksInPeaceful set, a new warning starts and its event executes within ticks 301
        // to 360, even though the inputs stay peaceful.
        config.worksInPeaceful = true;
        run(301, 360, PEACEFUL, ONE);
        assertEquals(2, hooks.started.size());
        assertEquals(List.of("nausea"), hooks.executed);
    }

    @Test
    void joinGraceCancelsTheWarningAndHoldsEvents() {
        registry.register(event("nausea", AnomalyCategory.HARMFUL, true));
        config.playerJoinGraceTicks = 30;
        // a is first seen at tick 1, so with 30 grace ticks the one warning started by tick 40
        // must come after a's own grace ends.
        run(1, 40, CALM, ONE);
        assertEquals(1, hooks.started.size());

        // b joins at 41 and is in grace until 71, past the interval tick 60.
        List<TestPlayer> two = List.of(TestPlayer.living("a"), TestPlayer.living("b"));
        run(41, 79, CALM, two);
        assertEquals(List.of("nausea"), hooks.stopped);
        assertFalse(manager.worldState().warningActive());
        assertEquals(1, hooks.started.size());
        assertTrue(hooks.executed.isEmpty());

        // By tick 80, b's grace (up to 71) is over, and a second warning starts.
        run(80, 80, CALM, two);
        assertEquals(2, hooks.started.size());
    }

    @Test
    void atmosphericWithoutEffectIsRerolledTwiceThenBacksOff() {
        config.baseHarmfulChance = 0.0;
        config.harmfulThreatChanceBonus = 0.0;
        // Selection runs on every tick, harmful is never chosen, and meaningful = false makes each
        // atmospheric run count as having no effect.
        config.eventSelectionIntervalTicks = 1;
        for (String id : List.of("w", "x", "y", "z")) {
            registry.register(event(id, AnomalyCategory.ATMOSPHERIC, false));
        }
        hooks.meaningful = false;
        // Within ticks 100 and 101, three distinct events out of the four run (the first pick plus
        // two rerolls), and the manager ends up IDLE.
        run(100, 101, CALM, ONE);
        assertEquals(3, hooks.executed.size());
        assertEquals(3, new HashSet<>(hooks.executed).size());
        assertEquals(AnomalyPhase.IDLE, manager.phase());

        // The back-off: nothing more runs from 102 through 140 and nothing is scheduled, and by
        // 142 three more events have run.
        run(102, 140, CALM, ONE);
        assertEquals(3, hooks.executed.size());
        assertNull(manager.worldState().scheduledEventId());

        run(141, 142, CALM, ONE);
        assertEquals(6, hooks.executed.size());
    }

    @Test
    void harmfulEventSetsItsCooldown() {
        config.minHarmfulCooldownTicks = 100;
        config.eventSelectionIntervalTicks = 1;
        registry.register(event("strike", AnomalyCategory.HARMFUL, false));
        // strike executes at 101, one tick after 100, and 101 becomes lastHarmfulEventTick.
        run(100, 101, CALM, ONE);
        assertEquals(List.of("strike"), hooks.executed);
        assertEquals(101L, manager.worldState().lastHarmfulEventTick());

        // With a 100-tick cooldown nothing runs from 102 through 201. The second strike runs at
        // 202, one tick after 101 + 100 = 201, the same one-tick gap seen at 100 and 101.
        run(102, 201, CALM, ONE);
        assertEquals(1, hooks.executed.size());
        run(202, 202, CALM, ONE);
        assertEquals(2, hooks.executed.size());
    }
}
