/*
 * Key strings for storing anomaly state: one storage id plus one key per AnomalyStateSnapshot
 * component, in the same order.
 */
package galraria.forgottenfrequency.common.state;

public final class AnomalyStateStorageKeys {
    /**
     * Names the stored state as a whole, while the other seven keys name its individual values.
     */
    public static final String STORAGE_ID = "forgottenfrequency_anomaly_world_state";
    public static final String GLOBAL_THREAT = "global_threat";
    public static final String LAST_HARMFUL_EVENT_TICK = "last_harmful_event_tick";
    public static final String LAST_ATMOSPHERIC_EVENT_TICK = "last_atmospheric_event_tick";
    public static final String WARNING_ACTIVE = "warning_active";
    public static final String WARNING_START_TICK = "warning_start_tick";
    public static final String WARNING_END_TICK = "warning_end_tick";
    public static final String SCHEDULED_EVENT_ID = "scheduled_event_id";

    private AnomalyStateStorageKeys() {
    }
}
