/*
 * Keeps events in registration order and draws one at random by weight. pick filters by category,
 * minimum threat and canRun, then rolls a point along the summed weights and returns the event
 * whose span contains it.
 */
package galraria.forgottenfrequency.common.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class AnomalyEventRegistry {
    private final List<AnomalyEvent> events = new ArrayList<>();

    public void register(AnomalyEvent event) {
        // Nulls are rejected; duplicate ids are accepted, but byId returns the first one
        // registered.
        events.add(Objects.requireNonNull(event));
    }

    public List<AnomalyEvent> all() {
        return Collections.unmodifiableList(events);
    }

    public Optional<AnomalyEvent> byId(String id) {
        return events.stream().filter(e -> e.id().equals(id)).findFirst();
    }

    public Optional<AnomalyEvent> pick(AnomalyCategory category, double currentThreat, AnomalyEventContext context) {
        List<AnomalyEvent> candidates = events.stream()
            .filter(e -> e.category() == category)
            .filter(e -> currentThreat >= e.minThreat())
            .filter(e -> e.canRun(context))
            .toList();

        if (candidates.isEmpty()) return Optional.empty();

        List<WeightedCandidate> weightedCandidates = candidates.stream()
            .map(candidate -> new WeightedCandidate(candidate, Math.max(0.0, candidate.effectiveWeight(context))))
            .toList();

        double totalWeight = weightedCandidates.stream().mapToDouble(WeightedCandidate::weight).sum();
        // When every weight is 0, the first filtered candidate wins.
        if (totalWeight <= 0.0) {
            return Optional.of(candidates.get(0));
        }

        // Example: weights 1, 3 and 0 sum to 4. A roll of 2.5 passes the first cursor at 1 and
        // stops at 4, picking the second event. The final return covers a roll above the last
        // cursor caused by rounding.
        double roll = context.random().nextDouble() * totalWeight;
        double cursor = 0.0;
        for (WeightedCandidate candidate : weightedCandidates) {
            cursor += candidate.weight();
            if (roll <= cursor) {
                return Optional.of(candidate.event());
            }
        }

        return Optional.of(candidates.get(candidates.size() - 1));
    }

    private record WeightedCandidate(AnomalyEvent event, double weight) {
    }
}
