/*
 * Stages of the anomaly cycle that AnomalyManager steps through.
 */
package galraria.forgottenfrequency.common.event;

public enum AnomalyPhase {
    IDLE,
    CANDIDATE_SELECTION,
    WARNING,
    EXECUTION,
    RESOLUTION,
    COOLDOWN
}
