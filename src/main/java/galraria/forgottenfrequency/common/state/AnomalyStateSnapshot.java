/*
 * Immutable copy of AnomalyWorldState's seven fields, made by snapshot() and written back by
 * apply().
 */
package galraria.forgottenfrequency.common.state;

public record AnomalyStateSnapshot(
        double globalThreat,
        long lastHarmfulEventTick,
        long lastAtmosphericEventTick,
        boolean warningActive,
        long warningStartTick,
        long warningEndTick,
        String scheduledEventId
) {
}
