/*
 * Keeps the anomaly world state as one stored record per server world. get finds or creates it
 * under a fixed key in the world's state manager, and type() supplies the no-argument constructor
 * for a fresh record and fromNbt for stored tags. All values sit in a single AnomalyStateSnapshot,
 * which snapshot() returns and updateSnapshot replaces whole. method_75 writes the same tag keys
 * that fromNbt reads back.
 */
package galraria.forgottenfrequency.fabric.state;

import galraria.forgottenfrequency.common.state.AnomalyStateSnapshot;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public final class FabricAnomalyPersistentState extends class_18 {
    private AnomalyStateSnapshot snapshot;

    public FabricAnomalyPersistentState() {
        // A fresh state starts with zero threat, zero ticks, no active warning and no scheduled
        // event, so snapshot() returns a filled record before anything is loaded.
        this.snapshot = new AnomalyStateSnapshot(0.0D, 0L, 0L, false, 0L, 0L, null);
    }

   public static FabricAnomalyPersistentState get(class_3218 serverWorld) {
        class_26 stateManager = serverWorld.method_17983();
        // This key string must stay the same, or data saved earlier would no longer be found under
        // it.
        return stateManager.method_17924(
                type(),
                "forgottenfrequency_anomaly_world_state"
        );
    }

    private static class_18.class_8645<FabricAnomalyPersistentState> type() {
        return new class_18.class_8645<FabricAnomalyPersistentState>(
                FabricAnomalyPersistentState::new,
                FabricAnomalyPersistentState::fromNbt,
                class_4284.field_19212 
        );
    }

    private static FabricAnomalyPersistentState fromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        FabricAnomalyPersistentState state = new FabricAnomalyPersistentState();
        // scheduled_event_id is the only key checked for presence, and an absent id becomes null.
        state.snapshot = new AnomalyStateSnapshot(
                tag.method_10574("global_threat"),
                tag.method_10537("last_harmful_event_tick"),
                tag.method_10537("last_atmospheric_event_tick"),
                tag.method_10577("warning_active"),
                tag.method_10537("warning_start_tick"),
                tag.method_10537("warning_end_tick"),
                tag.method_10545("scheduled_event_id") ? tag.method_10558("scheduled_event_id") : null
        );
        return state;
    }

    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registryLookup) {
        tag.method_10549("global_threat", this.snapshot.globalThreat());
        tag.method_10544("last_harmful_event_tick", this.snapshot.lastHarmfulEventTick());
        tag.method_10544("last_atmospheric_event_tick", this.snapshot.lastAtmosphericEventTick());
        tag.method_10556("warning_active", this.snapshot.warningActive());
        tag.method_10544("warning_start_tick", this.snapshot.warningStartTick());
        tag.method_10544("warning_end_tick", this.snapshot.warningEndTick());
        // Null or blank ids are left out, so an id of "  " is saved as absent and comes back as
        // null from fromNbt.
        if (this.snapshot.scheduledEventId() != null && !this.snapshot.scheduledEventId().isBlank()) {
            tag.method_10582("scheduled_event_id", this.snapshot.scheduledEventId());
        }
        return tag;
    }

   public AnomalyStateSnapshot snapshot() {
        return this.snapshot;
    }

    public void updateSnapshot(AnomalyStateSnapshot snapshot) {
        this.snapshot = snapshot;
        // method_80 is called only here, after the new snapshot is in place.
        this.method_80();
    }
}
