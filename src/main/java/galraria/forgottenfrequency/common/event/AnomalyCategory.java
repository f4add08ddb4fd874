/*
 * The two anomaly kinds; registry picks filter on them, and the debug triggers stamp a separate
 * last-event tick for each.
 */
package galraria.forgottenfrequency.common.event;

public enum AnomalyCategory {
    ATMOSPHERIC,
    HARMFUL
}
