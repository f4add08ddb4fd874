/*
 * Forces anomaly events or radio warnings on demand. Each call builds a fresh default registry and
 * looks the event up by id. Instead of throwing, it returns a result record for an unknown id, an
 * event without warning support, or no targets. A forced event runs, is reported to the hooks and
 * stamps its category's last-event tick. A forced warning starts through the hooks and records its
 * window and scheduled event id in the world state.
 */
package galraria.forgottenfrequency.common.event;

import java.util.List;
import java.util.Optional;
import java.util.Random;

import galraria.forgottenfrequency.common.config.FFServerConfig;
import galraria.forgottenfrequency.common.state.ThreatInputs;

public final class AnomalyDebugActions {
    private AnomalyDebugActions() {
    }

    /**
     * Lists ids in registration order from a new default registry on each call.
     */
    public static List<String> eventIds() {
        return FFEventRegistryBootstrap.createDefault().all().stream().map(AnomalyEvent::id).toList();
    }

    public static <P extends AnomalyTargetSelector.PlayerView> TriggerResult triggerEvent(
        String eventId,
        long gameTick,
        AnomalyManager manager,
        ThreatInputs threatInputs,
        FFServerConfig config,
        List<P> allPlayers,
        List<P> directTargets,
        AnomalyManager.RuntimeHooks<P> hooks
    ) {
        AnomalyEventRegistry registry = FFEventRegistryBootstrap.createDefault();
        Optional<AnomalyEvent> maybeEvent = registry.byId(eventId);
        if (maybeEvent.isEmpty()) {
            return TriggerResult.failure("unknown event id: " + eventId);
        }

        AnomalyEvent event = maybeEvent.get();
        // Non-empty direct targets replace the full player list; either way, only players that
        // AnomalyTargetSelector finds eligible under the config remain.
        List<P> candidates = directTargets != null && !directTargets.isEmpty()
            ? AnomalyTargetSelector.eligible(directTargets, config)
            : AnomalyTargetSelector.eligible(allPlayers, config);

        // The random seed XORs the tick with the id's hash, so forcing the same id on the same
        // tick repeats the same sequence.
        AnomalyEventContext context = new AnomalyEventContext(
            gameTick,
            manager.worldState(),
            threatInputs,
            config,
            new Random(gameTick ^ eventId.hashCode())
        );

        // Harmful events are capped by harmfulTargetMaxPlayers. Other events may take all
        // candidates, with the limit floored at 1 when there are none.
        int limit = event.category() == AnomalyCategory.HARMFUL
            ? config.harmfulTargetMaxPlayers
            : Math.max(1, candidates.size());

        List<P> selected = event.selectTargets(candidates, limit, context);
        // Returning here leaves the world state untouched, because the last-event ticks change
        // only after execution.
        if (selected.isEmpty()) {
            return TriggerResult.failure("event has no eligible targets in current context");
        }

        event.execute(context, selected);
        hooks.onEventExecuted(event, selected);

        // Any category other than HARMFUL stamps the atmospheric tick.
        if (event.category() == AnomalyCategory.HARMFUL) {
            manager.worldState().setLastHarmfulEventTick(gameTick);
        } else {
            manager.worldState().setLastAtmosphericEventTick(gameTick);
        }

        return TriggerResult.success(event.id(), event.category(), selected.size());
    }

    public static <P extends AnomalyTargetSelector.PlayerView> WarningResult triggerWarning(
        String eventId,
        long gameTick,
        AnomalyManager manager,
        FFServerConfig config,
        AnomalyManager.RuntimeHooks<P> hooks
    ) {
        AnomalyEventRegistry registry = FFEventRegistryBootstrap.createDefault();
        Optional<AnomalyEvent> maybeEvent = registry.byId(eventId);
        if (maybeEvent.isEmpty()) {
            return WarningResult.failure("unknown event id: " + eventId);
        }

        AnomalyEvent event = maybeEvent.get();
        if (!event.supportsRadioWarning()) {
            return WarningResult.failure("event does not support radio warning: " + eventId);
        }

        // The integer mean of the bounds is floored at 20 ticks: 40 and 100 give 70, while 10 and
        // 20 give 15, which is raised to 20.
        int durationTicks = Math.max(20, (config.radioWarningMinTicks + config.radioWarningMaxTicks) / 2);
        return triggerWarning(event, gameTick, durationTicks, manager, hooks);
    }

    public static <P extends AnomalyTargetSelector.PlayerView> WarningResult triggerWarning(
        String eventId,
        int durationTicks,
        long gameTick,
        AnomalyManager manager,
        FFServerConfig config,
        AnomalyManager.RuntimeHooks<P> hooks
    ) {
        AnomalyEventRegistry registry = FFEventRegistryBootstrap.createDefault();
        Optional<AnomalyEvent> maybeEvent = registry.byId(eventId);
        if (maybeEvent.isEmpty()) {
            return WarningResult.failure("unknown event id: " + eventId);
        }

        AnomalyEvent event = maybeEvent.get();
        if (!event.supportsRadioWarning()) {
            return WarningResult.failure("event does not support radio warning: " + eventId);
        }

        // A caller-given duration below 20 is raised to 20; for example, 5 becomes 20.
        return triggerWarning(event, gameTick, Math.max(20, durationTicks), manager, hooks);
    }

    private static <P extends AnomalyTargetSelector.PlayerView> WarningResult triggerWarning(
        AnomalyEvent event,
        long gameTick,
        int durationTicks,
        AnomalyManager manager,
        AnomalyManager.RuntimeHooks<P> hooks
    ) {
        // Forced warnings use a fixed intensity of 0.90. The hook runs before the world state
        // marks the warning active and sets its end tick to gameTick + durationTicks.
        float intensity = 0.90f;
        hooks.startWarning(event, durationTicks, intensity);
        manager.worldState().setWarningActive(true);
        manager.worldState().setWarningStartTick(gameTick);
        manager.worldState().setWarningEndTick(gameTick + durationTicks);
        manager.worldState().setScheduledEventId(event.id());

        return WarningResult.success(event.id(), durationTicks, intensity);
    }

    /**
     * A failure carries only a message: eventId and category are null and targets is 0.
     */
    public record TriggerResult(boolean success, String message, String eventId, AnomalyCategory category, int targets) {
        private static TriggerResult success(String eventId, AnomalyCategory category, int targets) {
            return new TriggerResult(true, "ok", eventId, category, targets);
        }

        private static TriggerResult failure(String message) {
            return new TriggerResult(false, message, null, null, 0);
        }
    }

    /**
     * A failure carries a null eventId, zero duration and zero intensity.
     */
    public record WarningResult(boolean success, String message, String eventId, int durationTicks, float intensity) {
        private static WarningResult success(String eventId, int durationTicks, float intensity) {
            return new WarningResult(true, "ok", eventId, durationTicks, intensity);
        }

        private static WarningResult failure(String message) {
            return new WarningResult(false, message, null, 0, 0.0f);
        }
    }
}
