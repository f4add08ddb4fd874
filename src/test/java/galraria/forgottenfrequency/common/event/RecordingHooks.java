/*
 * Test double for the anomaly manager's runtime hooks: it appends the event id passed to each
 * startWarning, stopWarning and onEventExecuted call to its own list, so a test can read back
 * which events were warned, stopped and run, and in what order. Warning updates are ignored.
 */
package galraria.forgottenfrequency.common.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the manager asks of the platform; executions count as meaningful unless told not to.
 */
final class RecordingHooks implements AnomalyManager.RuntimeHooks<TestPlayer> {
    final List<String> started = new ArrayList<>();
    final List<String> stopped = new ArrayList<>();
    final List<String> executed = new ArrayList<>();
    /**
     * Read on every execution: when false, onEventExecuted reports noEffect instead of a
     * meaningful run that counts the selected players.
     */
    boolean meaningful = true;

    @Override
    public void startWarning(AnomalyEvent event, int durationTicks, float intensity) {
        started.add(event.id());
    }

    @Override
    public void updateWarning(AnomalyEvent event, int remainingTicks, float intensity) {
    }

    @Override
    public void stopWarning(AnomalyEvent event) {
        stopped.add(event.id());
    }

    @Override
    public AnomalyManager.EventExecutionResult onEventExecuted(AnomalyEvent event, List<TestPlayer> selected) {
        executed.add(event.id());
        return meaningful
                ? AnomalyManager.EventExecutionResult.meaningful(selected.size(), "ran")
                : AnomalyManager.EventExecutionResult.noEffect("nothing_nearby");
    }
}
